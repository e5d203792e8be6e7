/*
 * Handles the single ad-removal in-app product. It builds the purchase dialog, connects a Play
 * Billing client and keeps StoreCommon's no-ads flag and the buy button's visibility in line with
 * what the store reports. initInAppBilling must run first, because the other methods use the
 * dialog, views and billing client it sets up; the client is created only when no-ads is not
 * already stored. Product details arrive through onQueryInventoryFinished, which fills the dialog
 * and arms the buy button. Purchase results go through onQueryPurchasesResponse,
 * onPurchasesUpdated and onConsumeResponse.
 */
package fr.galvotro.garritix;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import fr.galvotro.common.save.StoreCommon;
import fr.garritix.MainActivity;
import fr.garritix.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AcknowledgePurchaseListener;
import unnamed.BillingStartListener;
import unnamed.BuyClickListener;
import unnamed.DialogClickListener;
import unnamed.DispatchAdapter;

public class InAppBilling implements PurchasesUpdatedListener, ConsumeResponseListener, PurchasesResponseListener
{
    public final MainActivity activity;
    public BillingClient mBillingClient;
    public Dialog noAdsDialog;
    public ImageView buyNoAdsButton;
    public Button buyButton;
    public ProgressBar progressBar;
    /**
     * Set once onQueryInventoryFinished has filled the dialog with product details.
     */
    public boolean skuDetailsLoaded = false;

    public InAppBilling(MainActivity activity)
    {
        this.activity = activity;
    }

    public void initInAppBilling()
    {
        buyNoAdsButton = activity.findViewById(R.id.buyButtonNoAds);

        // Creates a translucent dialog without a title; its layout supplies the progress bar,
        // texts and buttons looked up below.
        noAdsDialog = new Dialog(activity, android.R.style.Theme_Translucent);
        noAdsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noAdsDialog.setCancelable(true);
        noAdsDialog.setContentView(fr.galvotro.common.R.layout.in_app_noads_popup);

        progressBar = (ProgressBar) noAdsDialog.findViewById(fr.galvotro.common.R.id.progressBarInApp);
        // Tints the spinner with a multiply filter and hides it until something shows it.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF22AADD, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        // When no-ads is already stored, no billing client is created and the buy button is
        // hidden, so the methods that use mBillingClient are not expected to run in that case.
        if(!StoreCommon.getNoAdsState(activity.getApplicationContext()))
        {
            mBillingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
            mBillingClient.startConnection(new BillingStartListener(this, 23));

            buyNoAdsButton.setOnClickListener(new DialogClickListener(this, 0));
        }
        else
            buyNoAdsButton.setVisibility(View.GONE);

        Button cancelButton = (Button)noAdsDialog.findViewById(fr.galvotro.common.R.id.inAppBtnCancel);
        cancelButton.setText(" " + activity.getResources().getString(fr.galvotro.common.R.string.cancel) + " ");
        buyButton = (Button)noAdsDialog.findViewById(fr.galvotro.common.R.id.inApptnOK);
        buyButton.setText("  " + activity.getResources().getString(fr.galvotro.common.R.string.noAdsButtonText) + "  ");

        cancelButton.setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s)
    {
        int responseCode = billingResult.getResponseCode();

        // Only an OK response whose string equals the ad-removal product id switches ads off and
        // closes the dialog.
        if(responseCode == BillingClient.BillingResponseCode.OK && s.equals("fr.garritix.removeads"))
        {
            buyNoAdsButton.setVisibility(View.GONE);
            StoreCommon.setNoAdsState(activity.getApplicationContext(), true);
            noAdsDialog.cancel();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list)
    {
        // First reuses the purchase-list handling to update the no-ads flag and the button. It
        // then acknowledges each purchased entry that is not yet acknowledged.
        onQueryPurchasesResponse(billingResult, list);

        int responseCode = billingResult.getResponseCode();

        if(responseCode == BillingClient.BillingResponseCode.OK)
        {
            for(Purchase purchase : list)
            {
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                {
                    if(!purchase.isAcknowledged())
                    {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseListener(13));
                    }
                }
            }
        }
    }

    /**
     * Takes the description and price from the first entry only, so the list must hold at least
     * one product.
     */
    public void onQueryInventoryFinished(BillingResult result, List<SkuDetails> skuDetailsList)
    {
        progressBar.setVisibility(View.GONE);
        String description = skuDetailsList.get(0).getDescription();
        TextView textProduct = noAdsDialog.findViewById(fr.galvotro.common.R.id.textInApp);
        textProduct.setText(description);
        String price = skuDetailsList.get(0).getPrice();
        TextView textPrice = (TextView)noAdsDialog.findViewById(fr.galvotro.common.R.id.inAppPrice);
        textPrice.setText(price);
        buyButton.setOnClickListener(new BuyClickListener(this, skuDetailsList, 1));
        skuDetailsLoaded = true;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list)
    {
        // A non-OK result leaves the flag, the button and the dialog unchanged.
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
            return;

        noAdsDialog.cancel();
        // && binds tighter than ||, so this holds when the first entry lists the product, or when
        // there are exactly two entries and the second lists it. For example, two purchases with
        // the product second turn ads off, but three with it third do not.
        if(!list.isEmpty() && list.get(0).getSkus().contains("fr.garritix.removeads") || list.size() == 2 && list.get(1).getSkus().contains("fr.garritix.removeads"))
        {
            StoreCommon.setNoAdsState(activity.getApplicationContext(), true);
            buyNoAdsButton.setVisibility(View.GONE);
        }
        else
        {
            StoreCommon.setNoAdsState(activity.getApplicationContext(), false);
            buyNoAdsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs when the client is not ready but still issues the query; its result comes back to
     * onQueryPurchasesResponse.
     */
    public void queryPurchases()
    {
        if (!mBillingClient.isReady())
            Log.e("debug", "queryPurchases: BillingClient is not ready");

        Log.d("debug", "queryPurchases: SUBS");
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }

    /**
     * Requests details for the one ad-removal product; the result goes to a DispatchAdapter built
     * with this object and 11.
     */
    public void querySkuDetails()
    {
        List<String> skuList = new ArrayList<>();
        skuList.add("fr.garritix.removeads");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(), new DispatchAdapter(this, 11));
    }
}
