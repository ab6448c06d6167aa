/*
 * Feeds a list of usage examples to an AdapterView, showing each example's text in a
 * meta_data_cell row. getView reuses recycled rows through a holder kept in the view tag. setData
 * swaps the whole list and asks the view to refresh.
 */
package com.branorix.games.scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.database.model.UsageExample;

import java.util.ArrayList;
import java.util.List;

public class UsageExamplesAdapter extends BaseAdapter {

    List<UsageExample> mUsageExampleList = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public UsageExamplesAdapter(final Context context, final ArrayList<UsageExample> mUsageExampleList) {
        // The caller's list is kept by reference, so changes the caller makes appear when the view
        // next asks for rows.
        this.mUsageExampleList = mUsageExampleList;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return mUsageExampleList.size();
    }

    @Override
    public UsageExample getItem(final int position) {
        return mUsageExampleList.get(position);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        MyViewHolder mViewHolder;

        View currentView = convertView;

        if (convertView == null) {
            // With a null parent, the layout params of the row's XML root are not applied.
            currentView = inflater.inflate(R.layout.meta_data_cell, null);
            mViewHolder = new MyViewHolder();
            mViewHolder.usageExampleTextView = currentView.findViewById(R.id.usageExampleTextView);
            // The holder in the tag lets a recycled row skip findViewById. It relies on every
            // convertView coming from this adapter, so its tag is a MyViewHolder.
            currentView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) currentView.getTag();
        }

        mViewHolder.usageExampleTextView.setText(mUsageExampleList.get(position).getText());

        return currentView;
    }

    public void setData(final List<UsageExample> mUsageExampleList) {
        this.mUsageExampleList = mUsageExampleList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(final int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    private class MyViewHolder {
        TextView usageExampleTextView;
    }
}
