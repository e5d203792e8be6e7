package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Chart labels. Kind 5: the statistics radar's axes, numbered 1 to 15 like the header images;
 * 6: a success rate in %; 7: a time in seconds.
 */
public class AxisLabelFormatter extends ValueFormatter {

    public final int kind;

    public AxisLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (kind) {
            case 5:
                return String.valueOf((int) value + 1);
            case 6:
                return (int) value + " %";
            case 7:
                return (int) value + " s";
            default:
                return String.valueOf(value);
        }
    }
}
