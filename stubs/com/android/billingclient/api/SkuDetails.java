// Stand-in for Play Billing 4.0's SkuDetails: a listed product with its price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String price;
    private final String description;

    SkuDetails(String price, String description) {
        this.price = price;
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
