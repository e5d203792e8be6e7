/*
 * Shows the worked example image and title for one test, opened from either the training list or
 * the competition list. The "testIsTraining" extra picks which index extra to read, which title
 * format and demo-image array to use, and where the back key leads. Without the no-ads flag, a
 * second layout is used and an AdView is added to its container, with a layout listener attached.
 * Time on screen is stored between onResume and onPause.
 */
package fr.galvotro.garritix.training.explanations;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import fr.galvotro.common.R;
import fr.galvotro.common.activity.BaseActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.training.list.TestListActivityTraining;

import unnamed.ActivityClickListener;
import unnamed.AdLayoutListener;

public class ExplanationActivity extends BaseActivity {


    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreate from the extras and read again by onBackPressed.
     */
    public boolean isTraining;
    public AdView adView;
    public FrameLayout adContainer;
    public boolean adShown = false;
    public long resumeTime;

    @Override
    public void onBackPressed() {
        Intent intent;

        // Returns to whichever list opened this screen, then finishes so this screen is not kept
        // on the back stack.
        if (isTraining) {
            intent = new Intent(this, TestListActivityTraining.class);
        } else {
            intent = new Intent(this, TestListActivityCompetition.class);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int testNumber;

        // The two layouts come from different R classes: the no-ads one from the imported common
        // R, the ad one from the app's own fr.garritix.R.
        if (StoreCommon.getNoAdsState(getApplicationContext())) {

            setContentView(R.layout.training_explanation_no_ads);
            super.setupSystemBars();
        } else {
            setContentView(fr.garritix.R.layout.training_explanation);
            super.setupSystemBars();

            adContainer = findViewById(fr.garritix.R.id.adViewExplanation);
            adView = new AdView(this);
            adContainer.addView(adView);
            // The listener fires on global layout passes of the container's view tree, which
            // happen after the container is attached.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
        }

        Bundle bundle = getIntent().getExtras();

        isTraining = bundle.getBoolean("testIsTraining");

        TypedArray listTestDemo;

        if (isTraining) {
            testNumber = bundle.getInt("testDemoTraining");
        } else {
            testNumber = bundle.getInt("testDemoCompetition");
        }

        TextView exampleTitle = findViewById(R.id.TrainingExampleTitle);
        String testString = getResources().getString(R.string.test);
        String exampleString = getResources().getString(R.string.exemple);
        int displayedTestNumber = testNumber + 1;

        if (isTraining) {
            String[] listTestQI = getResources().getStringArray(fr.garritix.R.array.listTestsQITraining);
            String[] listTestQITrainingNumber = getResources().getStringArray(fr.garritix.R.array.listTestsQITrainingNumber);
            listTestDemo = getResources().obtainTypedArray(fr.garritix.R.array.listTestDemoTraining);
            String title = listTestQI[testNumber];
            String titleNumber = listTestQITrainingNumber[testNumber];
            // For training index 2 the title is the test label, then 3, a dash, the title and
            // number from entry 2, a dash, and the example label.
            exampleTitle.setText(testString + " " + displayedTestNumber + " - " + title + " " + titleNumber + " - " + exampleString);
        } else {
            String[] listTestQI = getResources().getStringArray(R.array.listTestsQICompetition);
            listTestDemo = getResources().obtainTypedArray(fr.garritix.R.array.listTestDemoCompetition);
            String title = listTestQI[testNumber];
            // Competition titles carry no test number, only the title and the example label.
            exampleTitle.setText(title + " - " + exampleString);
        }


        ImageView demo = findViewById(R.id.imageDemo);
        // getResourceId returns -1 when the entry at testNumber holds no resource.
        Picasso.get().load(listTestDemo.getResourceId(testNumber, -1)).into(demo);

        // The TypedArray is recycled once the id is read, since nothing later uses it.
        listTestDemo.recycle();

        Button back = findViewById(R.id.buttonOKExplanation);
        back.setOnClickListener(new ActivityClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the elapsed milliseconds since onResume set resumeTime.
        StoreCommon.storeTimeSpendInApp(this.getApplicationContext(), System.currentTimeMillis() - resumeTime, fr.garritix.R.xml.analytics);
    }
}
