/*
 * Vertical list view for navigation entries. Every constructor runs the same setup, which adds a
 * divider drawn with the navigation divider drawable and then a linear layout manager. Rows appear
 * only after refresh builds an adapter around a click listener and a new items provider.
 */
package com.branorix.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;

public class NavigationRecyclerView extends RecyclerView {
    private NavigationRecyclerViewAdapter navigationRecyclerViewAdapter;

    public NavigationRecyclerView(Context context) {
        super(context);
        init();
    }

    public NavigationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this once, so the divider decoration is added exactly once whether
     * the view is created in code or inflated from a layout.
     */
    private void init() {
        setupItemsDivider();
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupItemsDivider() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.navigation_divider_item_decoration);
        dividerItemDecoration.setDrawable(drawable);
        addItemDecoration(dividerItemDecoration);
    }

    /**
     * Each call replaces the previous adapter, so calling it again with another listener rebinds
     * every row.
     */
    public void refresh(NavigationRecyclerViewAdapter.OnNavigationClickListener onNavigationClickListener) {
        navigationRecyclerViewAdapter = new NavigationRecyclerViewAdapter(onNavigationClickListener, new NavigationDrawerItemsProviderImpl());
        setAdapter(navigationRecyclerViewAdapter);
    }
}
