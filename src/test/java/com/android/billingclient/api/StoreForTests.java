/*
 * Forwards each call to BillingClient's package-private test hooks, so tests in other packages can
 * reset it, mark purchase flows paid and list the flows launched.
 */
package com.android.billingclient.api;

import java.util.List;

/** Test-only access to the Play Billing stand-in's package-private hooks. */
public final class StoreForTests {

    private StoreForTests() {
    }

    public static void reset() {
        BillingClient.resetForTests();
    }

    public static void setPaid(boolean paid) {
        BillingClient.setFlowsPaidForTests(paid);
    }

    public static List<String> launchedFlows() {
        return BillingClient.launchedFlowsForTests();
    }
}
