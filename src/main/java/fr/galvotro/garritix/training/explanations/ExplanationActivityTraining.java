/*
 * Shows the explanation text and image for one test, chosen by the "test" index and
 * "testIsTraining" extras. It uses a layout with or without an ad banner depending on the ad-free
 * status. Back returns to the matching test list. The lifecycle hooks report start and stop to
 * analytics and add the time between each resume and pause to UsageStats.
 */
package fr.galvotro.garritix.training.explanations;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adincube.sdk.BannerView;

import fr.galvotro.garritix.R;
import fr.galvotro.garritix.competition.TestListActivityCompetition;
import fr.galvotro.garritix.training.TestListActivityTraining;

import unnamed.AdBannerHelper;
import unnamed.GoogleAnalyticsHolder;
import unnamed.UsageStats;

/**
 *	Shows the description and image of a test.
 */

public class ExplanationActivityTraining extends Activity {
    /**
     * Chosen by the intent extra. It selects both the text and image arrays and the list that back
     * returns to.
     */
    private boolean isTraining;
    /**
     * Static, so it is shared by all instances. onResume writes it and onPause reads it. For
     * example, a resume at 10000 ms and a pause at 13500 ms add 3500 ms.
     */
    private static long lastResumeTime;

    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalyticsHolder.getInstance(this).newTracker(R.xml.global_tracker);
        GoogleAnalyticsHolder.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The banner is looked up only in the ad layout, since only that branch loads one.
        if (UsageStats.isAdFree(this.getApplicationContext())) { // show no ad
            this.setContentView(R.layout.explanation_training_no_ad);
        } else { // show ad
            this.setContentView(R.layout.explanation_training);

            final BannerView adBanner = (BannerView) this.findViewById(R.id.adBanner);
            AdBannerHelper.loadBanner(adBanner);
        }
        Bundle extras = this.getIntent().getExtras();
        // Zero-based index into the resource arrays below. Each array used must have an entry at
        // this index.
        int numTest = extras.getInt("test");
        this.isTraining = extras.getBoolean("testIsTraining");

        TextView description = (TextView) this.findViewById(R.id.descriptionTest);
        //making strings
        String instructions = this.getResources().getString(R.string.explanationInstructions);
        String tapToCont = this.getResources().getString(R.string.tapToContinue);
        TypedArray imgs;
        if (this.isTraining) {
            String[] tabDes = this.getResources().getStringArray(R.array.training_description);
            String[] mode = this.getResources().getStringArray(R.array.mode);
            imgs = this.getResources().obtainTypedArray(R.array.training_img);
            // The shown number is one-based. For numTest 2, the text is instructions, "3 - ",
            // description[2], mode[2], " - " and the tap prompt.
            description.setText(instructions + " " + (numTest + 1) + " - " + tabDes[numTest] + " " + mode[numTest] + " - " + tapToCont);
        } else {
            String[] tabDes = this.getResources().getStringArray(R.array.global_description);
            imgs = this.getResources().obtainTypedArray(R.array.global_img);
            // Competition tests show only the description and the tap prompt, with no number or
            // mode.
            description.setText(tabDes[numTest] + " - " + tapToCont);
        }

        ImageView image = (ImageView) this.findViewById(R.id.imageTest);
        // -1 is the fallback id returned when the array has no resource at numTest.
        image.setImageResource(imgs.getResourceId(numTest, -1));
        // The TypedArray is released once its resource id has been read.
        imgs.recycle();


        Button back = (Button) this.findViewById(R.id.Back);


        final Activity activity = this;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Routes through the overridden onBackPressed, so the button and the system back
                // key behave the same.
                activity.onBackPressed();
            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent goToTestListActivityTraining;
        // Training goes to the training list and anything else to the competition list.
        if (this.isTraining) {
            goToTestListActivityTraining = new Intent(this, TestListActivityTraining.class);
        } else {
            goToTestListActivityTraining = new Intent(this, TestListActivityCompetition.class);
        }
        this.startActivity(goToTestListActivityTraining);
        // Finishing this activity keeps the explanation screen from staying on the back stack
        // after the list is started.
        this.finish();
    }

    @Override
    public void onStop() {
        super.onStop();

        GoogleAnalyticsHolder.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UsageStats.addTimeSpent(this.getApplicationContext(), System.currentTimeMillis() - ExplanationActivityTraining.lastResumeTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ExplanationActivityTraining.lastResumeTime = System.currentTimeMillis();
    }
}
