/*
 * Training list screen: it shows the tests in a list, lets the player filter them by difficulty
 * with three checkboxes saved to preferences, and totals saved scores into an overall score and a
 * mark out of 10. The layout with sign-in buttons is tried first, and a layout without them is
 * used if inflation fails; hasSignInButtons then guards every use of those buttons. onPause stores
 * the scroll position and the time spent, and onResume restores the position and restarts the
 * timer, so the two must stay paired.
 */
package fr.garritix.training;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.google.example.games.basegameutils.BaseGameActivity;

import fr.garritix.MainActivity;
import fr.garritix.R;

import unnamed.Analytics;
import unnamed.EventBuilder;
import unnamed.SettingsStore;
import unnamed.TestListAdapter;
import unnamed.Tracker;

public class TestListActivityTraining extends BaseGameActivity {

	private ListView listView;
	/**
	 * Set once in onCreate; f() and g() check it so they never look up buttons the fallback layout
	 * lacks.
	 */
	private boolean hasSignInButtons;
	/**
	 * Created in onStart, or earlier in onCreate's fallback branch, because onCreate runs before
	 * onStart.
	 */
	private Tracker tracker = null;
	
	/**
	 * Request code that ShareClickListener uses when starting the score intent for a result.
	 */
	public static int requestCode = 1002;
	
	/**
	 * Static, so it is shared across instances; onResume sets it and onPause reads it to measure
	 * the time spent on screen.
	 */
	private static long startTime;
	
	//----------------------------------------------------------------------------------------------------------------------------------	

	@Override
	public final void f(){
		// Shows sign-in and hides sign-out; if either view is not found, an exception event is
		// logged instead and the views are left alone.
		if(hasSignInButtons){
			SignInButton signInButton = (SignInButton)findViewById(R.id.sign_in_button_training);
			Button signOutButton = (Button)findViewById(R.id.sign_out_button_training);
			
			if(signInButton != null && signOutButton != null){
			    signInButton.setVisibility(View.VISIBLE);
			    signOutButton.setVisibility(View.GONE);
			}
			else{		
				tracker.set("&cd", "TestListActivityTraining");
				tracker.send(new EventBuilder().setCategory("Exception").setAction("signInButton ou signOutButton is null").build());
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public final void g(){
		// The reverse of f(): hides sign-in and shows sign-out, with the same logging when a view
		// is not found.
		if(hasSignInButtons){
			SignInButton signInButton = (SignInButton)findViewById(R.id.sign_in_button_training);
			Button signOutButton = (Button)findViewById(R.id.sign_out_button_training);
			
			if(signInButton != null && signOutButton != null){
			    signInButton.setVisibility(View.GONE);
			    signOutButton.setVisibility(View.VISIBLE);
			}
			else{
				tracker.set("&cd", "TestListActivityTraining");
				tracker.send(new EventBuilder().setCategory("Exception").setAction("signInButton ou signOutButton is null").build());
			}
		}
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onBackPressed() {
		// Back always opens MainActivity with provenance 1 and finishes this screen, instead of
		// popping the back stack.
		final Intent intent = new Intent(this, MainActivity.class);
		
		intent.putExtra("mainActivity_Provenance", 1);
		startActivity(intent);
		
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Any exception while inflating the full layout falls back to the layout without sign-in
        // controls.
        try{
            setContentView(R.layout.test_list_training);
            hasSignInButtons = true;
        }
        catch(Exception e){
    		setContentView(R.layout.test_list_training_without);
            hasSignInButtons = false;
    		
    		// onStart has not run yet, so the tracker is created here to log the inflation
    		// failure.
    		if(tracker == null){
    			tracker = Analytics.getInstance(this).newTracker(R.xml.track_tintelligence);
    		}
    		tracker.set("&cd", "TestListActivityTraining");
    		tracker.send(new EventBuilder().setCategory("Exception").setAction("Problème inflate signInButton Training").build());
        }

		listView = (ListView)findViewById(R.id.tests_training);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		a().r = 0;
		// The same adapter goes to the list and to all three checkbox listeners, so any checkbox
		// change refreshes this list.
		TestListAdapter adapter = new TestListAdapter(this, getApplicationContext(), this);
		listView.setAdapter(adapter);
		
		CheckBox easyCheckBox = (CheckBox)findViewById(R.id.easyCheckBox);
		CheckBox mediumCheckBox = (CheckBox)findViewById(R.id.mediumCheckBox);
		CheckBox difficultyCheckBox = (CheckBox)findViewById(R.id.difficultyCheckBox);
			
		// The boxes are restored before their listeners are attached, so restoring the saved state
		// triggers no save and no refresh.
		easyCheckBox.setChecked(SettingsStore.isEasyChecked(getApplicationContext()));
		mediumCheckBox.setChecked(SettingsStore.isMediumChecked(getApplicationContext()));
		difficultyCheckBox.setChecked(SettingsStore.isDifficultyChecked(getApplicationContext()));
		
		easyCheckBox.setOnCheckedChangeListener(new EasyCheckListener(this, adapter));
		mediumCheckBox.setOnCheckedChangeListener(new MediumCheckListener(this, adapter));
		difficultyCheckBox.setOnCheckedChangeListener(new DifficultyCheckListener(this, adapter));
		
		if(hasSignInButtons){
			// Sign-out starts visible and sign-in hidden; f(), g() and SignOutClickListener switch
			// them later.
			findViewById(R.id.sign_in_button_training).setVisibility(View.GONE);
			findViewById(R.id.sign_out_button_training).setVisibility(View.VISIBLE);
			
			((SignInButton)findViewById(R.id.sign_in_button_training)).setOnClickListener(new SignInClickListener(this));		
			((Button)findViewById(R.id.sign_out_button_training)).setOnClickListener(new SignOutClickListener(this));			
			((Button)findViewById(R.id.buttonShareScore)).setOnClickListener(new ShareClickListener(this));				
		}
		
		int score = 0;
		int maximumPossible = 0;
		int maximumAnswered = 0;		//maximum sur les tests déjà répondus
		int finalScoreTemp = 0;
		boolean firstAnswerDone = false;
		
		// Each of the 63 tests is worth 10 points, so maximumPossible always ends at 630; a score
		// of -1 is treated as unanswered and adds nothing to score or maximumAnswered.
		for(int index = 0; index < 63; index++){
			finalScoreTemp = SettingsStore.getScore(getApplicationContext(), index);
			if(finalScoreTemp != -1){ 
				score = score + finalScoreTemp;
				maximumAnswered = maximumAnswered + 10;
				firstAnswerDone = true;
			}
			
			maximumPossible = maximumPossible + 10;
		}

		TextView finalScore = (TextView)findViewById(R.id.finalScore);
		// For example, two answered tests scoring 7 and 9 display "16 / 630".
		finalScore.setText(getResources().getString(R.string.yourScore)+" : "+score+" / "+maximumPossible);
		
		TextView playTime = (TextView)findViewById(R.id.playTimeTraining);
		// The guard avoids dividing by a zero maximumAnswered; with no answered test the line is
		// left empty.
		if(firstAnswerDone){
			// Truncates to one decimal: 16 of 20 gives 16*100/20 = 80.0, cast to 80, then 8.0; 17
			// of 30 gives 56.67, cast to 56, then 5.6.
			playTime.setText(getResources().getString(R.string.pourcentage)+" : "+(int)(score*100.0F/maximumAnswered)/10.0F+" / 10");
		}
		else{
			playTime.setText("");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			// Runs after super.onDestroy; any exception is caught and logged so teardown
			// continues.
			MainActivity.unbindDrawables(findViewById(R.id.rootViewTrainingList));
		}
		catch(Exception e){
			tracker.set("&cd", "TestListActivityTraining");
			tracker.send(new EventBuilder().setCategory("Exception").setAction("Exception in unbindDrawables - TestListActivityTraining").build());
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		final Context context = getApplicationContext();
		// The first visible row is saved under "indexTraining" so onResume can scroll back to it.
		int index = listView.getFirstVisiblePosition();
		SharedPreferences settings1 = context.getSharedPreferences("Save - Logic Tests", 0);
	    SharedPreferences.Editor editor1 = settings1.edit();
	    editor1.putInt("indexTraining", index);
		editor1.commit();
	    
	    SettingsStore.pause();
	    // Adds the time elapsed since onResume set startTime to the stored total.
	    SettingsStore.addTimeSpent(getApplicationContext(), (System.currentTimeMillis() - startTime));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		final Context context = getApplicationContext();
		SharedPreferences settings = context.getSharedPreferences("Save - Logic Tests", 0);	    
		int index = settings.getInt("indexTraining", 0);
		if(listView != null){
			// A saved index past the end, for example 40 when the filters now leave 30 rows,
			// resets the list to the top.
			if(listView.getCount() > index){
				listView.setSelectionFromTop(index, 0);
			}
			else{
				listView.setSelectionFromTop(0, 0);
			}
		}
	    
	    SettingsStore.resume(this);
		
	    // The timer restarts on each resume, so time spent paused is not counted.
	    startTime = System.currentTimeMillis();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new tracker is created on each start, replacing any tracker created in onCreate's
		// fallback branch.
		tracker = Analytics.getInstance(this).newTracker(R.xml.track_tintelligence);
		Analytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Analytics.getInstance(this).reportActivityStop(this);
	}
}
