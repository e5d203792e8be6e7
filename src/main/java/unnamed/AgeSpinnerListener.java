/*
 * Handles the IQ screen's age spinner. Each selection saves the position as the age and recomputes
 * the estimate.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.training.qicompute.qicompute.QiComputeActivity;

/**
 * Age range of the IQ screen: stores the chosen range and shows the estimate for it.
 */
public class AgeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final QiComputeActivity activity;
    /**
     * The averages and test count are captured at construction and never refreshed, so each
     * selection recomputes from the same inputs.
     */
    public final double moyennePerso;
    public final double moyenneMonde;
    public final int nbTestsDone;

    public AgeSpinnerListener(QiComputeActivity activity, double moyennePerso, double moyenneMonde, int nbTestsDone) {
        this.activity = activity;
        this.moyennePerso = moyennePerso;
        this.moyenneMonde = moyenneMonde;
        this.nbTestsDone = nbTestsDone;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position itself is what gets stored, so reordering the spinner's entries
        // changes the meaning of saved ages.
        StoreCommon.setAge(activity.getApplicationContext(), position);
        // The same position goes to calculateIQ, so the stored age and the displayed estimate
        // always agree.
        activity.updateDisplay(activity.iqCalculator.calculateIQ(moyennePerso, moyenneMonde, nbTestsDone, position), nbTestsDone);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
