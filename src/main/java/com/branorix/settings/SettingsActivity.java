package com.branorix.settings;

/**
 * The settings screen of the drawer (NavigationDestination.SETTINGS). Everything it shows and does
 * is in {@link AppEngineBaseSettingsActivity}; NavigationActivity injects the navigator it uses.
 */
public class SettingsActivity extends AppEngineBaseSettingsActivity {
}
