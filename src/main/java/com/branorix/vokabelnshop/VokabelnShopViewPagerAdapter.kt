/*
 * Pages the shop tab fragments that ShopTabsProvider builds once per adapter, using each pair's
 * first value as the title and its second as the fragment.
 */
package com.branorix.vokabelnshop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.branorix.utils.ShopTabsProvider

class VokabelnShopViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val pages: List<Pair<String, VokabelnShopTabFragment>> = ShopTabsProvider.createVokabelnShopTabs()

    /**
     * Returns the same prebuilt instance for a position every time.
     */
    override fun getItem(position: Int): Fragment = pages[position].second

    override fun getPageTitle(position: Int): CharSequence = pages[position].first

    override fun getCount(): Int = pages.size
}
