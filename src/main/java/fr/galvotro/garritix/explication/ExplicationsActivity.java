/*
 * Shows the explanation screen for a finished game. onCreate reads the game data and the entry
 * point from the launching intent, then fills a grid of answer buttons through a
 * BoutonsReponseAdapter. The entry point decides which screen the back button reopens. The
 * onResume/onPause pair measures how long the screen stayed in front and passes that duration to
 * StoreCommon.
 */
package fr.galvotro.garritix.explication;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import fr.galvotro.common.R;
import fr.galvotro.common.adapters.BoutonsReponseAdapter;
import fr.galvotro.common.explications.ExplicationCommon;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

public class ExplicationsActivity extends ExplicationCommon {
	@Override
	public void onBackPressed() {
    	Intent intentAvA=null;
		
    	// Provenance 2 returns to the competition list and 3 to the multiplayer screen.
    	if(provenance==2)
			intentAvA =new Intent(this, TestListActivityCompetition.class);
		if(provenance==3)
			intentAvA =new Intent(this, MultiplayerActivity.class);
		startActivity(intentAvA);
    	finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent avant = getIntent();
		Bundle  b=avant.getExtras();
		games = b.getParcelable(GAMES);
		// The launching intent must carry extras holding both the games parcel and this int,
		// because the bundle is read without a check.
		provenance=b.getInt("explicationsActivity_Provenance");
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		boutonsReponseAdapter=new BoutonsReponseAdapter(this, displayMetrics,false);
		
		gridView3 = (GridView) findViewById(R.id.grid_boutonsCompetition);
		gridView3.setAdapter(boutonsReponseAdapter);
		boutonsReponseAdapter.initValues(false);
	
	}

    @Override
    public void onResume()
    {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        long endTime = System.currentTimeMillis();
        long timeSpent = endTime - startTime;

        StoreCommon.storeTimeSpendInApp(getApplicationContext(),timeSpent, fr.garritix.R.xml.analytics);
    }
}
