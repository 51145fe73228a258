/*
 * Shows the privacy policy page by publishing its address through an observable field that the
 * bound layout reads. onCreateView binds the fragment into the layout. onResume records the screen
 * with analytics and then sets the address, so the field stays empty until the first resume.
 */
package com.aldario.yourappstudio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.aldario.yourappstudio.databinding.FragmentPrivacyPolicyBinding
import com.aldario.yourappstudio.wearebrave.R

/**
 * Shows the privacy policy page
 */
class PrivacyPolicyFragment : BaseFragment() {
    /**
     * The private data binding for ui elements
     */
    private lateinit var binding: FragmentPrivacyPolicyBinding

    // URL of the page shown by the layout
    val webViewUrl = ObservableField<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_privacy_policy,
                container,
                false
            )
        binding.fragment = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Unlike the other screens, this reports the fragment's own class name rather than the
            // host activity's.
            firebaseAnalytics.setCurrentScreen(
                it,
                PrivacyPolicyFragment::class.java.simpleName,
                PrivacyPolicyFragment::class.java.simpleName
            )
        }
        // ObservableField notifies the binding only when the value changes, so later resumes with
        // the same address do not refresh it.
        webViewUrl.set("http://appmaker.example/privacy-policy/")
    }

    override fun getTitleResourceId(): Int {
        return R.string.title_fragment_privacy_policy
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
