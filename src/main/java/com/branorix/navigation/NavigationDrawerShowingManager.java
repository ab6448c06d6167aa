package com.branorix.navigation;

/**
 * Injected into every screen with the drawer; no screen asks anything of it yet.
 */
public interface NavigationDrawerShowingManager {
}
