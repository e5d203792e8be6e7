/*
 * Reacts to the closing of the app-request dialog opened by FacebookCommon.showRequestDialog. A
 * user cancel is silent and any other error shows a short network-error toast. A completed dialog
 * that returns a request id thanks the user and logs the provenance string given at construction.
 */
package fr.garritix.facebook;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import fr.garritix.R;

import unnamed.EventBuilder;

final class RequestDialogListener implements WebDialog.OnCompleteListener {
	
	private final String provenance;
	private FacebookCommon common;

    //----------------------------------------------------------------------------------------------------------------------------------	
	
	RequestDialogListener (FacebookCommon firstCommon, String firstProvenance){
		common = firstCommon;
		provenance = firstProvenance;
	}
	
    //----------------------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		if (error != null) {
			// A cancel arrives as an error of this type, so closing the dialog shows no toast.
			if (!(error instanceof FacebookOperationCanceledException)) {
				Toast.makeText(common.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
			}
		} else {
			final String requestId = values.getString("request");
			
			// Without a request id, no thanks is shown and nothing is sent to the tracker.
			if (requestId != null) {
				Toast.makeText(common.getApplicationContext(), common.getResources().getString(R.string.invitationThanks), Toast.LENGTH_SHORT).show();
				
				common.tracker.set("&cd", "FacebookCommon");
				// For invites started by InviteCallback, provenance already carries the
				// "inviteDONE " prefix.
				common.tracker.send(new EventBuilder().setCategory("Facebook").setAction(provenance).build());
			}
		}
	}
}
