/*
 * On a sign-out tap, calls the activity's e(), then shows the sign-in button and hides the
 * sign-out button.
 */
package fr.garritix.training;

import android.view.View;

import fr.garritix.R;

final class SignOutClickListener implements View.OnClickListener {
	private TestListActivityTraining activity;

	SignOutClickListener(TestListActivityTraining firstActivity){
		activity = firstActivity;
	}
	
    @Override
    public final void onClick(View view) {
    	activity.e();
    	
        activity.findViewById(R.id.sign_in_button_training).setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the button also gives up its layout space.
        activity.findViewById(R.id.sign_out_button_training).setVisibility(View.GONE);        
    }
}
