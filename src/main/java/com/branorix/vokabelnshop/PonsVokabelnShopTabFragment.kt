/*
 * Shop tab listing the entries from VokabelnEntry.getPonsEntriesList for the host activity.
 */
package com.branorix.vokabelnshop

class PonsVokabelnShopTabFragment : VokabelnShopTabFragment() {
    override fun getEntries(): List<VokabelnEntry> = VokabelnEntry.getPonsEntriesList(activity)
}
