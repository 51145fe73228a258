/*
 * Shows the open-source and privacy-policy pages in a ViewPager whose adapter is handed to the
 * data-binding layout. onCreateView inflates the binding and calls syncUi, which builds the
 * titles, both child fragments and the adapter only while openSourceFragment is null. onResume
 * calls syncUi again and then colours the tab strip from YACustomPreference. releaseResources
 * clears every cached reference when the view or the fragment is destroyed, so the next syncUi
 * builds the pages again. onPageSelected only logs and looks up the page; the other listener
 * methods do nothing.
 */
package com.aldario.yourappstudio.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.databinding.FragmentLegalPagerViewBinding
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.wearebrave.R

class LegalPagerViewFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    private lateinit var binding : FragmentLegalPagerViewBinding
    /**
     * Takes YAApplication.appVersion once, when the fragment is constructed.
     */
    val versionInfo =  ObservableField(YAApplication.appVersion)
    private var pagerAdapter : SimpleViewPageAdaptor? = null
    private var titles: ArrayList<String>? = null
    private var fragments:  ArrayList<BaseFragment>? = null
    private var openSourceFragment: OpenSourceFragment? = null
    private var privacyPolicyFragment:  PrivacyPolicyFragment? = null


    override fun getTitleResourceId():Int
    {
        return R.string.title_fragment_legal
    }

    /**
     * Creates the page on first use and then returns the same instance until releaseResources
     * clears it.
     */
    private fun getOpenSourceFragment():OpenSourceFragment
    {
        if(openSourceFragment == null)
            openSourceFragment = OpenSourceFragment()

        return openSourceFragment!!
    }

    private fun getPrivacyPolicyFragment():PrivacyPolicyFragment
    {
        if(privacyPolicyFragment == null)
            privacyPolicyFragment = PrivacyPolicyFragment()

        return privacyPolicyFragment!!
    }

    /**
     * Fills the list only when it is empty, in a fixed order: index 0 is open source and index 1
     * is privacy policy. This order must match the titles list built in syncUi.
     */
    private fun getFragments() : ArrayList<BaseFragment> {
        if(fragments == null)
            fragments = arrayListOf()

        if(fragments != null && fragments!!.size ==0) {
            fragments?.add(getOpenSourceFragment())
            fragments?.add(getPrivacyPolicyFragment())
        }

        return fragments!!
    }

    private fun releaseResources()
    {
        A35Log.v(logTag, "releaseFragmentResources")

        pagerAdapter = null
        openSourceFragment= null
        privacyPolicyFragment = null
        fragments = null
        titles = null
    }

    private fun syncUi(){
        A35Log.v(logTag, "syncUI")

        // A null openSourceFragment means the pages are not built. On first display, onCreateView
        // builds them and the following onResume sees a non-null field and skips the rebuild.
        if(openSourceFragment == null)
        {
            titles =   ArrayList(listOf(getString(R.string.title_fragment_open_source),getString(R.string.title_fragment_privacy_policy)))
            // These fresh instances are the ones getFragments picks up through the lazy getters
            // just below.
            openSourceFragment = OpenSourceFragment()
            privacyPolicyFragment = PrivacyPolicyFragment()
            // childFragmentManager keeps the pages nested under this fragment rather than the
            // activity.
            pagerAdapter = SimpleViewPageAdaptor(
                    childFragmentManager, getFragments(), titles!!)

            binding.setSimplePagerAdapter(pagerAdapter)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_legal_pager_view, container, false)
        binding.setFragment(this)
        syncUi()
        setHasOptionsMenu(true)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The pager goes with the view, so the next onCreateView hands a new view its pages.
        releaseResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the fields again in case the fragment is destroyed without going through
        // onDestroyView.
        releaseResources()
    }
    override fun onPageScrollStateChanged(state: Int) {

    }
    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {
        A35Log.v(logTag, "onPageSelected $position")
        // Position 0 maps to the open-source page and 1 to the privacy-policy page.
        val fragment = getFragments()[position]

    }

    override fun onResume() {
        super.onResume()
        syncUi()
        // Tint the pager tab strip with the configured theme colours
        view?.findViewById<PagerTabStrip>(com.aldario.yourappstudio.R.id.pagerTabStrip)?.setTabIndicatorColor(Color.parseColor(YACustomPreference.instance.primaryTextColorHex))
        // Color.parseColor throws IllegalArgumentException if the stored hex string is malformed.
        view?.findViewById<PagerTabStrip?>(com.aldario.yourappstudio.R.id.pagerTabStrip)?.setTextColor(Color.parseColor(YACustomPreference.instance.primaryTextColorHex))
        view?.findViewById<PagerTabStrip>(com.aldario.yourappstudio.R.id.pagerTabStrip)?.setBackgroundColor(Color.parseColor(YACustomPreference.instance.primaryColorHex))
    }
}
