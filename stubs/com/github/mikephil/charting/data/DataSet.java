// Stand-in for MPAndroidChart 3.1's DataSet: keeps the entries, label, colours, formatter and value settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private final String label;
    public int[] colors = {0xFF8CEAFF};
    public ValueFormatter valueFormatter;
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public float valueTextSize = 17f;
    public int valueTextColor = 0xFF000000;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    /**
     * Null entries stay null here, while the library substitutes an empty list and computes
     * min/max.
     */
    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        this.label = label;
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setColor(int color) {
        colors = new int[] {color};
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    /**
     * The size is stored as given, while the library converts it from dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
