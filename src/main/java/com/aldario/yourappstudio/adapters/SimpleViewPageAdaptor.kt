/*
 * A FragmentPagerAdapter that serves pages from a list of BaseFragment with matching tab titles;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
 */
package com.aldario.yourappstudio.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.aldario.yourappstudio.fragments.BaseFragment

class SimpleViewPageAdaptor(fm: FragmentManager, private val fragmentList: ArrayList<BaseFragment>,
                                              private val tabTitles: ArrayList<String>): FragmentPagerAdapter(fm,
                                                 BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {

        // A new blank Fragment is returned when position is larger than the list size.
        var frag: Fragment = Fragment()
        if (fragmentList.size >= position)
           frag = fragmentList.get(position)
        return frag
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var title: String? = null
        // An empty title list gives null titles; otherwise titles are read by the same position as
        // the fragments.
        if (!tabTitles.isEmpty())
            title = tabTitles[position]
        return title
    }
}
