// Stand-in for MPAndroidChart 3.1's IDataSet: what chart data reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    T getEntryForIndex(int index);

    void setValueFormatter(ValueFormatter f);

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);

    void setValueTextColor(int color);
}
