/*
 * Saves the medium checkbox state under "medium" in the "Save - Logic Tests" preferences, then
 * notifies the list adapter shared with the activity so the displayed tests are redrawn.
 */
package fr.garritix.training;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import unnamed.TestListAdapter;

final class MediumCheckListener implements CompoundButton.OnCheckedChangeListener{
	private TestListActivityTraining activity;
	private final TestListAdapter adapter;
	
   MediumCheckListener(TestListActivityTraining firstActivity, TestListAdapter firstAdapter){
    	activity = firstActivity;
    	adapter = firstAdapter;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("Save - Logic Tests", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("medium", isChecked);      
		// commit writes synchronously, so the flag is stored before notifyDataSetChanged.
		editor.commit(); 

		adapter.notifyDataSetChanged();
    }
}
