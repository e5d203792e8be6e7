/*
 * Formats chart values by kind, from empty labels to whole seconds, points, percentages and
 * 1-based axis numbers.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import fr.galvotro.garritix.save.StoreCompetition;

/**
 * Chart labels. Kind 0: the competition result's time axis, left without labels; 1: the time of
 * a question, whole seconds; 2 and 3: the points of a question. Kind 4: the training result's
 * time axis, whole seconds. Kind 5: the statistics radar's axes, numbered 1 to 15 like the header
 * images; 6: a success rate in %; 7: a time in seconds.
 */
public class AxisLabelFormatter extends ValueFormatter {

    public final int kind;

    public AxisLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (kind) {
            case 0:
                return "";
            case 2:
            case 3:
                return StoreCompetition.df.format(value);
            case 1:
            case 4:
            case 7:
                // The int cast truncates, so 12.8 shows as "12 s".
                return (int) value + " s";
            case 5:
                // Radar indices start at 0, so index 0 shows as "1".
                return String.valueOf((int) value + 1);
            case 6:
                return (int) value + " %";
            default:
                // Unknown kinds fall back to the chart library's default text.
                return super.getFormattedValue(value);
        }
    }
}
