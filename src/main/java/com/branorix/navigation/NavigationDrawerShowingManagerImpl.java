/*
 * Empty implementation that satisfies the drawer interface injected into screens.
 */
package com.branorix.navigation;

public class NavigationDrawerShowingManagerImpl implements NavigationDrawerShowingManager {
}
