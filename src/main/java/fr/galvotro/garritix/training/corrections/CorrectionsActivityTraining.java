/*
 * Shows the correction images of one training test, one at a time. onCreate reads the test index
 * from the "testCorrection" extra and builds the title. It then gets the image locations from
 * TestsSwitchTraining and loads the first one through Picasso. The navigation listeners get this
 * activity and both arrow buttons, and loadImage reads currentQuestion to choose the entry.
 * onResume and onPause bracket each visible stretch so the time on screen is stored.
 */
package fr.galvotro.garritix.training.corrections;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.galvotro.common.activity.BaseActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.training.TestsSwitchTraining;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.garritix.R;

import unnamed.ActivityClickListener;
import unnamed.NavigationClickListener;
import unnamed.ImageLoadCallback;

public class CorrectionsActivityTraining extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    public String[] corrections;


    public ImageView correctionImage;
    public ProgressBar progressBar;
    /**
     * One-based, because loadImage subtracts one: a value of 1 shows corrections[0].
     */
    public int currentQuestion = 1;
    public TextView avancementView;
    public long resumeTime;

    /**
     * Shows the spinner before the load starts. It needs corrections, progressBar and
     * correctionImage to be set first, as onCreate does before calling it.
     */
    public final void loadImage() {
        progressBar.setVisibility(View.VISIBLE);
        Picasso.get().load(corrections[currentQuestion - 1]).into(correctionImage, new ImageLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Goes to the training test list rather than the previous screen, and finishes so this
        // screen leaves the back stack.
        Intent intent = new Intent(this, TestListActivityTraining.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.training_corrections_no_ads);
        super.setupSystemBars();

        int testNumber = getIntent().getExtras().getInt("testCorrection");
        TextView correctionTrainingTitle = (TextView) findViewById(R.id.correctionTrainingTitle);
        String testString = getResources().getString(fr.galvotro.common.R.string.test);
        String[] listTestsQITraining = getResources().getStringArray(R.array.listTestsQITraining);
        String[] listTestsQITrainingNumber = getResources().getStringArray(R.array.listTestsQITrainingNumber);
        // For testNumber 0 the title is the test label, then 1, then a dash, then entry 0 of both
        // title arrays.
        correctionTrainingTitle.setText(testString + " " + (testNumber + 1) + " - " + listTestsQITraining[testNumber] + " " + listTestsQITrainingNumber[testNumber]);



        corrections = TestsSwitchTraining.getCorrections(getApplicationContext(), testNumber);

        correctionImage = findViewById(R.id.imageCorrection);
        progressBar = findViewById(R.id.progressBar);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        progressDrawable.setColorFilter(0xFF22AADD, PorterDuff.Mode.MULTIPLY);
        loadImage();

        avancementView = findViewById(R.id.correctionsAvancementTest);
        // The total of 10 is fixed here and is not read from the length of corrections.
        avancementView.setText(getResources().getString(fr.galvotro.common.R.string.avancement) + " " + currentQuestion + " / 10");

        Button OKButton = findViewById(R.id.buttonOKCorrection);
        OKButton.setOnClickListener(new ActivityClickListener(this, 1));
        OKButton.setText(getResources().getString(fr.galvotro.common.R.string.ok));

        Button backButton = findViewById(R.id.backCorrection);
        // Hidden at first, since the first correction has none before it.
        backButton.setVisibility(View.INVISIBLE);
        Button forwardButton = findViewById(R.id.nextCorrection);
        backButton.setOnClickListener(new NavigationClickListener(this, backButton, forwardButton, 0));
        forwardButton.setOnClickListener(new NavigationClickListener(this, backButton, forwardButton, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the milliseconds since the last onResume: resumed at 10000 and paused at 25000
        // stores 15000.
        StoreCommon.storeTimeSpendInApp(this.getApplicationContext(), System.currentTimeMillis() - resumeTime, R.xml.analytics);
    }
}
