/*
 * Shows the result screen that follows a competition run. It reads the score, progress,
 * competition index and per-question point and time arrays from the launching intent, and stores
 * the run with a timestamp. It then draws a bar chart of points and a line chart of times, and
 * sets up the buttons for corrections, either as a purchase or behind a rewarded ad. A
 * GoogleApiClient is built in onCreate and calls back onConnected, which submits the score to a
 * leaderboard chosen by competitionIndex and unlocks achievements based on score thresholds and on
 * stored time in the app. onResume and onPause bracket each visible period so that the elapsed
 * time is added to that stored total.
 */
package fr.galvotro.garritix.competition.score;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

import fr.galvotro.common.explications.ExplicationCommon;
import fr.galvotro.common.inapp.CorrectionInapp;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.explication.ExplicationsActivity;
import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.save.StoreCompetition;
import fr.garritix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AutoManageFailureListener;
import unnamed.AxisLabelFormatter;
import unnamed.AxisLabelFormatter2;
import unnamed.ButtonClickListener2;
import unnamed.RewardedAdLoadListener;

/**
 * Result activity for one competition run; it extends the in-app correction base and receives
 * Google API connection callbacks through apiClient.
 */
public class ScoreResultCompetitionActivity extends CorrectionInapp implements GoogleApiClient.ConnectionCallbacks
{

		/**
		 * Score of the run read from the "SCORE" extra; it drives the score thresholds, the
		 * leaderboard value and the best-score comparison.
		 */
		public float score;
		/**
		 * Read from the "AVANCEMENT" extra; a value of exactly 1 unlocks the loser achievement.
		 */
		public int progress;
		/**
		 * Zero-based competition index; it selects one of fifteen leaderboards (0 to 14), and
		 * storage receives it plus one.
		 */
		public int competitionIndex;
		/**
		 * Wall-clock milliseconds taken in onResume; onPause subtracts it to get the visible
		 * duration.
		 */
		public long resumeTime;
		/**
		 * Built in onCreate and auto-managed; its connection triggers onConnected, and the Games
		 * API check in each method reads its state.
		 */
		public GoogleApiClient apiClient;
		public static final String TAG = "debug";
		public TextView moyenneMondeTextView;
		public TextView scoreTextView;
		public TextView scoreFinalTitreTextView;
		public Button okButton;
		public Button correctionButton;
		public Button correctionPubButton;
		public RewardedAd rewardedAd;
		/**
		 * Formatted score plus points label, built in onCreate; facebookOnCreate reads it, so it
		 * must be set first.
		 */
		public String scoreString;
		// Games
		public Games givenGames;
		
		//Charts
	    public final int lineRed = 190, lineGreen = 190, lineBlue = 30;
	    /**
	     * Bar colour rgb(30,150,50), used for the points bars and their value text.
	     */
	    public final int barRed = 30, barGreen = 150, barBlue = 50;
	    
	    /**
	     * Applies the shared look to both charts: no interaction, no legend or description,
	     * whole-number x steps at the bottom, and a left y axis from zero whose formatter depends
	     * on the chart type.
	     */
	    public final void stylizeChart(BarLineChartBase chart) {
	        

	        // The description and legend are hidden, and zoom, scaling and clicks are turned off,
	        // so the charts are display-only.
	        chart.getDescription().setEnabled(false);     // Hide the description
	        chart.setPinchZoom(false);
	        chart.setClickable(false);
	        chart.setScaleEnabled(false);
	        chart.setDrawGridBackground(false);
	        chart.getLegend().setEnabled(false);
	        chart.setFocusable(false);

	        XAxis xAxis = chart.getXAxis();
	        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	        xAxis.setDrawGridLines(false);
	        // A granularity of 1 keeps x labels on whole question numbers, matching entries placed
	        // at 1, 2, 3 and so on; up to 10 labels are requested.
	        xAxis.setGranularity(1);
	        xAxis.setLabelCount(10);

	        YAxis leftChartAxis = chart.getAxisLeft();
	        // The bar chart's left axis gets a formatter bound to this activity, while the line
	        // chart gets one built with 0; any other chart type keeps the default.
	        if(chart instanceof BarChart){
	        	leftChartAxis.setValueFormatter(new AxisLabelFormatter2(this));
	        } else if(chart instanceof LineChart) {
	        	leftChartAxis.setValueFormatter(new AxisLabelFormatter(0));
	        }
	        leftChartAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
	        // Fixing the minimum at zero makes bars and the time line start from the baseline, not
	        // from the smallest value.
	        leftChartAxis.setAxisMinimum(0.0F);

	        YAxis rightChartAxis = chart.getAxisRight();
	        // Only the left axis is drawn, and the right one is disabled for both charts.
	        rightChartAxis.setEnabled(false);
	    }
		
		/**
		 * Labels the publish view with the share text plus "(score label=scoreString)" and
		 * attaches listener code 0; it relies on scoreString already being built.
		 */
		public void facebookOnCreate(Bundle savedInstanceState)
		{
			TextView publishTextView = (TextView) findViewById(R.id.publish);
			publishTextView.setText(getResources().getString(fr.galvotro.common.R.string.publishFacebook) + " (" + getResources().getString(fr.galvotro.common.R.string.scoreString) +"=" + this.scoreString + ")");
	    	publishTextView.setOnClickListener(new ButtonClickListener2(this, 0));

	    }

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			// When the result has this request code and comes back without an Intent, it is
			// dropped and the superclass never sees it; any other result is passed up.
			if (requestCode == 65537 && data == null)
			{
				return;
			} 
			
			super.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		public void onBackPressed() 
		{
			// Back always opens the competition list and finishes this screen, so returning does
			// not show this result again.
			startActivity(new Intent(this, TestListActivityCompetition.class));
			this.finish();
		}

		@Override
		public void onConnected(@Nullable Bundle arg0) 
		{	
			// The leaderboard submission runs first and repeats the sign-in and Games API checks
			// itself.
			saveScoreOnGooglePlus();
			GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);

			// Achievements are unlocked only when a signed-in account exists and the Games API is
			// connected on apiClient; otherwise nothing happens.
			if(signedInAccount != null && apiClient.hasConnectedApi(com.google.android.gms.games.Games.API))
			{
				//Loser
		    	if(progress == 1) {
			    	com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_loser));
		    	}
		    	// The thresholds add up: a score of 250 unlocks the 50, 100 and 200 achievements
		    	// but not the 400 one.
		    	if(score >= 50.0F){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_competitor_50));
		    	}
		    	if(score >= 100.0F){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_competitor_100));
		    	}
		    	if(score >= 200.0F){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_competitor_200));
		    	}
		    	if(score >= 400.0F){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_competitor_400));
		    	}
		    	if(score >= 600.0F){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_competitor_600));
		    	}
		    	if(score >= 1000.0F){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_competitor_1000));
		    	}
		    	
		    	// Fidéle
		    	int timeSpentMinutes = StoreCommon.getTimeSpendInAppMinutes(this.getApplicationContext());
		    	// Stored total time in the app, in minutes, unlocks up to three achievements: 200
		    	// minutes unlocks the 60 and 180 levels.
		    	if(timeSpentMinutes >= 60){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_faithful_time_1));
		    	}
		    	if(timeSpentMinutes >= 180){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_faithful_time_3));
		    	}
		    	if(timeSpentMinutes >= 300){
					com.google.android.gms.games.Games.getAchievementsClient(this, signedInAccount).unlock(getString(R.string.achievement_faithful_time_5));
		    	}
			}
			
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			// The layout must be set before setupSystemBars and before any findViewById call
			// below.
			super.onCreate(savedInstanceState);
			setContentView(R.layout.competition_score_result_no_ads);
			super.setupSystemBars();
			// Create the Google API Client with access to Games
			GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
					.requestIdToken(getString(R.string.default_web_client_id))
					.requestEmail()
					.requestScopes(Drive.SCOPE_APPFOLDER)
					.build();
			// enableAutoManage ties the client to this activity's lifecycle; once connected it
			// calls onConnected here because of addConnectionCallbacks(this).
			apiClient = new GoogleApiClient.Builder(this)
										   .enableAutoManage(this, new AutoManageFailureListener(1))
	                                       .addConnectionCallbacks(this)
			                               .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
			                               .addApi(com.google.android.gms.games.Games.API).build();
			
		    // The launching intent must carry extras: getExtras returns null otherwise, and the
		    // reads below would throw.
		    Bundle extras = getIntent().getExtras();
		    this.score = extras.getFloat("SCORE");
		    this.progress = extras.getInt("AVANCEMENT");
		    this.competitionIndex = extras.getInt("testScoreCompet");
		    this.givenGames = extras.getParcelable(ExplicationCommon.GAMES);
		    // POINTS and TIMES must be Float arrays; a different type fails the cast, and a
		    // missing array fails at the loop's length check.
		    Float[] pointsExtras = (Float[]) extras.get("POINTS");
		    Float[] timesExtras = (Float[]) extras.get("TIMES");
		    int worldAverage = extras.getInt("MOYENNE_MONDE", 0);
		    
		    // Recuperation du champs moyenne
		    moyenneMondeTextView = (TextView) this.findViewById(R.id.moyenneMonde);
		    
		    // A missing or zero world average counts as unknown and shows "?" in place of a
		    // number.
		    if(worldAverage != 0)
		    	moyenneMondeTextView.setText(this.getResources().getString(fr.galvotro.common.R.string.scoremoyenMonde) + " : " + worldAverage);
		    else
		    	moyenneMondeTextView.setText(this.getResources().getString(fr.galvotro.common.R.string.scoremoyenMonde) + " : ?");
		    
		    // Enregistrer les scores, après avoir lu le meilleur score d'avant
		    int bestScoreEver = StoreCompetition.getBestScoreEver(this.getApplicationContext());
		    // The previous best is read on the line above, before this run is stored, so the
		    // comparison further down checks against the prior best.
		    StoreCompetition.storeScoreCompetition(this.getApplicationContext(), this.competitionIndex + 1, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE).format(new Date()), this.score, this.progress);
		    
		    
		    // Graph 1
		    BarChart barChartPoints = (BarChart) findViewById(R.id.chartResultCompetitionPoints);
		    stylizeChart(barChartPoints);
		    // Create points entries
	        List<BarEntry> entriesPoints = new ArrayList<BarEntry>();
	        // Each point value becomes a bar at x = i + 1, so three values sit at x 1, 2 and 3, in
	        // line with the axis granularity.
	        for (int i = 0; i < pointsExtras.length; i++) {
	            entriesPoints.add(new BarEntry(i + 1f, pointsExtras[i]));
	        }
	        
	        // creating dataset
	        BarDataSet Pointsdataset = new BarDataSet(entriesPoints, this.getResources().getString(fr.galvotro.common.R.string.points));
	        Pointsdataset.setColor(Color.rgb(barRed, barGreen, barBlue));
	        Pointsdataset.setValueTextColor(Color.rgb(barRed, barGreen, barBlue));
	        Pointsdataset.setValueTextSize(10.0f);
	        Pointsdataset.setAxisDependency(YAxis.AxisDependency.LEFT);
	        Pointsdataset.setValueFormatter(new AxisLabelFormatter(2));
	        

	        List<IBarDataSet> bars = new ArrayList<IBarDataSet>();
	        bars.add(Pointsdataset);
	            
	        BarData barData = new BarData(bars);
	        // Values are not drawn on the bars; the line chart is the one that shows its numbers.
	        barData.setDrawValues(false);
	        // With bars spaced one unit apart, a width of 0.9 leaves a 0.1 gap between neighbours.
	        barData.setBarWidth(0.9f);
	        barData.setValueFormatter(new AxisLabelFormatter(3));
	        barChartPoints.setData(barData);

	        

		    // Graph 2
		    LineChart lineChartTime = (LineChart) findViewById(R.id.chartResultCompetitionTime);
		    this.stylizeChart(lineChartTime);     

	        LineData lineData = new LineData();

	        // Create time entries
	        List<Entry> entriesTime = new ArrayList<Entry>();
	        for (int i = 0; i < timesExtras.length; i++) {
	            // Times are placed at the same x positions as the points, so question n lines up
	            // in both charts.
	            entriesTime.add(new Entry(i + 1f, timesExtras[i]));
	        }
	        
	        // creating dataset
	        LineDataSet Timedataset = new LineDataSet(entriesTime, "Time");
	        Timedataset.setColor(Color.rgb(lineRed, lineGreen, lineBlue));
	        Timedataset.setLineWidth(2.5F);
	        Timedataset.setCircleColor(Color.rgb(lineRed, lineGreen, lineBlue));
	        Timedataset.setCircleRadius(5.0F);
	        Timedataset.setFillColor(Color.rgb(lineRed, lineGreen, lineBlue));
	        // Cubic Bezier mode smooths the line between time points, and values are drawn above
	        // each circle.
	        Timedataset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
	        Timedataset.setDrawValues(true);
	        Timedataset.setValueTextSize(10.0f);
	        Timedataset.setValueTextColor(Color.rgb(lineRed, lineGreen, lineBlue));
	        Timedataset.setValueFormatter(new AxisLabelFormatter(1));
	        Timedataset.setAxisDependency(YAxis.AxisDependency.RIGHT);
 
	        lineData.addDataSet(Timedataset);
            
		    lineChartTime.setData(lineData);
			

	        
		    // Both charts animate over 1500 ms along x and 1000 ms along y.
		    barChartPoints.animateXY(1500, 1000);
		    lineChartTime.animateXY(1500, 1000);
		    
			this.okButton = (Button) this.findViewById(R.id.buttonOK);
			// The OK button gets listener code 1, and the ad correction button later gets code 2.
			this.okButton.setOnClickListener(new ButtonClickListener2(ScoreResultCompetitionActivity.this, 1));
			this.correctionButton = (Button) this.findViewById(R.id.buttonCorrectionCompetition);
			this.correctionPubButton = (Button) this.findViewById(R.id.buttonCorrectionCompetitionPub);
			this.correctionPubButton.setText(this.getResources().getString(fr.galvotro.common.R.string.voirCorriges) + " (" + this.getResources().getString(fr.galvotro.common.R.string.voirCorrigesPub) + ")");
			// The ad correction button starts hidden; the non-purchase branch below only sets its
			// listener.
			this.correctionPubButton.setVisibility(View.GONE);
			// Either the corrections purchase or the no-ads purchase is enough for the plain label
			// and skips loading the rewarded ad.
			boolean purchaseState = (StoreCommon.getCorrectionsState(this.getApplicationContext()) || StoreCommon.getNoAdsState(this.getApplicationContext()));
			if(purchaseState)
			{
				this.correctionButton.setText(this.getResources().getString(fr.galvotro.common.R.string.voirCorriges));
			} else
			{
				// Without a purchase, the label gets a paid suffix and a rewarded ad is requested,
				// with code 2 passed to its load listener.
				this.correctionButton.setText(this.getResources().getString(fr.galvotro.common.R.string.voirCorriges) + " (" + this.getResources().getString(fr.galvotro.common.R.string.payant) + ")");
				AdRequest adRequest = new AdRequest.Builder().build();
	
				RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
			            adRequest, new RewardedAdLoadListener(this, 2));
				this.correctionPubButton.setOnClickListener(new ButtonClickListener2(ScoreResultCompetitionActivity.this, 2));
			}
			
			this.scoreFinalTitreTextView = (TextView) this.findViewById(R.id.scoreFinalTitre);
			
			// Load a Raw Font
            Typeface outwriteFont = Typeface.createFromAsset
                    (getApplication().getAssets(), "Outwrite.ttf");
            
			//Set the custom font to your TextView
	        this.scoreFinalTitreTextView.setTypeface(outwriteFont);
	        
			// The score text is the StoreCompetition.df format of score followed by the points
			// label, and the same string feeds the publish text.
			this.scoreTextView = (TextView) this.findViewById(R.id.scoreFinal);
			this.scoreString = StoreCompetition.df.format(this.score) + " " + this.getResources().getString(fr.galvotro.common.R.string.points);
			this.scoreTextView.setText(this.scoreString);
			// Load a Raw Font
            Typeface segoePrintFont = Typeface.createFromAsset
                    (getApplication().getAssets(), "SegoePrint.ttf");
            
			//Set the custom font to your TextView
	        this.scoreTextView.setTypeface(segoePrintFont);
			
	        // The score is truncated before the comparison, so 99.9 counts as 99 against the
	        // best stored before this run.
	        if((int)score > bestScoreEver)
	        {
				// The best score is read again here, after this run was stored, and sent with the
				// registration id, test count and average score.
				SQLServerCommunication.storeRegIdinServer(this.getApplicationContext(), StoreCommon.getGCMRegId(this.getApplicationContext()),
					     StoreCommon.getNbTestsDones(this.getApplicationContext()), StoreCommon.getScoreMoyen(this.getApplicationContext()), StoreCompetition.getBestScoreEver(this.getApplicationContext()));
	        }
	        
	        // Initialize facebook logic
	        this.facebookOnCreate(savedInstanceState);
	        
	        // If setting up in-app billing for the corrections throws, the correction button is
	        // hidden and the screen still opens.
	        try
	        {
			    // Création de la correction inapp
			    initInAppBilling(-1, this.givenGames, false, false, ExplicationsActivity.class, this.correctionButton, 2);
		    
	        }catch(Exception e)
		    {
		    	this.correctionButton.setVisibility(View.GONE);
		    }
	        
	        
			// Animations are started only if the activity is not already finishing.
			if (!this.isFinishing()) 
			{
				// Titre
				Animation titleFadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		        // The title fades in between 1000 ms and 3000 ms, while the score slides in
		        // between 1000 ms and 2200 ms.
		        titleFadeIn.setDuration(2000);
		        titleFadeIn.setStartOffset(1000);
		        this.scoreFinalTitreTextView.startAnimation(titleFadeIn);
	        
		        // Score
		        Animation scoreSlideIn = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		        scoreSlideIn.setDuration(1200);
		        scoreSlideIn.setStartOffset(1000);
		        this.scoreTextView.startAnimation(scoreSlideIn);
		        
		        // The world average fades in over 1500 ms, starting together with the title and
		        // the score.
		        Animation animUpMoyWorld = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		        animUpMoyWorld.setDuration(1500);
		        animUpMoyWorld.setStartOffset(1000);
		        this.moyenneMondeTextView.startAnimation(animUpMoyWorld);
		        
		        // Boutons
				Animation animButtons = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
				// The buttons start at 2200 ms, just as the score slide ends, and finish at 2900
				// ms; all three share this one Animation instance.
				animButtons.setStartOffset(2200);
		        animButtons.setDuration(700);
		        this.okButton.startAnimation(animButtons);
		        this.correctionButton.startAnimation(animButtons);
		        this.correctionPubButton.startAnimation(animButtons);
			}
		}

		@Override
		public void onDestroy()
		{
			super.onDestroy();
		}
		
		@Override
		public void onPause() 
		{
			super.onPause();
			// store the time spent since the activity resumed
			StoreCommon.storeTimeSpendInApp(this.getApplicationContext(), System.currentTimeMillis() - resumeTime, R.xml.analytics);
			
		}

		@Override
		public void onResume() 
		{
			super.onResume();
			// Reset on every resume so that each pause counts only its own visible period.
			resumeTime = System.currentTimeMillis();
		}

		@Override
		public void onSaveInstanceState(Bundle outState)
		{  
			super.onSaveInstanceState(outState);
		}
		
		@Override
		public void onStart() 
		{
			super.onStart();
		}

		/**
		 * Submits the run to the leaderboard mapped from competitionIndex, only when signed in,
		 * connected to Games and with a score below 9999.
		 */
		public void saveScoreOnGooglePlus()
		{
			GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
			// The submitted value is the score times ten, truncated: 12.37 becomes 123; indexes
			// outside 0 to 14 submit nothing.
			if(signedInAccount != null && apiClient.hasConnectedApi(com.google.android.gms.games.Games.API) && this.score < 9999)
			{
				if(this.competitionIndex == 0)
			        com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__numbers), (long)(this.score * 10));
				else if(this.competitionIndex == 1)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__dominos), (long)(this.score * 10));
				else if(this.competitionIndex == 2)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__triangles), (long)(this.score * 10));
				else if(this.competitionIndex == 3)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__shapes_values_x2), (long)(this.score * 10));
				else if(this.competitionIndex == 4)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__shapes_values_x3), (long)(this.score * 10));
				else if(this.competitionIndex == 5)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__grid), (long)(this.score * 10));
				else if(this.competitionIndex == 6)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__gridx), (long)(this.score * 10));
				else if(this.competitionIndex == 7)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__matrix), (long)(this.score * 10));
				else if(this.competitionIndex == 8)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__completion), (long)(this.score * 10));
				else if(this.competitionIndex == 9)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__equations), (long)(this.score * 10));
				else if(this.competitionIndex == 10)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__occurences), (long)(this.score * 10));
				else if(this.competitionIndex == 11)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__additions), (long)(this.score * 10));
				else if(this.competitionIndex == 12)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__matrix_additions), (long)(this.score * 10));
				else if(this.competitionIndex == 13)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__squares), (long)(this.score * 10));
				else if(this.competitionIndex == 14)
					com.google.android.gms.games.Games.getLeaderboardsClient(this, signedInAccount).submitScore(getResources().getString(R.string.leaderboard_high_scores__mishmash), (long)(this.score * 10));
				
			} 
		}

		/**
		 * A suspended connection is ignored, and no state in this activity is reset.
		 */
		@Override
		public void onConnectionSuspended(int i) {
		}
}
