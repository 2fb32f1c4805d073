// Stand-in for Google Play billing: nothing is owned here.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;

    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Always OK with an empty list, unlike Play Billing's actual owned purchases.
     */
    public static class PurchasesResult {
        private final List<Purchase> list = new ArrayList<>();

        public int getResponseCode() {
            return BillingClient.BillingResponse.OK;
        }

        public List<Purchase> getPurchasesList() {
            return list;
        }
    }
}
