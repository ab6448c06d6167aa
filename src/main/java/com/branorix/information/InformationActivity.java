/*
 * Fills the information layout with the app's version name and reports the page to analytics each
 * time the screen starts.
 */
package com.branorix.information;

import android.os.Bundle;
import android.widget.TextView;

import com.branorix.BuildConfig;
import com.branorix.R;
import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationDrawerDestinationActivity;

import javax.inject.Inject;

/**
 * The imprint: the app's name and version.
 */
public class InformationActivity extends NavigationDrawerDestinationActivity {

    @Inject
    Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which reads the injected analytics field.
        getApplicationComponent().inject(this);
        getToolbarViewLayout().setTitle(R.string.impressum);
        TextView version = findView(R.id.information_version);
        // The version name is the format argument of the version string resource.
        version.setText(getString(R.string.information_version, BuildConfig.VERSION_NAME));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, so coming back to the screen counts as another view.
        analytics.sendPageViewEvent(trackedResourceName());
    }

    @Override
    protected int contentView() {
        return R.layout.information;
    }

    @Override
    public String trackedResourceName() {
        return "Information";
    }
}
