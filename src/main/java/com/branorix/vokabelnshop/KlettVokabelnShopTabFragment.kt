/*
 * Shop tab listing the entries from VokabelnEntry.getKlettEntriesList for the host activity.
 */
package com.branorix.vokabelnshop

class KlettVokabelnShopTabFragment : VokabelnShopTabFragment() {
    override fun getEntries(): List<VokabelnEntry> = VokabelnEntry.getKlettEntriesList(activity)
}
