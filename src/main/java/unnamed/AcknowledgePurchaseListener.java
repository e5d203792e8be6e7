/*
 * Receives the billing answer to a purchase acknowledgement and writes its response code to the
 * debug log.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Answer to a purchase acknowledgement (kind 4: corrections, kind 13: remove ads); only logged.
 */
public final class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener {

    public AcknowledgePurchaseListener(int kind) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only the code is logged, so a failed acknowledgement is neither retried nor reported to
        // the user.
        Log.d("debug", "onAcknowledgePurchaseResponse " + billingResult.getResponseCode());
    }
}
