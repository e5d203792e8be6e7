// Stand-in for MPAndroidChart 3.1's AxisBase: keeps an axis' formatter, range, labels and grid settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Label counts are stored unclamped and a null formatter is kept, whereas MPAndroidChart limits
 * counts to 2 to 25 and substitutes a default formatter.
 */
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public boolean granularityEnabled;
    public float granularity = 1f;
    public int labelCount = 6;
    public boolean forceLabels;
    public float axisMinimum = Float.NaN;
    public float axisMaximum = Float.NaN;

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void resetAxisMaximum() {
        axisMaximum = Float.NaN;
    }
}
