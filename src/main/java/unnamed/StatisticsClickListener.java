package unnamed;

import android.view.View;

import fr.galvotro.garritix.statistics.StatisticsActivity;

/**
 * Statistics buttons. Kind 0: success rates; 1: answer times; 2: back.
 */
public class StatisticsClickListener implements View.OnClickListener {

    public final StatisticsActivity a;
    public final int kind;

    public StatisticsClickListener(StatisticsActivity a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                a.setChart(1);
                a.setData(1, a.imageResources.length() - 1);
                break;
            case 1:
                a.setChart(2);
                a.setData(2, a.imageResources.length() - 1);
                break;
            case 2:
                a.finish();
                break;
        }
    }
}
