/*
 * Starts a purchase from a dialog's buy button. Kind 0 hands the product list to the corrections
 * screen. Any other kind launches the remove-ads billing flow itself. The product list is the one
 * fetched for that dialog.
 */
package unnamed;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import fr.galvotro.common.inapp.CorrectionInapp;
import fr.galvotro.garritix.InAppBilling;

import java.util.List;

/**
 * Buy button of a purchase dialog: starts the billing flow of the first product listed.
 * Kind 0: the paid corrections (CorrectionInapp). Kind 1: remove ads (InAppBilling).
 */
public final class BuyClickListener implements View.OnClickListener {
    public final Object target;
    public final List<SkuDetails> skuDetailsList;
    public final int kind;

    public BuyClickListener(Object target, List<SkuDetails> skuDetailsList, int kind) {
        this.target = target;
        this.skuDetailsList = skuDetailsList;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 is treated as remove-ads, so the target must then be
        // InAppBilling.
        if (kind == 0) {
            ((CorrectionInapp) target).onPurchaseClick(skuDetailsList, view);
        } else {
            InAppBilling billing = (InAppBilling) target;
            // Only the first product is bought, so skuDetailsList must hold at least one entry.
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            // The flow is launched on the billing owner's activity, as launchBillingFlow needs an
            // Activity.
            billing.mBillingClient.launchBillingFlow(billing.activity, params);
        }
    }
}
