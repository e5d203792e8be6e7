// Stand-in for MPAndroidChart 3.1's XAxis: keeps the label position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }
}
