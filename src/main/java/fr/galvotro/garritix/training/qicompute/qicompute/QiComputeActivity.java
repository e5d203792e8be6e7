/*
 * Shows the estimated IQ screen. It takes the world-average array from the launching intent,
 * computes the score with IQCalculator, and displays it with its range on a semicircle, plus the
 * player's average and the number of tests done. calculateIQ must run before updateDisplay,
 * because updateDisplay reads the range that call leaves in the calculator. The age spinner
 * listener is given the averages and test count computed here, and an ad view is added only while
 * ads are enabled.
 */
package fr.galvotro.garritix.training.qicompute.qicompute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import fr.galvotro.common.activity.BaseActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.garritix.R;

import java.text.DecimalFormat;
import java.util.Locale;

import unnamed.ActivityClickListener;
import unnamed.AgeSpinnerListener;
import unnamed.AdLayoutListener;

public class QiComputeActivity extends BaseActivity {

    // Semi circle view
    public SemiCircleView semiCircle;
    public TextView qiValueText;
    public ImageView noInternetIcon;
    public IQCalculator iqCalculator;
    public static final int DEFAULT_VALUE = 0;

    //AD
    public FrameLayout adContainer;
    public AdView adView;
    public boolean adLoaded = false;

    /**
     * With tests done, a non-positive score can only be the -2 for missing world averages, so the
     * no-internet icon replaces the number. With no tests done, the text stays visible but empty.
     */
    public final void updateDisplay(float iqScore, int nbTestsDone) {
        if (nbTestsDone != 0 && !(iqScore > 0)) {
            qiValueText.setVisibility(View.GONE);
            noInternetIcon.setVisibility(View.VISIBLE);
        }
        else {
            qiValueText.setVisibility(View.VISIBLE);
            noInternetIcon.setVisibility(View.GONE);
        }
        // The range is drawn only when at least one test is done and the score is positive, using
        // the rangeMin and rangeMax left by the last calculateIQ call.
        if (nbTestsDone >= DEFAULT_VALUE + 1) {
            if (iqScore > 0) {
                semiCircle.setRange(iqCalculator.getRangeMin(), iqCalculator.getRangeMax());
            }
        }
        // Formats with one decimal in the default locale, so 116.03 shows as "116.0". A
        // non-positive score leaves the text empty.
        DecimalFormat dfIQ = new DecimalFormat("#.0");
        String iqTestedStr = "";
        if(iqScore > 0) {
            iqTestedStr = dfIQ.format(iqScore);
        }
        qiValueText.setText(iqTestedStr);

    }

    @Override
    public void onBackPressed() {
        // Back opens a fresh training list and finishes this screen, instead of returning to
        // whatever screen came before.
        Intent mainIntent = new Intent(this, TestListActivityTraining.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.qi_compute);
        this.setupSystemBars();

        //RECUPERER MOYENNE DU MONDE
        double[] moyennesMonde = getIntent().getExtras().getDoubleArray(TestListActivityTraining.MOYENNES_MONDE);

        Button backButton = (Button) findViewById(R.id.buttonBackQICompute);
        backButton.setOnClickListener(new ActivityClickListener(this, 10));

        // Only when the no-ads state is off is an AdView created and added to the container. A
        // global layout listener is then registered on that container.
        if (!StoreCommon.getNoAdsState(getApplicationContext())) {
            adContainer = findViewById(R.id.adViewQiEstimate);
            adView = new AdView(this);
            adContainer.addView(adView);

            ViewTreeObserver vto = adContainer.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new AdLayoutListener(this, 2));
        }

        //Calcul du QI
        iqCalculator = new IQCalculator();

        // These values are computed once, shown below, and also passed to AgeSpinnerListener.
        int nbTestsDone = iqCalculator.calculateNbTestsDone(getApplicationContext());
        double moyennePerso = iqCalculator.calculateMoyennePerso(getApplicationContext());
        double moyenneMonde = iqCalculator.calculateMoyenneMonde(moyennesMonde, getApplicationContext());
        int ageIndex = StoreCommon.getAge(getApplicationContext());

        float iqScore = iqCalculator.calculateIQ(moyennePerso, moyenneMonde, nbTestsDone, ageIndex);

        //Affichage du résultat du QI
        qiValueText = (TextView) findViewById(R.id.qiEstimatedNumber);
        noInternetIcon = (ImageView) findViewById(R.id.noInternet);

        TextView nbTestsDoneTextView = (TextView) findViewById(R.id.nbTestsDone);

        semiCircle = (SemiCircleView) findViewById(R.id.semiCircleView);

        //Update
        updateDisplay(iqScore, nbTestsDone);

        // Uses Locale.US with two decimals, so 6.666 shows as "6.67", while the -1 returned when
        // no test is done shows "-".
        String myAverageScoreString = moyennePerso >=0 ? String.format(Locale.US, "%.2f", moyennePerso) : "-";
        ((TextView)findViewById(R.id.myScore))
                .setText(getResources().getString(fr.galvotro.common.R.string.myAverageScore) + " : " + myAverageScoreString + "/10");
        nbTestsDoneTextView.setText(getResources().getString(fr.galvotro.common.R.string.numberOfTestsDone) + " : " + nbTestsDone + "/" + TestListActivityTraining.NB_REAL_GAMES_TRAINING);

        Spinner ageSpinner = findViewById(R.id.age_spinner);
        ArrayAdapter<CharSequence> adapterAgeRanges = ArrayAdapter.createFromResource(this, R.array.age_ranges, R.layout.qi_compute_custom_spinner_item);
        adapterAgeRanges.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ageSpinner.setAdapter(adapterAgeRanges);
        // The spinner starts at the stored age index, the same index that calculateIQ used above.
        ageSpinner.setSelection(StoreCommon.getAge(getApplicationContext()));
        ageSpinner.setOnItemSelectedListener(new AgeSpinnerListener(this, moyennePerso, moyenneMonde, nbTestsDone));
    }
}
