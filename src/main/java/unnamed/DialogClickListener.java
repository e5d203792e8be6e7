/*
 * Handles the two buttons of the remove-ads dialog on InAppBilling, and the kind chooses which
 * one.
 */
package unnamed;

import android.view.View;

import fr.galvotro.garritix.InAppBilling;

/**
 * Clicks of the remove-ads dialog. Kind 0: the remove-ads button shows the dialog, with the
 * progress bar until the product details are known. Kind 1: cancel closes it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final InAppBilling billing;
    public final int kind;

    public DialogClickListener(InAppBilling billing, int kind) {
        this.billing = billing;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            billing.noAdsDialog.show();
            // Kind 0 never hides the bar, so kind 1 resets it to GONE and a later opening starts
            // with it hidden.
            if (!billing.skuDetailsLoaded)
                billing.progressBar.setVisibility(View.VISIBLE);
        } else {
            billing.noAdsDialog.cancel();
            billing.progressBar.setVisibility(View.GONE);
        }
    }
}
