/*
 * Shows a leaderboard list for the test id passed in the launching Intent's "Leaderboard" extra.
 * It uses the large-screen layout, or the standard layout with a banner ad. The back key and the
 * on-screen button both open the competition list and finish this screen. The time between
 * onResume and onPause is added to the play time in SettingsStore, and the analytics registration
 * is held from onStart to onStop.
 */
package fr.garritix.competition.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fr.garritix.MainActivity;
import fr.garritix.R;
import fr.garritix.competition.TestListActivityCompetition;

import unnamed.Analytics;
import unnamed.EventBuilder;
import unnamed.LeaderboardAdapter;
import unnamed.SettingsStore;
import unnamed.Tracker;

public class LocalScoreActivity extends Activity {

	/**
	 * Assigned in onStart and used here only to report a failure while drawables are released in
	 * onDestroy.
	 */
	private Tracker tracker = null;
	/**
	 * Static, so every instance shares it; it holds the onResume timestamp that onPause subtracts
	 * to get the visible milliseconds.
	 */
	private static long resumeTime;

	@Override
	public void onBackPressed() {
    	// Back goes to the competition list instead of the previous screen, and finish() takes
    	// this screen off the stack.
    	Intent myIntent = new Intent(LocalScoreActivity.this,
    			TestListActivityCompetition.class);
    	startActivity(myIntent);
    	finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this has to come first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarVisibility(true);
        
		if (SettingsStore.isLargeScreen(getApplicationContext())) {
	        setContentView(R.layout.activity_leaderboard_large);
		}
		else {
	        setContentView(R.layout.activity_leaderboard);
	        // Only the standard layout is searched for an ad view, so large screens never load an
	        // ad.
	        AdView adView = (AdView)this.findViewById(R.id.adView);

	        // The emulator and the listed device ids are sent test ads.
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("BF81D29F1EA518B88444D9F6B879746B").addTestDevice("5B3FC435488CEE1BAD2B670BF3A95194").build();
			adView.loadAd(adRequest);
		}
        
	    // Retrieve the ListView from the layout.
	    ListView leaderboard = (ListView)this.findViewById(R.id.leaderboard);
	    Bundle bundle = this.getIntent().getExtras();
		// The launcher must supply extras, because getExtras() returns null without them. A
		// missing "Leaderboard" key reads as 0.
		int testId = bundle.getInt("Leaderboard");

	    leaderboard.setAdapter(new LeaderboardAdapter(this, testId));
	    
        Button TestListActivityButton = (Button) findViewById(R.id.Button01);
        TestListActivityButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	//Go to competition selection
            	Intent myIntent = new Intent(LocalScoreActivity.this, TestListActivityCompetition.class);
                startActivity(myIntent);
                finish();
            }
        });

		setProgressBarVisibility(false);
        
	}
	
	@Override  
    public void onDestroy() {  
	    super.onDestroy();  
   		try {
   			// Uses the same screen-size test as onCreate, so the root id matches the layout that
   			// was inflated.
   			if (SettingsStore.isLargeScreen(getApplicationContext())) {
   				MainActivity.unbindDrawables(findViewById(R.id.LinearLayout2));  	
   			}
   			else {
   				MainActivity.unbindDrawables(findViewById(R.id.LinearLayout));  	
   			}
        } catch (Exception exception) {
        	tracker.set("&cd","LocalScoreActivity");
			tracker.send(new EventBuilder()
	        	.setCategory("Exception")
	        	.setAction("Exception in unbindDrawables - LocalScoreActivity")
			.build());
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SettingsStore.stopTimer();
		// Elapsed visible time, for example 90000 ms when paused 90 seconds after onResume.
		SettingsStore.recordTime(getApplicationContext(),System.currentTimeMillis() - LocalScoreActivity.resumeTime);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SettingsStore.startSession(this);
		LocalScoreActivity.resumeTime = System.currentTimeMillis();
	}

	@Override
	protected void onStart() {
		super.onStart();
		tracker= Analytics.getInstance(this).getTracker(R.xml.app_tracker);
		Analytics.getInstance(this).register(this);		    
	}

	@Override
	public void onStop() {
		super.onStop();
		Analytics.getInstance(this).unregister(this);
	}

}
