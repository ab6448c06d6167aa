/*
 * Binds the title text view and the icon image view of a navigation row holder by view id, and
 * clears both again on unbind.
 */
package com.branorix.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class NavigationRecyclerViewAdapter$NavigationItemViewHolder_ViewBinding implements Unbinder {
  private NavigationRecyclerViewAdapter.NavigationItemViewHolder target;

  public NavigationRecyclerViewAdapter$NavigationItemViewHolder_ViewBinding(
      NavigationRecyclerViewAdapter.NavigationItemViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the row layout lacks this id or holds a view of
    // another type.
    target.navigationElementTitle = Utils.findRequiredViewAsType(source, R.id.navigation_element_type_title, "field 'navigationElementTitle'", TextView.class);
    target.navigationElementTypeIcon = Utils.findRequiredViewAsType(source, R.id.navigation_element_type_icon, "field 'navigationElementTypeIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NavigationRecyclerViewAdapter.NavigationItemViewHolder target = this.target;
    // A second unbind call throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationElementTitle = null;
    target.navigationElementTypeIcon = null;
  }
}
