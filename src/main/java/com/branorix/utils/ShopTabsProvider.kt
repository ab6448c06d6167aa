/*
 * Builds shop tab lists as title-and-fragment pairs. Each call returns a new mutable list holding
 * a new fragment instance.
 */
package com.branorix.utils

import com.branorix.premiumcontent.ui.tab.ShopTabFragment
import com.branorix.vokabelnshop.KlettVokabelnShopTabFragment
import com.branorix.vokabelnshop.VokabelnShopTabFragment

object ShopTabsProvider {
    fun createShopTabs(): MutableList<Pair<String, ShopTabFragment>> {
        return mutableListOf(
            Pair(KLETT_TAB_NAME, ShopTabFragment.create())
        )
    }

    fun createVokabelnShopTabs(): MutableList<Pair<String, VokabelnShopTabFragment>> {
        return mutableListOf(
            Pair(KLETT_TAB_NAME, KlettVokabelnShopTabFragment())
        )
    }

    /**
     * Each title has a matching index constant, but the lists built here contain only the entry
     * for index 0.
     */
    const val KLETT_TAB_NAME = "Klett"
    const val KLETT_TAB_INDEX = 0
    const val PONS_TAB_NAME = "PONS"
    const val PONS_TAB_INDEX = 1
    const val OBV_TAB_NAME = "öbv"
    const val OBV_TAB_INDEX = 2
}
