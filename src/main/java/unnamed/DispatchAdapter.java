/*
 * Forwards a product details response to the object held in target, cast by kind; the target's
 * class must match its kind, or the cast throws ClassCastException.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import fr.galvotro.common.inapp.CorrectionInapp;
import fr.galvotro.garritix.InAppBilling;

import java.util.List;

/**
 * Product details answer. Kind 8: the paid corrections (CorrectionInapp checks the result).
 * Kind 11: remove ads (InAppBilling), only an OK answer.
 */
public final class DispatchAdapter implements SkuDetailsResponseListener {
    public final Object target;
    public final int kind;

    public DispatchAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Kind 8 receives every response, errors included. Any other kind sees only OK responses,
        // so a failed query for it is dropped without a call.
        if (kind == 8)
            ((CorrectionInapp) target).onInventoryResponse(billingResult, list);
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
            ((InAppBilling) target).onQueryInventoryFinished(billingResult, list);
    }
}
