/*
 * Shows the open source disclosure PDF from the app's assets in a PDF view in the layout.
 * onCreateView builds the binding. Each onResume records the screen and then loads the PDF, so the
 * binding already exists by then, and every return to the screen loads the file again.
 */
package com.aldario.yourappstudio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.databinding.FragmentOpenSourceBinding
import com.aldario.yourappstudio.wearebrave.R

/**
 * Shows the open source disclosure
 */
class OpenSourceFragment : BaseFragment() {

    private lateinit var binding: FragmentOpenSourceBinding

    /**
     * Showing the open source disclosure PDF from the app's assets
     */
    private fun showPdfFromAsset() {
        A35Log.v(logTag, "showPdfFromAsset OpenSourceDisclosureAndroid.pdf")
        // No load happens while detached from an activity, and the ?. skips load when fromAsset
        // returns null.
        if (activity != null) {
            binding.pdfOpenSource.fromAsset("OpenSourceDisclosureAndroid.pdf")?.load()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_open_source, container, false)
        binding.fragment = this
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The screen is reported under the host activity's class name.
            firebaseAnalytics.setCurrentScreen(it, it.javaClass.simpleName, it.javaClass.simpleName)
        }
        showPdfFromAsset()
    }

    override fun getTitleResourceId(): Int {
        return R.string.title_fragment_open_source
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
