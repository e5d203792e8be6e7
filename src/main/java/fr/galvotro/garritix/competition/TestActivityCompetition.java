/*
 * Runs one timed competition round of generated questions until the countdown ends. onCreate picks
 * a layout from the competition type, builds the answer-button grid and loads the first question.
 * Each loadNextImage call generates and records a game and restarts a MyCount timer. When time
 * runs out, gameLost stores the score and either shows an interstitial ad or moves straight to the
 * score screen with the round's data. The paused flag, remainingTimeMs and the current
 * countDownTimer are shared by the lifecycle callbacks and the timer, so each restart must go
 * through cancel before a new MyCount is started.
 */
package fr.galvotro.garritix.competition;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fr.galvotro.common.adapters.BoutonsReponseAdapter;
import fr.galvotro.common.explications.ExplicationCommon;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.common.randomtest.RandomTestActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;
import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.save.StoreCountPub;
import fr.garritix.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.InterstitialLoadCallback;
import unnamed.ActivityClickListener;
import unnamed.AnswerItemClickListener;
import unnamed.CompetitionFullScreenCallback;

public class TestActivityCompetition extends RandomTestActivity {

	public TextView scoreText, timerText, progressText;
	public ImageView soundIcon;

	/**
	 * Intent extra keys read by the score screen, set in changeActivityToScore.
	 */
	public static final String SCORE = "SCORE", AVANCEMENT =	"AVANCEMENT", POINTS = "POINTS", TIMES = "TIMES";

	public static final long TIME_BEFORE_DISMISS_POPUP_GOOD = 700, TIME_BEFORE_DISMISS_POPUP_BAD = 1200;

	/**
	 * totalTimeMs is the countdown per question; warningTimeMs is reset to a quarter of it on each
	 * question, so 60800 / 4 gives the same 15200 set here.
	 */
	public int questionIndex = 0, correctAnswerPos = -1, competitionType, worldAverage, totalTimeMs = 60800, warningTimeMs = 15200;
	/**
	 * remainingTimeMs is refreshed on every tick and is used to rebuild the timer in onPause and
	 * onStop and to end the round in onResume; resumeTimeMs marks when the activity last resumed.
	 */
	public long remainingTimeMs, resumeTimeMs;
	public boolean paused, soundOn = true;
	public Float score = 0f;
	public float progressFactor = 0.8f;
	public InterstitialAd interstitialAd;
	public MediaPlayer player = null;

	public final ArrayList pointsPerQuestion = new ArrayList<Float>(), timesPerQuestion = new ArrayList<Float>();
	public final Games games  = new Games();
	/**
	 * Ticks every 500 ms; loadNextImage replaces this instance before the first question starts.
	 */
	public MyCount countDownTimer = new MyCount(totalTimeMs, 500);
	public Dialog stampDialog;

	/**
	 * Plays a raw sound resource, releasing any earlier player first so only one MediaPlayer is
	 * held at a time; any exception from creating or starting it is swallowed.
	 */
	public final void playSound(final int sound) {
		try {
			// The tick sound is not restarted while the player is still playing, so repeated
			// warning ticks every 500 ms do not cut the clip off; any other sound always replaces
			// the current one.
			if (soundOn && (sound != R.raw.tictac10 || player == null || !player.isPlaying())) {
				if (player != null && player.isPlaying()) {
					player.stop();
				}
				if (player != null) {
					player.release();
					player = null;
				}
				player = MediaPlayer.create(TestActivityCompetition.this, sound);
				player.start();
			}
		} catch (final Exception e) {}
	}

	/**
	 * Shows the icon for the current soundOn value and stops any playing sound when it is off.
	 */
	public final void updateSoundIcon() {
		if (soundOn) {
			soundIcon.setImageResource(fr.galvotro.common.R.drawable.sound_on);
		}
		else {
			soundIcon.setImageResource(fr.galvotro.common.R.drawable.sound_off);
			if (player != null && player.isPlaying()) {
				player.stop();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// competitionType selects the layout; types 0 and 1 share one layout, as do 5 and 6, and
		// any other value sets no layout here.
		final Bundle extras = getIntent().getExtras();
		competitionType = extras.getInt("testCompet");
		worldAverage = extras.getInt("MOYENNE_MONDE");
		switch (competitionType) {
			case 0:
			case 1:
				setContentView(R.layout.competition_activity_test_no_ads_6);
				break;
			case 2:
				setContentView(R.layout.competition_activity_test_no_ads_triangle);
				break;
			case 3:
				setContentView(R.layout.competition_activity_test_no_ads_valeurforme3);
				break;
			case 4:
				setContentView(R.layout.competition_activity_test_no_ads_valeurforme4);
				break;
			case 5:
			case 6:
				setContentView(R.layout.competition_activity_test_no_ads_grille);
				break;
			case 7:
				setContentView(R.layout.competition_activity_test_no_ads_matrice);
				break;
			case 8:
				setContentView(R.layout.competition_activity_test_no_ads_completion);
				break;
			case 9:
				setContentView(R.layout.competition_activity_test_no_ads_equation);
				break;
			case 10:
				setContentView(R.layout.competition_activity_test_no_ads_occurence);
				break;
			case 11:
				setContentView(R.layout.competition_activity_test_no_ads_addition);
				break;
			case 12:
				setContentView(R.layout.competition_activity_test_no_ads_additionmatrice);
				break;
			case 13:
				setContentView(R.layout.competition_activity_test_no_ads_carre);
				break;
			case 14:
				setContentView(R.layout.competition_activity_test_no_ads_melimelo);
				break;
		}

		super.setupSystemBars();

		// The interstitial is only requested when the no-ads state is off; interstitialAd remains
		// null until the load callback supplies it, which gameLost checks.
		if (!StoreCommon.getNoAdsState(getApplicationContext())) {
			// load interstitial ad
			AdRequest adRequest = new AdRequest.Builder().build();
			
			InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,new InterstitialLoadCallback(this,2));
		}

		stampDialog = new Dialog(this, fr.galvotro.common.R.style.StampDialogCompetition);
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		final Window window = stampDialog.getWindow();
		// The stamp dialog is square at half the screen width, e.g. 1080 px wide gives 540 x 540.
		final int layoutSize = (int) (metrics.widthPixels * 0.5f);
		window.setLayout(layoutSize, layoutSize);

		// get current score in view
		scoreText = (TextView) findViewById(R.id.ScoreCompetition);
		scoreText.setText("0" + " " + getResources().getString(fr.galvotro.common.R.string.points));
		// get progress and timer in view
		progressText = (TextView) findViewById(R.id.AvancementTestCompetition);
		timerText = (TextView) findViewById(R.id.TimerCompetition);

		configureAdaptersQuestions(competitionType, false, false);

		gridView3 = (GridView) findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition);
		final DisplayMetrics metrics2 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics2);
		final BoutonsReponseAdapter answerButtonsAdapter = new BoutonsReponseAdapter(this, metrics2, false);
		gridView3.setAdapter(answerButtonsAdapter);

		// The click listener is attached after initValues so taps go to the initialized adapter.
		answerButtonsAdapter.initValues(true);
		gridView3.setOnItemClickListener(new AnswerItemClickListener(this, answerButtonsAdapter));

		// get first question.
		loadNextImage();
		soundIcon = (ImageView)findViewById(R.id.soundCompetition);
		// Sound preference is loaded after the first question, so updateSoundIcon reflects the
		// stored state.
		soundOn = StoreCommon.getSoundState(getApplicationContext());
		updateSoundIcon();

		soundIcon.setOnClickListener(new ActivityClickListener(this,13));
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}

	@Override
	public void onBackPressed() {
		// Cancelling first stops onFinish from calling gameLost after the list screen is opened.
		countDownTimer.cancel();
		this.startActivity(new Intent(this, TestListActivityCompetition.class));
		this.finish();
	}

	public void loadNextImage() {
		// questionIndex is 1-based for display; the game is stored at questionIndex - 1.
		questionIndex++;
		progressText.setText(getResources().getString(fr.galvotro.common.R.string.avancement) + " " + questionIndex);
		final Game game = calculateNewQuestion(questionIndex, competitionType);
		games.addGame(questionIndex -1, game);
		setAdaptersQuestionsReponses(game,false);
		correctAnswerPos = game.getBonneReponsePos();

		// set new timer
		remainingTimeMs = totalTimeMs;
		// Restoring remainingTimeMs here means onResume never sees a value below 1005 right after
		// onCreate.
		warningTimeMs = totalTimeMs / 4;
		// The old timer must be cancelled, otherwise its ticks and onFinish would keep running
		// beside the new one.
		countDownTimer.cancel();
		countDownTimer = new MyCount(totalTimeMs, 500);
		countDownTimer.start();

		// progressFactor rises in steps as the round advances: 0.8 until question 4, then 0.92,
		// 0.965 from question 7 and 0.995 from question 12.
		if (questionIndex == 4) {
			progressFactor = 0.92f;
		}
		else if (questionIndex == 7) {
			progressFactor = 0.965f;
		}
		else if (questionIndex == 12) {
			progressFactor = 0.995f;
		}
	}

	public void gameLost() {
		SQLServerCommunication.storeCompetitionScore(competitionType, score);

		// The wait layout covers the screen while the ad or the score screen is being opened.
		setContentView(R.layout.wait);

		final int onStartCount = StoreCountPub.getOnStartCountCompetition(getApplicationContext());
		// With an interval of 1, every count passes the modulo test, so the ad depends only on it
		// being loaded, the activity being active and the no-ads state.
		final int adInterval = 1;
		StoreCountPub.incrementOnStartCountCompetition(getApplicationContext());
		Log.d("debug", "onStartCount :" + onStartCount);
		// if we don't have the NO ADS config show the ad
		if (interstitialAd != null && !isFinishing() && !paused && !StoreCommon.getNoAdsState(getApplicationContext())
				&& (onStartCount % adInterval) == 0) {
			interstitialAd.setFullScreenContentCallback(new CompetitionFullScreenCallback(this, 1));
			interstitialAd.show(this);
		} else {
			// Without an ad, the score screen opens immediately.
			changeActivityToScore();
		}

	}

	public void changeActivityToScore() {
		countDownTimer.cancel();
		final Intent intent;
		intent = new Intent(this, ScoreResultCompetitionActivity.class);
		intent.putExtra(SCORE, score);
		// questionIndex counts the question that was in progress, so one is subtracted to report
		// completed questions.
		intent.putExtra(AVANCEMENT, questionIndex - 1);
		intent.putExtra("testScoreCompet", competitionType);
		intent.putExtra(ExplicationCommon.GAMES, games);
		// The lists are converted to Float arrays so they can be passed as Serializable extras.
		intent.putExtra(POINTS, (Serializable) pointsPerQuestion.toArray(new Float[] {}));
		intent.putExtra(TIMES, (Serializable) timesPerQuestion.toArray(new Float[] {}));
		intent.putExtra("MOYENNE_MONDE", worldAverage);

		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Countdown for the current question; it updates the timer text and ends the round unless the
	 * activity is paused.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(final long millisInFuture, final long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public boolean blink = false;

		@Override
		public void onFinish() {
			// When paused, expiry does nothing here; onResume then finds remainingTimeMs under
			// 1005 and ends the round.
			if (!paused)
				gameLost();
		}

		@Override
		public void onTick(final long millisUntilFinished) {
			// Updated even while paused so a rebuilt timer and onResume use the latest remaining
			// time.
			remainingTimeMs = millisUntilFinished;
			if (!paused) {
				timerText.setText(String.valueOf(millisUntilFinished / 1000));
				// Below the warning threshold the tick sound plays and the text alternates between
				// seconds and blank each 500 ms tick, giving a one-second blink.
				if (millisUntilFinished < warningTimeMs) {
					playSound(R.raw.tictac10);
					if (blink) {
						timerText.setText(String.valueOf(millisUntilFinished / 1000));
						blink = false;
					} else {
						timerText.setText("");
						blink = true;
					}
				}
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause sound if activity paused
		if (player != null && player.isPlaying()) { player.pause(); }
		if (stampDialog.isShowing()) { stampDialog.dismiss(); }
		paused = true;
		// The timer is rebuilt from the remaining time and keeps running during the pause, with
		// paused suppressing display updates and expiry handling.
		countDownTimer.cancel();
		countDownTimer = new MyCount(remainingTimeMs, 500);
		countDownTimer.start();
		// Time spent is measured from the last onResume to this pause.
		StoreCommon.storeTimeSpendInApp(getApplicationContext(), (System.currentTimeMillis() - resumeTimeMs), R.xml.analytics);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Under 1005 ms left means the countdown effectively expired while paused, so the round
		// ends on return.
		if (remainingTimeMs < 1005) {
			gameLost();
		}
		paused = false;
		resumeTimeMs = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		super.onStop();
		paused = true;
		countDownTimer.cancel();
		countDownTimer = new MyCount(remainingTimeMs, 500);
		countDownTimer.start();
	}

}
