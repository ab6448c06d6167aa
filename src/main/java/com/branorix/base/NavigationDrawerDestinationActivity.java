package com.branorix.base;

import com.branorix.R;

/**
 * A screen that the drawer opens: its toolbar button opens the drawer.
 */
public abstract class NavigationDrawerDestinationActivity extends NavigationActivity {

    @Override
    protected int actionButtonBack() {
        return R.drawable.home_button;
    }
}
