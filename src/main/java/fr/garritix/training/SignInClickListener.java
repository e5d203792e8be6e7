/*
 * Passes a tap on the training sign-in button to the activity's d(); it is attached only with the
 * full layout.
 */
package fr.garritix.training;

import android.view.View;

final class SignInClickListener implements View.OnClickListener {
	private TestListActivityTraining activity;

	SignInClickListener(TestListActivityTraining firstActivity){
		activity = firstActivity;
	}
	
    @Override
    public final void onClick(View view) {
    	activity.d();       
    }
}
