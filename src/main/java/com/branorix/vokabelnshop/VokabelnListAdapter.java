package com.branorix.vokabelnshop;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.branorix.R;

import java.util.List;

/**
 * One row with the entry's name per vocabulary-shop entry; filterable by name.
 */
public class VokabelnListAdapter extends ArrayAdapter<VokabelnEntry> {

    public VokabelnListAdapter(Context context, List<VokabelnEntry> entries) {
        super(context, R.layout.vokabeln_list_item, entries);
    }

    @NonNull
    @Override
    public VokabelnEntry getItem(int position) {
        return super.getItem(position);
    }
}
