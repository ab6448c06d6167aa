/*
 * Renders the navigation drawer entries, one row per destination with its title and icon, and
 * reports a tapped destination to the listener. The list is taken from the provider once, in the
 * constructor, so it stays fixed for the adapter's lifetime.
 */
package com.branorix.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branorix.R;

import java.util.List;

public class NavigationRecyclerViewAdapter extends RecyclerView.Adapter<NavigationRecyclerViewAdapter.NavigationItemViewHolder> {

    public interface OnNavigationClickListener {
        void onNavigationClick(NavigationDestination destination);
    }

    private final OnNavigationClickListener onNavigationClickListener;
    private final List<NavigationDestination> items;

    public NavigationRecyclerViewAdapter(OnNavigationClickListener onNavigationClickListener,
                                         NavigationDrawerItemsProviderImpl itemsProvider) {
        this.onNavigationClickListener = onNavigationClickListener;
        // Read once here; getItemCount and binding both use this same list.
        this.items = itemsProvider.getItems();
    }

    @NonNull
    @Override
    public NavigationItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_item, parent, false);
        return new NavigationItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationItemViewHolder holder, int position) {
        NavigationDestination destination = items.get(position);
        holder.navigationElementTitle.setText(destination.getTitle());
        // getIcon is used as a drawable resource id.
        holder.navigationElementTypeIcon.setImageResource(destination.getIcon());
        // Set on each bind because a recycled holder may show a different destination.
        holder.itemView.setOnClickListener(view -> onNavigationClickListener.onNavigationClick(destination));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NavigationItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigation_element_type_title)
        TextView navigationElementTitle;

        @BindView(R.id.navigation_element_type_icon)
        AppCompatImageView navigationElementTypeIcon;

        NavigationItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this call runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
