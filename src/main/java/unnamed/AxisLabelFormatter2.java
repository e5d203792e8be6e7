/*
 * Labels the points axis of the competition result with the truncated value and the localized word
 * for points.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;

/**
 * Labels of the competition result's points axis: whole points.
 */
public class AxisLabelFormatter2 extends ValueFormatter {

    public final ScoreResultCompetitionActivity activity;

    public AxisLabelFormatter2(ScoreResultCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value) {
        // The value truncates toward zero, so 37.9 shows as 37 followed by the points string.
        return (int) value + " " + activity.getString(fr.galvotro.common.R.string.points);
    }
}
