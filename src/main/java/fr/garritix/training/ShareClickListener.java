/*
 * When c() returns true, starts the activity returned by Achievements.scores.getScoreIntent for a
 * result under TestListActivityTraining.requestCode; otherwise it shows the connectForShare toast.
 * The listener is attached only when the layout with sign-in buttons inflated.
 */
package fr.garritix.training;

import android.view.View;
import android.widget.Toast;

import fr.garritix.R;

import unnamed.Achievements;

final class ShareClickListener implements View.OnClickListener {
	private TestListActivityTraining activity;

	ShareClickListener(TestListActivityTraining firstActivity){
		activity = firstActivity;
	}
	
    @Override
    public final void onClick(View view) {
    	if(activity.c()){
    		activity.startActivityForResult(Achievements.scores.getScoreIntent(activity.b(), activity.getResources().getString(R.string.shareLink)), TestListActivityTraining.requestCode);
    	}
    	else{
    		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.connectForShare), Toast.LENGTH_SHORT).show();
    	}
    }
}
