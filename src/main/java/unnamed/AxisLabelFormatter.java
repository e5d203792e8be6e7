package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import fr.galvotro.garritix.save.StoreCompetition;

/**
 * Chart labels. Kind 0: the competition result's time axis, left without labels; 1: the time of
 * a question, whole seconds; 2 and 3: the points of a question.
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
            case 1:
                return (int) value + " s";
            case 2:
            case 3:
                return StoreCompetition.df.format(value);
            default:
                return super.getFormattedValue(value);
        }
    }
}
