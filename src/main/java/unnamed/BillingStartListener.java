/*
 * Waits for the billing client of the remove-ads offer to connect. On success it queries owned
 * purchases first, then the product details.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import fr.galvotro.garritix.InAppBilling;

/**
 * Billing connection of the remove-ads screen: once set up, asks for the owned purchases, then
 * for the product details.
 */
public final class BillingStartListener implements BillingClientStateListener {
    public final InAppBilling billing;

    public BillingStartListener(InAppBilling billing, int kind) {
        this.billing = billing;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Purchases are queried before product details, as the order of these two calls shows.
            billing.queryPurchases();
            // Both queries run only after an OK setup, since the client is unusable before then.
            billing.querySkuDetails();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logged, so nothing here reconnects the client.
        Log.d("debug", "onBillingServiceDisconnected");
    }
}
