/*
 * Pager adapter that serves the shop's tabs as title and fragment pairs from ShopTabsProvider. It
 * forwards data refreshes and group navigation to the tab fragments by index.
 */
package com.branorix.premiumcontent.ui.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.branorix.premiumcontent.model.LessonsWithSectionsModel
import com.branorix.utils.ShopTabsProvider

class ShopViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Each pair's first element is the tab title and its second is the ShopTabFragment for that
     * tab; the list's order sets the page positions.
     */
    private val pages = ShopTabsProvider.createShopTabs()

    override fun getItem(position: Int): Fragment {
        return pages[position].second
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].first
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * Only the tab at KLETT_TAB_INDEX is refreshed, and it receives klettLessons.
     */
    fun refreshData(klettLessons: LessonsWithSectionsModel, obvLessons: LessonsWithSectionsModel, ponsLessons: LessonsWithSectionsModel) {
        pages[ShopTabsProvider.KLETT_TAB_INDEX].second.refreshData(klettLessons)
    }

    /**
     * tabIndex must lie within the pages list, or the lookup throws.
     */
    fun showProductGroup(tabIndex: Int, productGroupName: String) {
        pages[tabIndex].second.showProductGroup(productGroupName)
    }
}
