package com.branorix.navigation;

import java.util.Arrays;
import java.util.List;

/**
 * The drawer's entries, in the order of {@link NavigationDestination}.
 */
public class NavigationDrawerItemsProviderImpl {

    public List<NavigationDestination> getItems() {
        return Arrays.asList(NavigationDestination.values());
    }
}
