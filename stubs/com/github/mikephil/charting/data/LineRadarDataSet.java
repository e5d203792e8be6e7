// Stand-in for MPAndroidChart 3.1's LineRadarDataSet: keeps the line and fill settings.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    public float lineWidth = 2.5f;
    public int fillColor = 0xFF8CEAFF;
    public int fillAlpha = 85;
    public boolean drawFilled;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    /**
     * The width is stored raw, while the library clamps it to 0–10 and converts dp.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }
}
