/*
 * Puts every subclass layout inside the drawer layout before BaseFragmentActivity binds views,
 * then injects the navigator and drawer manager and fills the drawer list. A drawer tap closes the
 * drawer and either logs out or starts the destination's activity, while the back key and the
 * toolbar button act on the drawer first.
 */
package com.branorix.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.branorix.R;
import com.branorix.navigation.NavigationDestination;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.NavigationRecyclerView;
import com.branorix.navigation.Navigator;
import com.branorix.utils.toolbar.UserUtils;

import javax.inject.Inject;

/**
 * A screen with the navigation drawer: its content view is put into the drawer layout, whose
 * list opens the chosen destination.
 */
public abstract class NavigationActivity extends BaseFragmentActivity {

    @Inject
    protected NavigationDrawerShowingManager navigationDrawerShowingManager;

    @Inject
    protected Navigator navigator;

    protected DrawerLayout drawerLayout;

    protected NavigationRecyclerView navigationRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so both injected fields are still null while the
        // base class sets up the toolbar.
        getApplicationComponent().inject(this);
        // Relies on navigationRecyclerView having been set during super.onCreate by view binding.
        navigationRecyclerView.refresh(this::onNavigationClick);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup drawer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.navigation_activity, null);
        // The screen's layout is attached under navigation_content, so ids from both layouts are
        // found through this activity.
        LayoutInflater.from(this).inflate(layoutResID, drawer.findViewById(R.id.navigation_content), true);
        super.setContentView(drawer);
    }

    @Override
    protected void onActionButtonBackClicked() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the screen handle
        // back.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void onNavigationClick(NavigationDestination destination) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // LOGOUT has no activity to start and goes to UserUtils.logout instead.
        if (destination == NavigationDestination.LOGOUT) {
            UserUtils.logout(this);
            return;
        }
        startActivity(new Intent(this, destination.getDestination()));
    }
}
