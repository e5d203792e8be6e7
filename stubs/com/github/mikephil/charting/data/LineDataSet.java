// Stand-in for MPAndroidChart 3.1's LineDataSet: keeps the circle and mode settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

    public enum Mode { CUBIC_BEZIER }

    public int circleColor = 0xFF8CEAFF;
    public float circleRadius = 8f;
    /**
     * The mode is null by default here, while the library defaults to LINEAR.
     */
    public Mode mode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
