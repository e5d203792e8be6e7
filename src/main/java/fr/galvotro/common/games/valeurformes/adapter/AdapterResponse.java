/*
 * Feeds a list or grid with four answer labels held in choices. getView builds a new centred black
 * TextView for each position, sized from the screen width and the screen-size bucket, and plays
 * the appear animation on it. setValues overwrites the four labels and asks attached views to
 * redraw.
 */
package fr.galvotro.common.games.valeurformes.adapter;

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
	public final DisplayMetrics metrics;
	public final Resources resources;
	/**
	 * Four slots: getCount follows this length, and setValues fills exactly this many.
	 */
	public final String[] choices = {"12", "24", "36", "21"};
	
	public AdapterResponse(Context context, DisplayMetrics metrics, Resources resources) {
		this.context = context;
		this.metrics = metrics;
		this.resources = resources;
	}
	public int getCount() {
		return choices.length;
	}
	
	public Object getItem(int position) {
		return choices[position];
	}
	
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell positions apart.
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;
		// A new view is made on every call and convertView is not reused, so the animation replays
		// each time a cell is drawn.
		vi = new TextView(context);
		((TextView) vi).setText(choices[position]);
		// Cell size follows the screen width: on a 1080-pixel-wide screen each cell is 270 by 83
		// pixels (1080/4 and 1080/13 with integer division).
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(metrics.widthPixels / 4, metrics.widthPixels / 13);
		vi.setLayoutParams(lp);
		((TextView) vi).setGravity(Gravity.CENTER);
		((TextView) vi).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		((TextView) vi).setTextColor(Color.BLACK);
		// Overrides the 19 dip default by screen-size bucket; a bucket matching none of the four
		// keeps 19.
		if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			((TextView) vi).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			((TextView) vi).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			((TextView) vi).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			((TextView) vi).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
		}
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.appear);
		vi.startAnimation(myFadeInAnimation);
		return vi;
	}
	
	public void setValues(final Object[] values) {
		for (int i = 0; i < choices.length; i++) {
			// values must have at least four entries, or indexing throws before the redraw is
			// requested.
			choices[i] = String.valueOf(values[i]);
		}
		notifyDataSetChanged();
	}
}
