/*
 * Opens a training test when a row of the test list is tapped, passing the test number to
 * TestActivityTraining and closing this list.
 */
package fr.garritix.training;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import fr.garritix.R;

import unnamed.TestListAdapter;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	private TestListActivityTraining activity;

	ItemClickListener(TestListActivityTraining firstActivity){
		activity = firstActivity;
	}
	
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The row position is translated by TestListAdapter rather than used directly as a test
    	// number.
    	int test = TestListAdapter.getTestIndex(position);
    	
    	// Indexes below 63 open a test, matching the 63 scores totalled in
    	// TestListActivityTraining; any other index only shows a toast.
    	if(test < 63){
    		final Intent intent = new Intent(activity.getApplicationContext(), TestActivityTraining.class);
        	intent.putExtra("test", test);
			activity.startActivity(intent);
			
			// Finishing removes this list from the back stack; onPause still runs and saves the
			// scroll position.
			activity.finish();
    	}
    	else{
    		Toast.makeText(activity, activity.getResources().getString(R.string.soonNewQuestions), Toast.LENGTH_SHORT).show();
    	}  
    }
}
