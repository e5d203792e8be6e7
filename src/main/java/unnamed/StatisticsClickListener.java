/*
 * Click handler for the statistics screen; the kind fixed at construction picks the action. The
 * two chart kinds call setChart and then setData with the same chart number, and kind 2 closes the
 * activity.
 */
package unnamed;

import android.view.View;

import fr.galvotro.garritix.statistics.StatisticsActivity;

/**
 * Statistics buttons. Kind 0: success rates; 1: answer times; 2: back.
 */
public class StatisticsClickListener implements View.OnClickListener {

    public final StatisticsActivity activity;
    public final int kind;

    public StatisticsClickListener(StatisticsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The chart number is kind + 1, and both charts pass the last index of
                // imageResources.
                activity.setChart(1);
                activity.setData(1, activity.imageResources.length() - 1);
                break;
            case 1:
                activity.setChart(2);
                activity.setData(2, activity.imageResources.length() - 1);
                break;
            case 2:
                activity.finish();
                break;
        }
    }
}
