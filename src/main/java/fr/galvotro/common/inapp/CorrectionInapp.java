/*
 * Gates a correction screen behind a one-time in-app purchase made through Google Play Billing.
 * initInAppBilling builds a translucent popup and decides, from the provenance, the training and
 * free-access flags and the stored unlock states, whether the entry button leads straight on or a
 * billing client is connected first. Purchase queries and purchase updates both end in
 * onQueryPurchasesResponse, which records the unlock in StoreCommon and closes the popup. Product
 * details fill the popup's description and price and arm its OK button to start the billing flow.
 * changeActivityToCorrection starts the target activity with extras chosen by provenance.
 * initInAppBilling must run before any other method, since it creates the dialog, progress bar and
 * buttons they all use.
 */
package fr.galvotro.common.inapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import fr.galvotro.common.R;
import fr.galvotro.common.activity.FragmentBaseActivity;
import fr.galvotro.common.explications.ExplicationCommon;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.common.save.StoreCommon;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingConnectionListener;
import unnamed.DispatchAdapter;
import unnamed.AcknowledgePurchaseListener;
import unnamed.CorrectionInappClickListener;
import unnamed.BuyClickListener;

public class CorrectionInapp extends FragmentBaseActivity
		implements PurchasesUpdatedListener, ConsumeResponseListener, PurchasesResponseListener {

	/**
	 * Activity class that changeActivityToCorrection starts once access is granted.
	 */
	public Class targetClass;
	public Button buttoninappCorrection;
	protected Button correctionsOK;
	protected Dialog dialogCorrections;
	public Games allGames;
	/**
	 * A value of 1 selects the test-number rules, both for free access and for the extras sent on;
	 * any other value selects the Games path.
	 */
	public int provenance;
	public BillingClient billingClient;
	/**
	 * Intent extra key under which changeActivityToCorrection sends testNumber when provenance is
	 * 1.
	 */
	public static final String TESTNUMBER_CORRECTION = "testCorrection";
	public static final String TESTNUMBER_DEMO_TRAINING = "testDemoTraining";
	public static final String TESTNUMBER_DEMO_COMPET = "testDemoCompetition";
	public static final String TESTNUMBER_SCORE = "testScore";
	public static final String SCORE_COMPET = "testScoreCompet";
	public static final String TESTNUMBER_TRAININGLIST = "testTraining";
	public static final String TESTNUMBER_COMPETLIST = "testCompet";
	protected ProgressBar progressBar;
	public static final String MOYENNE_MONDE = "MOYENNE_MONDE";
	public static final String TESTISTRAINING = "testIsTraining";
	/**
	 * Set by onQueryInventoryFinished once price and description are shown; while false, opening
	 * the popup shows the spinner.
	 */
	protected boolean queryKnown = false;
	/**
	 * Stays -1 until initInAppBilling stores the caller's value.
	 */
	public int testNumber=-1;

	/**
	 * Stores the navigation inputs, builds the purchase popup, then binds the entry button either
	 * straight to the correction path or to the purchase path after connecting billing.
	 */
	public void initInAppBilling(int testNumber, Games allGames, boolean isTraining, boolean freeAccess, Class cls, Button buttoninappCorrection1, int provenance) {
		this.testNumber=testNumber;
		this.allGames = allGames;
		this.targetClass = cls;
		buttoninappCorrection = buttoninappCorrection1;
		this.provenance = provenance;
		dialogCorrections = new Dialog(CorrectionInapp.this,
				android.R.style.Theme_Translucent);

		dialogCorrections.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogCorrections.setCancelable(true);

		dialogCorrections.setContentView(R.layout.in_app_corrections_popup);
		setupSystemBars();
		progressBar = dialogCorrections
				.findViewById(R.id.progressBarInApp);
		progressBar.getIndeterminateDrawable()
				.setColorFilter(-0xdd5523, PorterDuff.Mode.MULTIPLY);
		// Hidden at first; onShowDialogClick shows it only while product details are still
		// unknown.
		progressBar.setVisibility(View.GONE);

		Button boutonAnnuler = dialogCorrections.findViewById(R.id.inAppBtnCancel);
		correctionsOK = dialogCorrections.findViewById(R.id.inApptnOK);
		// The OK button gets no click listener here; onQueryInventoryFinished attaches the buy
		// listener once product details arrive.
		correctionsOK.setText(this.getResources().getString(R.string.ok));
		boutonAnnuler.setText(this.getResources().getString(R.string.cancel));
		boutonAnnuler.setOnClickListener(new CorrectionInappClickListener(this, 0));
		// The condition reads (provenance 1 and any of: corrections bought, training, testNumber
		// 0, 1, 2 or 48) or (other provenance and any of: corrections bought, training,
		// freeAccess, no-ads bought). Billing is set up only when neither holds. Example:
		// provenance 1, testNumber 5, not training, nothing bought gives false, so billing
		// connects.
		if(!((provenance == 1) && (StoreCommon.getCorrectionsState(this.getApplicationContext()) || isTraining || testNumber==0 || testNumber==1 || testNumber==2 || testNumber==48)|| (provenance != 1) && (StoreCommon.getCorrectionsState(this.getApplicationContext()) || isTraining || freeAccess || StoreCommon.getNoAdsState(this.getApplicationContext())))) {
			// Registering this activity as the listener routes purchase results to
			// onPurchasesUpdated; Play Billing requires pending purchases to be enabled before it
			// builds the client.
			billingClient = BillingClient.newBuilder(CorrectionInapp.this).enablePendingPurchases().setListener(this).build();
			billingClient.startConnection(new BillingConnectionListener(this));
			buttoninappCorrection.setOnClickListener(new CorrectionInappClickListener(this, 2));
		}else {
			buttoninappCorrection.setOnClickListener(new CorrectionInappClickListener(this, 1));
		}
	}

	/**
	 * Opens the popup; if product details have not arrived yet, the spinner stays visible until
	 * onQueryInventoryFinished hides it.
	 */
	public final void onShowDialogClick(View view) {
		dialogCorrections.show();
		if(!queryKnown) {
			progressBar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Starts the Play purchase flow for the first product in the list, so the list must not be
	 * empty; the result comes back through onPurchasesUpdated.
	 */
	public final void onPurchaseClick(final List<SkuDetails> skuDetailsList, View view) {
		SkuDetails skuDetails = skuDetailsList.get(0);
		BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
				.setSkuDetails(skuDetails)
				.build();
		billingClient.launchBillingFlow(this, billingFlowParams);
	}

	public static void handleBillingResult(BillingResult result) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Unlocks and navigates only when consumption succeeds and the returned string equals the
	 * corrections product id; any other result is ignored.
	 */
	@Override
	public void onConsumeResponse(BillingResult billingResult, String outToken) {
		if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			if (outToken.equals("fr.garritix.corrections")) {
				StoreCommon.setCorrectionsState(CorrectionInapp.this.getApplicationContext(), true);
				changeActivityToCorrection();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Refreshes the unlock state first, then acknowledges every completed purchase not yet
	 * acknowledged, since Play Billing reverses purchases that are never acknowledged.
	 */
	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
		onQueryPurchasesResponse(billingResult,list);
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			for (Purchase purchase1 : list) {
				if(!purchase1.isAcknowledged()) {
					// Pending purchases are skipped here; they are handled when a later update
					// reports them as purchased.
					if (purchase1.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
						AcknowledgePurchaseParams acknowledgePurchaseParams =
								AcknowledgePurchaseParams.newBuilder()
										.setPurchaseToken(purchase1.getPurchaseToken())
										.build();
						billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseListener(4));
					}
				}
			}
		}
	}

	public final void onOkClick(View view) {
		changeActivityToCorrection();
	}

	/**
	 * Also hides the spinner, so the popup starts from a clean state the next time it opens.
	 */
	public final void onCancelClick(View view) {
		dialogCorrections.cancel();
		progressBar.setVisibility(View.GONE);
	}

	public final void onCorrectionClick(View view) {
		changeActivityToCorrection();
	}

	/**
	 * Passing this activity as the listener sends the result to onQueryPurchasesResponse; the call
	 * is still made when the client is not ready, and only an error is logged.
	 */
	public void queryPurchases() {
		if(!billingClient.isReady()) {
			Log.e("debug", "queryPurchases: BillingClient is not ready");
		}
		Log.d("debug", "queryPurchases: SUBS");
		billingClient.queryPurchasesAsync("inapp",this);
	}

	/**
	 * A failed lookup returns early, which leaves the spinner showing and queryKnown false.
	 */
	public final void onInventoryResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
		if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
			return;

		onQueryInventoryFinished(billingResult,skuDetailsList);
	}

	/**
	 * Fills the popup from the first product detail, so the list needs at least one entry, then
	 * replaces the OK button's listener with one that starts the purchase.
	 */
	public void onQueryInventoryFinished(BillingResult billingResult,
	                              List<SkuDetails> skuDetailsList) {
		progressBar.setVisibility(View.GONE);
		TextView textIAp = dialogCorrections
				.findViewById(R.id.textInApp);
		String getDescription = skuDetailsList.get(0).getDescription();
		textIAp.setText(getDescription);
		TextView priceInApp = dialogCorrections.findViewById(R.id.inAppPrice);
		String getPrice = skuDetailsList.get(0).getPrice();
		priceInApp.setText(getPrice);
		queryKnown = true;
		correctionsOK.setOnClickListener(new BuyClickListener(this, skuDetailsList,0));
	}

	/**
	 * Checks existing purchases and, in the same call, requests details for the single one-time
	 * corrections product; the details reply goes to the DispatchAdapter built here.
	 */
	public void querySkuDetails() {
		if(!billingClient.isReady()) {
			Log.e("debug", "queryPurchases: BillingClient is not ready");
		}
		Log.d("debug", "queryPurchases: SUBS");
		billingClient.queryPurchasesAsync("inapp",this);
		List<String> skuList = new ArrayList<> ();
		skuList.add("fr.garritix.corrections");
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		billingClient.querySkuDetailsAsync(params.build(),
				new DispatchAdapter(this, 8));
	}

	/**
	 * Provenance 1 sends only the test number; any other provenance sends the Games parcelable and
	 * the provenance under the explanations extra key.
	 */
	public void changeActivityToCorrection() {
		if(provenance==1) {
			Intent mainIntent = new Intent(CorrectionInapp.this, targetClass);
			mainIntent.putExtra(TESTNUMBER_CORRECTION, testNumber);
			startActivity(mainIntent);
		}else {
			Intent intentC = new Intent(CorrectionInapp.this, targetClass);
			intentC.putExtra(ExplicationCommon.GAMES,allGames);
			intentC.putExtra("explicationsActivity_Provenance",provenance);
			startActivity(intentC);
		}
		// Finishing removes this gate from the back stack, so pressing back does not return to the
		// purchase screen.
		finish();
	}

	/**
	 * Only the first purchase is examined, plus the second when the list holds exactly two.
	 * Example: [other, corrections] unlocks, but a three-entry list with corrections last does
	 * not.
	 */
	@Override
	public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
		if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
			if(!list.isEmpty() && isPurchasedCorrection(list.get(0))|| list.size()==2 && isPurchasedCorrection(list.get(1))) {
				StoreCommon.setCorrectionsState(this.getApplicationContext(),true);
				buttoninappCorrection.setOnClickListener(new CorrectionInappClickListener(this, 3));
				dialogCorrections.cancel();
			} else {
				// A successful query with no matching purchase clears any previously stored
				// unlock; a failed query leaves the stored state unchanged.
				StoreCommon.setCorrectionsState(this.getApplicationContext(),false);
			}
		}
	}

	/**
	 * True only for a purchase that carries the corrections product id and is fully purchased;
	 * pending purchases do not count.
	 */
	private static boolean isPurchasedCorrection(Purchase purchase) {
		return purchase.getSkus().contains("fr.garritix.corrections")
				&& purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
	}
}
