/*
 * Shows the six terms of a sequence question as fixed-size, non-interactive text cells in a list
 * or grid view. Placeholder labels are replaced through setValues, which copies new values as
 * strings and triggers a redraw.
 */
package fr.galvotro.common.games.chiffres.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdapterQuestion extends BaseAdapter {

    public final Context context;
    public final String[] questionLabels;
    public final DisplayMetrics displayMetrics;
    public final Resources resources;

    public AdapterQuestion(Context c, DisplayMetrics displayMetrics, Resources resources) {
        // Placeholder labels shown until setValues is first called. The array length of six sets
        // getCount.
        this.questionLabels = new String[] {"11","22","33","44","55","?"};
        context = c;
        this.displayMetrics = displayMetrics;
        this.resources = resources;
    }

    public int getCount() {
        return questionLabels.length;
    }

    public Object getItem(int position) {
        return questionLabels[position];
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored, so no view is
        // recycled.
        TextView textView = new TextView(context);
        textView.setText(questionLabels[position]);
        // The cell is a quarter of the screen width wide and a tenth of it high. On a
        // 1080-pixel-wide screen that is 270 by 108 pixels.
        textView.setLayoutParams(new AbsListView.LayoutParams(displayMetrics.widthPixels/4, displayMetrics.widthPixels/10));
        textView.setPadding(5, 2, 5, 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // The screen-size bucket overrides the default size: 18 for small, 20 for normal, 24 for
        // large and 32 for xlarge. An undefined bucket keeps the 18 set just before.
        if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        // Turning off clicking and focus leaves touches to the containing list rather than to the
        // cell.
        textView.setClickable(false);
        textView.setFocusable(false);
        return textView;
    }

    /**
     * Reads values[0] to values[5]. A shorter array throws ArrayIndexOutOfBoundsException and
     * extra entries are ignored. The "?" slot is converted like any other value.
     */
    public void setValues(Object[] values) {
        for (int i = 0; i < this.questionLabels.length; ++i) {
            questionLabels[i] = String.valueOf(values[i]);
        }
        notifyDataSetChanged();
    }
}
