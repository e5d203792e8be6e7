/*
 * Shows the four answer choices of a sequence question as animated text cells in a list or grid
 * view. setValues replaces the labels with the generated choices and calls notifyDataSetChanged.
 * Each view built afterwards plays the appear animation.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.galvotro.common.R;

public class AdapterResponse extends BaseAdapter {

    public final Context context;
    public final String[] responseLabels;
    public final DisplayMetrics displayMetrics;
    public final Resources resources;

    public AdapterResponse(Context c, DisplayMetrics displayMetrics, Resources resources) {
        // Placeholder labels shown until setValues is called. The length of four sets getCount and
        // the number of values setValues reads.
        this.responseLabels = new String[]{"12","24","36","21"};
        context = c;
        this.displayMetrics = displayMetrics;
        this.resources = resources;
    }

    public int getCount() {
        return responseLabels.length;
    }

    public Object getItem(int position) {
        return responseLabels[position];
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is created each time and convertView is not reused. Because of that,
        // the animation below plays again whenever the list rebinds, including after setValues.
        TextView textView = new TextView(context);
        textView.setText(responseLabels[position]);
        textView.setLayoutParams(new AbsListView.LayoutParams(displayMetrics.widthPixels/4, displayMetrics.widthPixels/10));
        textView.setPadding(5, 2, 5, 2);
        textView.setGravity(Gravity.CENTER);
        // The default size of 19 is replaced by the screen bucket: 19 for small, 21 for normal, 25
        // for large and 33 for xlarge. Each is one unit larger than the question cells.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
        textView.setTextColor(Color.BLACK);
        if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,33);
        // The animation is loaded and started per view. Unlike the question cells, these cells
        // keep their default clickability.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.appear);
        textView.startAnimation(anim);

        return textView;
    }

    /**
     * Needs at least four values. Each one is turned into a string with String.valueOf before the
     * list is told to redraw.
     */
    public void setValues(Object[] values) {
        for (int i = 0; i<this.responseLabels.length;++i) {
            this.responseLabels[i] = String.valueOf(values[i]);
        }
        notifyDataSetChanged();
    }
}
