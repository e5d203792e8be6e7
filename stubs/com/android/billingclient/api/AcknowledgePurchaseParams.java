// Stand-in for Play Billing 4.0's AcknowledgePurchaseParams: the purchase token to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            // The token is ignored here, unlike the library, whose params carry it.
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
