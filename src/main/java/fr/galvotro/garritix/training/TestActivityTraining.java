/*
 * Runs one timed training test of image questions: onCreate picks a layout with or without a
 * banner and interstitial, fills the title and instructions from resource arrays indexed by
 * testIndex, then either offers to resume saved progress through a dialog or starts at question 1
 * via loadGame. Each question gets its own MyCount countdown; on expiry it records a zero time and
 * a wrong answer, advances with loadNextImage and calls finishTest once progress passes the image
 * count. The public fields progress, score, times, goodAnswers and remainingTime are shared by the
 * activity, the timer and the listener objects built with this. finishTest saves the score, then
 * shows the interstitial or goes straight to openScoreScreen.
 */
package fr.galvotro.garritix.training;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;

import fr.galvotro.common.activity.BaseActivity;
import fr.galvotro.common.adapters.BoutonsReponseAdapter;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.galvotro.garritix.training.score.ScoreResultTrainingActivity;
import fr.garritix.R;

import unnamed.AdLayoutListener;
import unnamed.AdLoadCallback;
import unnamed.FullScreenCallback2;
import unnamed.ItemClickListener;
import unnamed.UpdateClickListener;
import unnamed.TestClickListener;

public class TestActivityTraining extends BaseActivity {
	public static final String TAG = "debug";
	public InterstitialAd interstitialAd;
	public AdView adView;
	/**
	 * Loaded by loadGame for the current testIndex; entry progress-1 is the image shown, so
	 * progress stays 1-based.
	 */
	public TypedArray images = null;
	public int[] solutions = null;
	
    public Dialog sizedDialog;
	public AlertDialog progressDialog;
	
	// S'incrémente quand l'utilisateur joue
	public int progress;
	// Score courant du joueur attaché à ce test
	public int score;
	public TextView timerText = null;
	
	/**
	 * Sent to the score screen truncated to an int.
	 */
	public float totalTime = 0.0F;
	public ImageView testImage;
	
	public boolean soundEnabled = true;
	public boolean timerEnabled = true;
	public boolean adDisplayed = false;
	public ImageView soundButton;
	public ImageView timerImage;
	
	public FrameLayout adContainer;
	
	public static final String SCORE="SCORE";
    public static final String DUREETEST="DUREETEST";
    public static final String TEMPSTOTAL="TEMPSTOTAL";
    public static final String TIMES="TIMES";
    public static final String GOODANSWERS="GOODANSWERS";
    
	public int testIndex;	
	public double worldAverage;
	
	/**
	 * One slot per question, indexed by progress-1; progress 3 writes slot 2.
	 */
	public int[] times = new int[10];
	public boolean[] goodAnswers = new boolean[10];
	public MyCount timer;
	/**
	 * Last millisUntilFinished seen by onTick; onResume restarts the countdown from this value.
	 */
	public long remainingTime;
	/**
	 * Set by finishTest so onResume does not restart a countdown after the test has ended.
	 */
	public boolean finished = false;
    /**
     * Set in onResume; onPause stores the elapsed time since then.
     */
    public long sessionStartTime;

	//Listeners
	public final UpdateClickListener quitListener = new UpdateClickListener(this, 2);

	//Sound
	public MediaPlayer mediaPlayer = null;



	@Override
	public void onBackPressed() {
		// Si on veut quitter une partie alors qu'elle n'est pas terminée
		if (progress > 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			
			builder.setTitle(getResources().getString(fr.galvotro.common.R.string.quitter));
			builder.setMessage(getResources().getString(fr.galvotro.common.R.string.quitter2))
					// Si on veut quitter
					.setPositiveButton(getResources().getString(fr.galvotro.common.R.string.oui),
							quitListener)
					// Si l'utilisateur ne veut pas arrêter la partie
					.setNegativeButton(getResources().getString(fr.galvotro.common.R.string.non),
							quitListener).show();
		} else
			back();
	}

	public void back() {
		// Cancelled first so a pending onFinish cannot advance or finish the test after leaving.
		timer.cancel();
		// On retourne à la sélection des tests
		Intent intent = new Intent();
		intent.setClass(TestActivityTraining.this, TestListActivityTraining.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (StoreCommon.getNoAdsState(getApplicationContext())) {
		    setContentView(R.layout.training_activity_test_no_ads);
		    super.setupSystemBars();
		} else {
		    setContentView(R.layout.training_activity_test);
		    super.setupSystemBars();
			adContainer = findViewById(R.id.adViewTrainingActivity);
		    adView = new AdView(this);


		    adContainer.addView(adView);
		    adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 4));

		    AdRequest adRequest = new AdRequest.Builder().build();

		    // The load result reaches AdLoadCallback; interstitialAd stays null until it is set,
		    // and finishTest then skips the ad.
		    InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new AdLoadCallback(this, 3));
		}
	    timerImage= findViewById(R.id.TimerImage);
	    timerEnabled = StoreCommon.getTimerState(getApplicationContext());
		updateTimerImage(false);
	    timerImage.setOnClickListener(new TestClickListener(this,3));


		//Count of 60 seconds
		timer = new MyCount(60800, 500);

		Bundle paramBundle = getIntent().getExtras();

		if (paramBundle == null)
			back();

		// On récupère son index pour savoir quel est le test auquel joue le
		// joueur
		testIndex = paramBundle.getInt("testTraining");
		worldAverage = paramBundle.getDouble("MOYENNE_MONDE");
		if (testIndex < 0)
			back();

        // Sized to a square half the screen width; a 1080 px wide screen gives a 540 x 540 window.
        sizedDialog = new Dialog(this, fr.galvotro.common.R.style.StampDialogTraining);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = sizedDialog.getWindow();
        int width = (int) (dm.widthPixels  * 0.5f);
        window.setLayout(width,width);

		// Récupération des strings respectives à ce test
		String[] listNomsTestsQI = getResources().getStringArray(R.array.listTestsQITraining);
		String[] listNomsTestsQINumber = getResources().getStringArray(R.array.listTestsQITrainingNumber);

		TextView titre = findViewById(R.id.TitreDuJeu);
		// Title and instruction arrays must have an entry at testIndex, or this lookup throws.
		titre.setText(listNomsTestsQI[testIndex] + " "+listNomsTestsQINumber[testIndex]);

		String[] listInstructions = getResources()
				.getStringArray(R.array.listInstructionsTraining);
		
		TextView instructions = findViewById(R.id.instruction);
		instructions.setText(listInstructions[testIndex]);
		
		GridView gridView = findViewById(R.id.grid_boutonsTraining);
		gridView.setAdapter(new BoutonsReponseAdapter(this,dm,false));
		
		//On charge le score s'il existe déjà, et si ce n'est pas le cas alors
		// on le crée (0)
		loadAvancementAndScore();				

		gridView.setOnItemClickListener(new ItemClickListener(this, 1));

		//Set sound button
		soundButton = findViewById(R.id.sound);
		soundEnabled = StoreCommon.getSoundState(getApplicationContext());
		updateSoundIcon();
		soundButton.setOnClickListener(new TestClickListener(this,2));

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	




	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stopping the countdown here and storing progress lets the stored state be resumed later;
		// remainingTime is left for onResume.
		timer.cancel();
		saveAvancementAndCurrentScore();
	}

	public void finishTest() {
		finished=true;
		setContentView(R.layout.wait);
		saveScore();
		resetAvancementAndCurrentScore();
		// The ad is shown only when loaded, ads are not disabled and the activity is still alive;
		// otherwise the score screen opens at once.
		if (interstitialAd != null && !StoreCommon.getNoAdsState(getApplicationContext()) && !this.isFinishing()) {

			interstitialAd.setFullScreenContentCallback(new FullScreenCallback2(this, 2));
			interstitialAd.show(this);

		} else {
			Log.d("TAG", "The interstitial wasn't loaded yet.");
			openScoreScreen();
		}
	}


	public final void openScoreScreen(){
		Intent intent = new Intent();
		intent.setClass(TestActivityTraining.this, ScoreResultTrainingActivity.class);	
		intent.putExtra(SCORE, score);
		// The number of questions comes from the image array length, not a fixed count.
		intent.putExtra(DUREETEST, images.length());
		intent.putExtra(TEMPSTOTAL, (int)totalTime);
		intent.putExtra("testScore",testIndex);
		intent.putExtra(TIMES, times);
		intent.putExtra(GOODANSWERS, goodAnswers);
		intent.putExtra("MOYENNE_MONDE", worldAverage);
		startActivity(intent);
		finish();

	}


	public void saveAvancementAndCurrentScore(){
	    StoreTraining.storeAvancementAndCurrentScore(getApplicationContext(), testIndex, progress, score, goodAnswers, times);
	}	


	public void saveScore() {
		// -1 means no first-try score is stored yet, so the first completed run is recorded
		// locally and sent to the server; every run overwrites the last-try score.
		int scoreFirstTry = StoreTraining.loadScoreFirstTry(getApplicationContext(), testIndex);

		if (scoreFirstTry == -1) {
			SQLServerCommunication
					.storeTrainingScoreFirstTry(testIndex, score);
			StoreTraining.storeScoreFirstTry(getApplicationContext(), testIndex, score);
		}

		StoreTraining.storeScoreLastTry(getApplicationContext(), testIndex, score);
	}
	
	public void resetAvancementAndCurrentScore() {
        // Stored -1 and empty arrays make the next loadAvancementAndScore take the fresh-start
        // branch.
        StoreTraining.storeAvancementAndCurrentScore(getApplicationContext(), testIndex, -1, -1,
				new boolean[0], new int[0]);
	}
	
	public void loadAvancementAndScore(){
		progress = StoreTraining.loadAvancement(getApplicationContext(), testIndex);
		
		// Only a saved progress from 2 to 10 offers a resume; a reset value of -1 or a saved 1
		// falls through to a new game.
		if(progress > 1 && progress <= 10){
			
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setTitle(getResources()
					.getString(fr.galvotro.common.R.string.testDejaCommence))
					.setIcon(fr.galvotro.common.R.drawable.exclamation)
					.setCancelable(false);

			// Layout du menu de playStage
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setPadding(20, 20, 20, 20);
			layout.setWeightSum(2);

			// Nouvelle partie
			Button newGameButton = new Button(this);
			newGameButton.setText(getResources()
					.getString(fr.galvotro.common.R.string.avancement)
					+ " " + "1");
			newGameButton.setBackgroundResource(R.drawable.go_back);
			newGameButton.setTextColor(Color.BLUE);
			// On précise que l'on veut recommencer au début
			newGameButton.setOnClickListener(new TestClickListener(this,0));
			newGameButton.setLayoutParams(new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			// On veut reprendre là où l'on s'était arrêté
			Button go_next = new Button(this);
			go_next.setText(getResources().getString(fr.galvotro.common.R.string.retour)
					+ " "
					+ getResources().getString(fr.galvotro.common.R.string.avancement)
					+ " " + progress);
			go_next.setBackgroundResource(R.drawable.go_next);
			go_next.setTextColor(Color.BLUE);
			go_next.setOnClickListener(new TestClickListener(this,1));
			go_next.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			// On rajoute les deux options dans le layout du menu de
			// l'activité
			layout.addView(newGameButton);
			layout.addView(go_next);

			builder.setView(layout);

			progressDialog = builder.create();
			progressDialog.show();
		}
		else {
			// Fresh start: first question, zero score, then the timer is launched in loadGame.
			progress = 1;
			score = 0;
			loadGame();
		}
	}	
	
	public void loadGame(){

		images = TestsSwitchTraining.getImages(getApplicationContext(), testIndex);
		solutions = TestsSwitchTraining.getSolutions(getApplicationContext(), testIndex);
		
		// On récupère l'image
		testImage = findViewById(
				R.id.imageTest);
		
		// getResourceId returns -1 when the entry has no resource.
		Picasso.get().load(images.getResourceId(progress-1,-1)).into(testImage);
		
		TextView avancement = findViewById(
				R.id.AvancementTest);
		
		avancement.setText(getResources().getString(fr.galvotro.common.R.string.avancement)+ " " + String.valueOf(progress) + " / 10");

		// On récupère l'affichage du timer
		timerText = findViewById(R.id.Timer);

		//On lance le timer
		timer.cancel();
		timer = new MyCount(60800, 500);
		timer.start();
	}
	
	public void loadNextImage(){
		// Image suivante

		// Mise à jour de l'avancement du joueur
		progress++;
		
		// A Compléter s'il s'agit de la dernière d'une série
		if (progress > images.length()) {

			// Past the last image only the timer stops; the caller must check progress and call
			// finishTest, as onFinish does.
			timer.cancel();

		} else {
			
			int nextImage = images.getResourceId(progress-1,-1);
			
			Picasso.get().load(nextImage).into(testImage);
			
			TextView avancement = findViewById(R.id.AvancementTest);
			if(avancement != null)
				avancement.setText(getResources().getString(fr.galvotro.common.R.string.avancement)+ " "+ progress + " / 10");

			//On lance le timer
			timer.cancel();
			timer = new MyCount(60800, 500);
			timer.start();
		}
	}

	/**
	 * Countdown for a single question; both callbacks do nothing while the timer is disabled,
	 * though the countdown still runs.
	 */
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if(timerEnabled) {
				playSound(R.raw.badanswer);
				// A timed-out question counts as wrong with a time of 0 before moving on.
				times[progress - 1] = 0;
				goodAnswers[progress - 1] = false;
				loadNextImage();
				// loadNextImage has already incremented progress, so this catches the step past
				// the final image.
				if (progress > images.length()) {
					finishTest();
				}
			}
		}

        /**
         * Toggled on each tick during the final ten seconds to make the display blink.
         */
        public boolean blinkOn = false;
		@Override
		public void onTick(long millisUntilFinished) {
			if (timerEnabled) {
				remainingTime = millisUntilFinished;
				if (timerText == null) {
					timerText = findViewById(R.id.Timer);
				}
				timerText.setText(String.valueOf(millisUntilFinished / 1000));

				// Below 10000 ms each 500 ms tick alternates between the seconds value and an
				// empty string; playSound does not restart the tick sound while it is still
				// playing.
				if (millisUntilFinished < 10000) {
					playSound(R.raw.tictac10);
					if (blinkOn) {
						timerText.setText(String.valueOf(millisUntilFinished / 1000));
						blinkOn = false;
					} else {
						timerText.setText("");
						blinkOn = true;
					}
				}
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		timer.cancel();
		// Built but not started; onResume, which follows onRestart, replaces it when remainingTime
		// is positive and the test is not finished.
		timer = new MyCount(600+remainingTime, 500);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (remainingTime > 0 && !finished) {
			timer.cancel();
			timer = new MyCount(remainingTime, 500);
			timer.start();
		}
		sessionStartTime = System.currentTimeMillis();
	}

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // The stamp dialog is dismissed so it is not left showing while the activity is paused.
        if(sizedDialog.isShowing()){
            sizedDialog.dismiss();
        }
        StoreCommon.storeTimeSpendInApp(getApplicationContext(), System.currentTimeMillis()-sessionStartTime, R.xml.analytics);
    }

	public final void playSound(int sound) {
		try {
			// Any sound except tictac10 interrupts what is playing; tictac10 starts only when
			// nothing is playing, so repeated tick calls do not restart it.
			if (soundEnabled && (sound != R.raw.tictac10 || mediaPlayer == null || !mediaPlayer.isPlaying())) {

				// Stop if already running, then release the previous player
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
					// The previous player is released before creating a new one so only one player
					// is held at a time.
					mediaPlayer.release();
					mediaPlayer = null;
				}

				// MediaPlayer.create can return null; the resulting exception is swallowed by the
				// catch below, like any other playback failure.
				mediaPlayer = MediaPlayer.create(this, sound);
				mediaPlayer.start();
			}
		} catch (Exception ignored) {
		}
	}

	public final void updateSoundIcon() {
		if (soundEnabled)
			Picasso.get().load(fr.galvotro.common.R.drawable.sound_on).into(soundButton);
		else {
			Picasso.get().load(fr.galvotro.common.R.drawable.sound_off).into(soundButton);
			// Muting also stops a sound that is already playing.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
	}

	public final void updateTimerImage(boolean changed) {
		if (timerEnabled) {
			Picasso.get().load(R.drawable.timerimage).into(timerImage);
			// When the timer is switched back on, the current question restarts with a full 60800
			// ms countdown.
			if (changed) {
				timer.cancel();
				timer = new MyCount(60800, 500);
				timer.start();
			}
		}
		else
			Picasso.get().load(R.drawable.timerimageno).into(timerImage);


	}
}
