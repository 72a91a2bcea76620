/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter, with tabTitles giving each page's
 * title by the same index, so tabTitles needs at least as many entries as fragments.
 */
package com.lorsanex.android_fr.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.lorsanex.android_fr.BaseFragment
import com.lorsanex.android_fr.utils.LogUtils2

/**
 * viewpager adapter
 **/
class TabPagerAdapter(fm: FragmentManager, internal var tabTitles: List<String>, private var fragments: List<Fragment>) : FragmentPagerAdapter(fm) {


    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Expects a BaseFragment and returns the index of the title equal to its tagName, e.g. tagName
     * News with titles [Home, News] gives 1; a tagName with no matching title gives POSITION_NONE.
     */
    override fun getItemPosition(obj: Any): Int {
        val fragmentName = (obj as BaseFragment).tagName
        LogUtils2.logError("fragment名称:$fragmentName")
        for (i in 0 until tabTitles.size) {
            if (tabTitles[i] == fragmentName) {
                return i
            }
        }
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }


}
