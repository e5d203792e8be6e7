// Stand-in for MPAndroidChart 3.1's BarChart: keeps its bar settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/**
 * The settings sit in public fields, while MPAndroidChart keeps them private behind getters.
 */
public class BarChart extends BarLineChartBase<BarData> {
    public boolean drawBarShadow;
    public boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }
}
