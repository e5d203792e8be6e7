// Stand-in for MPAndroidChart 3.1's ChartData: keeps the data sets; value settings go to each set, as in the library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public ChartData(List<T> sets) {
        mDataSets = sets;
    }

    /**
     * An index out of range throws here, while the library returns null.
     */
    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /**
     * This stub adds null too, while the library skips null and updates min/max.
     */
    public void addDataSet(T set) {
        mDataSets.add(set);
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T set : mDataSets)
            set.setValueFormatter(f);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets)
            set.setDrawValues(enabled);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets)
            set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets)
            set.setValueTextColor(color);
    }
}
