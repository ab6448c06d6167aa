package com.branorix.vokabelnshop;

import android.content.Context;

import com.branorix.R;
import com.branorix.utils.ShopTabsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the vocabulary shop's catalogue, which ships with the app as string arrays of series
 * (one per tab). Its name, the tab's title and the series, is the name of a product group of the
 * lesson shop, which the lesson shop opens when the entry is tapped.
 */
public class VokabelnEntry {

    private final String name;

    public VokabelnEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<VokabelnEntry> getKlettEntriesList(Context context) {
        return entries(context, R.array.vokabeln_shop_group_one_entries, ShopTabsProvider.KLETT_TAB_NAME);
    }

    public static List<VokabelnEntry> getPonsEntriesList(Context context) {
        return entries(context, R.array.vokabeln_shop_group_two_entries, ShopTabsProvider.PONS_TAB_NAME);
    }

    public static List<VokabelnEntry> getObvEntriesList(Context context) {
        return entries(context, R.array.vokabeln_shop_group_three_entries, ShopTabsProvider.OBV_TAB_NAME);
    }

    private static List<VokabelnEntry> entries(Context context, int seriesArray, String tabTitle) {
        List<VokabelnEntry> entries = new ArrayList<>();
        for (String series : context.getResources().getStringArray(seriesArray)) {
            entries.add(new VokabelnEntry(tabTitle + " " + series));
        }
        return entries;
    }

    /**
     * The name, which the list shows and its text filter matches.
     */
    @Override
    public String toString() {
        return name;
    }
}
