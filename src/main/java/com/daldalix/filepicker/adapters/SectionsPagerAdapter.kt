/*
 * Backs a ViewPager2 with fragments and titles kept in two parallel lists, so each position
 * indexes both; pages come only from addFragment calls, which must happen before the pager reads
 * the item count.
 */
package com.daldalix.filepicker.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SectionsPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitles.add(title)
    }


    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance instead of building a new one.
        return mFragmentList[position]

    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    fun getPageTitle(position: Int): CharSequence? {
        // Any position outside 0 until getItemCount throws.
        return mFragmentTitles[position]
    }
}
