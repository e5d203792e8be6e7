// Stand-in for MPAndroidChart 3.1's YAxis: keeps the label position.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public YAxisLabelPosition position;

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }
}
