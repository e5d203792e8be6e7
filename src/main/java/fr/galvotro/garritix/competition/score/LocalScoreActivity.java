/*
 * Lists the locally stored scores of one competition leaderboard and shows an ad banner unless the
 * ad-removal state is stored. onCreate picks the layout, sets up the ad container, reads the
 * "Leaderboard" extra and hands it to LocalListAdapterScores. onResume and onPause bracket the
 * visible time through the static startTime, so the elapsed span is stored on each pause.
 */
package fr.galvotro.garritix.competition.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import fr.galvotro.common.activity.BaseActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.garritix.R;

import unnamed.ActivityClickListener;
import unnamed.AdLayoutListener;

public class LocalScoreActivity extends BaseActivity {
	public FrameLayout adContainer;
	public AdView adView;
	public static long startTime;
	public static final int defaultCode = 0;
	public boolean adLoaded = false;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which both branches call next.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setProgressBarVisibility(true);
		// Is ad remover purchase ?
		boolean noAds = StoreCommon.getNoAdsState(getApplicationContext());
		if (noAds) {
			setContentView(R.layout.competition_local_score_no_ads);
			super.setupSystemBars();
		} else {
			// set the normal layout
			setContentView(R.layout.competition_local_score);
			super.setupSystemBars();
			// The AdView is created in code, and the listener is attached to the container's tree
			// observer so it runs once the container has been laid out.
			adContainer = (FrameLayout) findViewById(R.id.adViewLocalScore);
			adView = new AdView(this);
			adContainer.addView(adView);
			
			// listener called when the ad container is laid out
			ViewTreeObserver vto = adContainer.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new AdLayoutListener(LocalScoreActivity.this, 1));
		}

        ListView listScores = (ListView) findViewById(R.id.listeScores);

		// get extra
		int leaderboard = this.getIntent().getExtras().getInt("Leaderboard");
        LocalListAdapterScores adapter = new LocalListAdapterScores(LocalScoreActivity.this, leaderboard);
        listScores.setAdapter(adapter);

        final Button buttonBack = (Button) findViewById(R.id.boutonRetour);
        buttonBack.setOnClickListener(new ActivityClickListener(LocalScoreActivity.this, 4));

        setProgressBarVisibility(false);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Time since the last onResume, e.g. resumed at 10000 ms and paused at 25000 ms stores
		// 15000 ms.
		long spendTime = System.currentTimeMillis() - startTime;
		StoreCommon.storeTimeSpendInApp(getApplicationContext(), spendTime, R.xml.analytics);
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onBackPressed(){

		// Opens the competition list explicitly instead of using the back stack, then finish
		// closes this screen.
		Intent scoresIntent = new Intent(LocalScoreActivity.this, TestListActivityCompetition.class);
		LocalScoreActivity.this.startActivity(scoresIntent);

		finish();
	}
	
}
