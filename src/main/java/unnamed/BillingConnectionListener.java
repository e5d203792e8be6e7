/*
 * Waits for the billing client of the paid corrections to connect. On success it asks the
 * corrections screen for its product details and purchases.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import fr.galvotro.common.inapp.CorrectionInapp;

/**
 * Billing connection of the paid corrections: once set up, asks for the purchases and the product
 * details (querySkuDetails does both).
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final CorrectionInapp activity;

    public BillingConnectionListener(CorrectionInapp activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other response code does nothing, so no query runs and the screen shows no products.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
            activity.querySkuDetails();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; no reconnect is attempted here.
        Log.d("debug", "onBillingServiceDisconnected");
    }
}
