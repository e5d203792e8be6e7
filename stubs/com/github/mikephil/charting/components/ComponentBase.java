// Stand-in for MPAndroidChart 3.1's ComponentBase: keeps the settings of an axis, legend or description.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * Offsets and text size stay as given; MPAndroidChart converts them to pixels and clamps text size
 * to 6 to 24.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset;
    protected float mYOffset;
    protected Typeface mTypeface;
    protected float mTextSize = 10f;
    protected int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
