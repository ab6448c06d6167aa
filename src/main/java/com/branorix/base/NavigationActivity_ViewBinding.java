/*
 * Looks up the drawer layout and the navigation recycler view in a source view and stores them on
 * a NavigationActivity, after the parent binding has done its own lookups. unbind clears them
 * again, and it may run only once per binding.
 */
package com.branorix.base;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.navigation.NavigationRecyclerView;

public class NavigationActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // With no source view given, lookups search the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the string names the field
    // in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_recycler_view, "field 'navigationRecyclerView'", NavigationRecyclerView.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // A cleared target marks a binding that is already unbound, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationRecyclerView = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
