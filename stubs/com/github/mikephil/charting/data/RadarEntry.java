// Stand-in for MPAndroidChart 3.1's RadarEntry: one radar value.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
