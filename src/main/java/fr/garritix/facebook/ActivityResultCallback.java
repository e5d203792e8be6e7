/*
 * Receives the result that FacebookCommon.onActivityResult hands to the UiLifecycleHelper. A new
 * instance is created for each activity result, and the constructor keeps no reference to the
 * activity it is given.
 */
package fr.garritix.facebook;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class ActivityResultCallback implements FacebookDialog.Callback {

    //----------------------------------------------------------------------------------------------------------------------------------	
	
	ActivityResultCallback (FacebookCommon firstCommon){
	}
	
    //----------------------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		String.format("onActivityResult Error: %s", error.toString());
	}
}
