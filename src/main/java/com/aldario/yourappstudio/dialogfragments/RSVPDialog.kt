package com.aldario.yourappstudio.dialogfragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.databinding.DialogFragmentRsvpBinding
import com.aldario.yourappstudio.extensions.isInteger
import com.aldario.yourappstudio.helpers.hideKeyboard
import com.aldario.yourappstudio.helpers.showKeyboard
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.wearebrave.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RSVP Dialog
 * Allows User's to RSVP for an event held by the your app.
 * For an official RSVP, at a minimum, must have a Full Name
 */
class RSVPDialog : DialogFragment() {
    private lateinit var binding: DialogFragmentRsvpBinding
    private var actionTaken = false
    private var nameMissing = false
    private var listener: IRSVPDialogListener? = null
    private lateinit var infoModel: InfoModel

    interface IRSVPDialogListener {
        fun onDeclined()
        fun onConfirmed()
        fun onCancel()
    }

    // Verify full name
    private fun validateFullName(): Boolean {
        var fullNameIsValid = false


        // The name's character count, spaces included, must be from 4 to 40. For example, "Ann"
        // (3) is rejected.
        if (binding.txtFullName.length() < 4) {
            binding.txtFullName.error = "Please enter a longer name"
        } else if (binding.txtFullName.length() > 40) {
            binding.txtFullName.error = "Please enter a shorter name"
        } else {
            binding.txtFullName.error = null
            fullNameIsValid = true
        }

        return fullNameIsValid
    }


    // Validate attendee count
    private fun validateAttendeeCount(): Boolean {
        var numAttendeesIsValid = false


        // Only text that passes isInteger reaches toInt() below. Anything else shows a format
        // error instead.
        if (!binding.txtNumAttendees.text.toString().isInteger()) {
            binding.txtNumAttendees.error = "Number format error"
        } else {
            if (binding.txtNumAttendees.text.toString().toInt() < 1) {
                binding.txtNumAttendees.error = "Must have at least 1 attendee"
            } else {
                binding.txtNumAttendees.error = null
                numAttendeesIsValid = true
            }
        }

        return numAttendeesIsValid
    }


    // Confirm who is attending
    fun confirmClicked() {
        A35Log.v(classTag, "confirmClicked")

        // The && short-circuits, so the attendee count is only checked and flagged after the name
        // is valid.
        if (validateFullName() && validateAttendeeCount()) {
            // Set only once the entry is valid, so a cancel after a rejected entry still resets
            // the model and calls onCancel.
            actionTaken = true
            infoModel.rsvpInfoModel?.declined = false
            listener?.onConfirmed()
            dismiss()
        }
    }

    // Decline who is attending
    fun declineClicked() {
        A35Log.v(classTag, "declineClicked")

        // Declining needs only a valid name. The attendee count is forced to 0 in both its number
        // and its text form.
        if (validateFullName()) {
            actionTaken = true
            infoModel.rsvpInfoModel?.numAttendees = 0
            infoModel.rsvpInfoModel?.setNumAttendeesStr("0")
            infoModel.rsvpInfoModel?.declined = true
            listener?.onDeclined()
            dismiss()
        }
    }

    // Cancelling out
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        if (!actionTaken) {
            // A model is reset on cancel only if it had no full name when the dialog opened. A
            // model that already had a name keeps its fields.
            if(nameMissing){
                infoModel.rsvpInfoModel?.reset()
            }
            listener?.onCancel()
        }
    }

    // ON Create the View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_rsvp, container, false)
        binding.dialog = this

        // A dialog that Android recreates (rotation, restored process) gets its model back from
        // the arguments that newInstance set.
        if (!::infoModel.isInitialized) infoModel = requireArguments().getSerializable("key_selected_info_model") as InfoModel
        binding.infoModel = infoModel
        // This is captured when the view is created, before the user can type into the bound name
        // field.
        nameMissing = infoModel.rsvpInfoModel?.fullName.isNullOrEmpty()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Hide Keyboard
        try {
            // When the fragment is no longer attached there is no activity, so hiding the keyboard
            // is skipped.
            val activity: FragmentActivity = activity ?: return
            activity.hideKeyboard(binding.txtFullName)
        } catch (e: Exception) {
            A35Log.e(classTag, "error closing keyboard on dialog dismiss: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // The coroutine runs in the fragment's lifecycle scope. Focus is requested first so the
        // keyboard opens on the name field.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.txtFullName.requestFocus()
                activity?.showKeyboard(binding.txtFullName)
            } catch (e: Exception) {
                A35Log.e(classTag, "Error showing keyboard for txtEntry on get Text dialog")
            }
        }
    }

    // Destroy the View
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val classTag = "ya_" + "javaClass"

        // New Instance of the Dialog
        fun newInstance(infoModel: InfoModel, listener: IRSVPDialogListener): RSVPDialog {
            val dialog = RSVPDialog()
            dialog.listener = listener
            dialog.isCancelable = true
            // infoModel is lateinit and set here, and onCreateView reads it, so the dialog must be
            // created through newInstance; the arguments keep it for a recreated dialog.
            dialog.infoModel = infoModel
            dialog.arguments = Bundle().apply { putSerializable("key_selected_info_model", infoModel) }
            return dialog
        }
    }
}
