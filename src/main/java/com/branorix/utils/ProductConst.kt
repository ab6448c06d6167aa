/*
 * Holds three lowercase name constants, spelled differently from the tab titles in
 * ShopTabsProvider.
 */
package com.branorix.utils

object ProductConst {
    const val OBV_NAME = "öbv"
    const val PONS_NAME = "pons"
    const val KLETT_NAME = "klett"
}
