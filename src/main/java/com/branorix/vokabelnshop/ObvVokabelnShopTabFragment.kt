/*
 * Shop tab listing the entries from VokabelnEntry.getObvEntriesList for the host activity.
 */
package com.branorix.vokabelnshop

class ObvVokabelnShopTabFragment : VokabelnShopTabFragment() {
    override fun getEntries(): List<VokabelnEntry> = VokabelnEntry.getObvEntriesList(activity)
}
