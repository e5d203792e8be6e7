/*
 * Draws a half-circle gauge for values 50 to 150 on a canvas. The gauge is a colour-graded arc, an
 * optional shaded wedge for a value range, and a number label every 10 units. Each onDraw rebuilds
 * the paints and the geometry from the current view size. setRange stores the two bounds that
 * onDraw reads, then requests a redraw.
 */
package fr.galvotro.garritix.training.qicompute.qicompute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class SemiCircleView extends View {
    /**
     * The scale runs from minValue at canvas angle 180°, the left end, to maxValue at 360°, the
     * right end, so 100 units cover 180 degrees.
     */
    public final int minValue = 50;
    public final int maxValue = 150;

    /**
     * A value of -1 in either bound means no range is set, and onDraw then skips the wedge;
     * setRange overwrites both bounds together.
     */
    public int rangeStart = -1;
    public int rangeEnd = -1;

    public Paint arcPaint;
    public Paint tickPaint;
    public Paint labelPaint;
    public Paint valuePaint;
    public Paint fillPaint;
    public RectF arcBounds;

    public SemiCircleView(Context context) {
        super(context);
    }
    public SemiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SemiCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every size scales with the view width using integer division; a 600 px wide view gets
        // tick stroke 5, label text 19 and arc stroke 16.
        int rightTickWidth = getWidth()/106;
        int textSize = getWidth()/31;
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(getWidth()/36);

        tickPaint = new Paint();
        tickPaint.setColor(Color.rgb(136,170,170));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(rightTickWidth);

        labelPaint = new Paint();
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint();
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(getWidth()/35);
        valuePaint.setTextAlign(Paint.Align.LEFT);

        fillPaint = new Paint();
        fillPaint.setColor(Color.rgb(136,170,170));
        fillPaint.setStyle(Paint.Style.FILL);

        arcBounds = new RectF();

        int geometricViewWidth = getWidth();
        // The height is stretched by 1.5 so the centre sits three quarters of the way down and
        // only the upper half circle fits in the view; a 600x300 view gives centre (300,225) and
        // radius min(600,450)/2 - 600/30 = 205.
        int geometricViewHeight = (int) (getHeight()*1.5f);
        int centerX = geometricViewWidth/2;
        int centerY = geometricViewHeight/2;
        int geometricRealRadius = Math.min(geometricViewWidth, geometricViewHeight)/2;

        geometricRealRadius = geometricRealRadius-geometricViewWidth/30;
        arcBounds.set(centerX - geometricRealRadius, centerY - geometricRealRadius,
                centerX + geometricRealRadius, centerY + geometricRealRadius);

        // degrade de couleurs sur la moitie superieure du cercle
        final int[] mColorBounds = new int[]{0xFF8B00FF,
                0xFF4B0082,0xFF0000FF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF7F00,0xFFFF0000};
        // Sweep positions 0.5 to 1 map to canvas angles 180° to 360°, so the seven colours spread
        // over the drawn upper half only.
        SweepGradient mGradient = new SweepGradient(centerX, centerY, mColorBounds, new float[]{0.5f, 0.58f, 0.66f, 0.74f, 0.82f, 0.9f, 1f});
        arcPaint.setShader(mGradient);

        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);

        if (rangeStart >= 0 && rangeEnd >= 0) {

            // For a range of 90..110, the start is 180 + 0.4*180 = 252° and the sweep is 0.2*180 =
            // 36°.
            float rangeAngleStart = 180f + ((float)(rangeStart - minValue)/(maxValue - minValue))*180f;
            float rangeAngleFinal = ((float)(rangeEnd - rangeStart)/(maxValue - minValue))*180f;

            // One line per degree, from the centre to 97% of the radius, fills the wedge; the
            // 90..110 example draws 37 lines from 252° to 288°.
            for (float i = rangeAngleStart ; i <= rangeAngleStart+rangeAngleFinal ; i += 1) {
                float angle = (float) Math.toRadians(i);
                float startX = (float) (geometricRealRadius * Math.cos(angle))*0.97f + centerX;
                float startY = (float) (geometricRealRadius * Math.sin(angle))*0.97f + centerY;

                canvas.drawLine(centerX, centerY, startX, startY, tickPaint);

            }
        }

        // Draws eleven labels, 50 to 150 in steps of 10, at 87% of the radius; 100 lands at 270°,
        // the top of the arc.
        for (int i = minValue; i <= maxValue; i += 10) {

            float angle = 180f + ((float)(i - minValue)/(maxValue - minValue))*180f;
            angle = (float) Math.toRadians(angle);
            float startX = (float) (geometricRealRadius * Math.cos(angle))*0.87f + centerX;
            float startY = (float) (geometricRealRadius * Math.sin(angle))*0.87f + centerY;

            canvas.drawText(String.valueOf(i), startX, startY, labelPaint);
        }

    }

    public void setRange(int startValue, int endValue) {
        this.rangeStart = startValue;
        this.rangeEnd = endValue;

        // Schedules a new onDraw so the changed wedge appears.
        invalidate();
    }
}
