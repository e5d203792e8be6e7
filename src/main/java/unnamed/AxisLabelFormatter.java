package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Chart labels. Kind 4: the training result's time axis, whole seconds.
 */
public class AxisLabelFormatter extends ValueFormatter {

    public final int kind;

    public AxisLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (kind) {
            case 4:
                return (int) value + " s";
            default:
                return super.getFormattedValue(value);
        }
    }
}
