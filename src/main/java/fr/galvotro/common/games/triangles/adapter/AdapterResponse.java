/*
 * Shows four answer choices as plain centred text cells, built in code rather than inflated. The
 * choices start with fixed numbers and setValues overwrites them with the string form of the first
 * four given values. Each getView creates a new text view, sizes it from the screen width and the
 * screen-size class, and plays an appear animation on it.
 */
package fr.galvotro.common.games.triangles.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
	 * The array reference is final but its four entries are replaced in place by setValues, and
	 * getItem returns the current text.
	 */
	public final String[] choices = new String[] {
			"12",
			"24",
			"36",
			"21",
	};

	public AdapterResponse(final Context context, final DisplayMetrics metrics,
			final Resources resources) {
		super();
		this.context = context;
		this.metrics = metrics;
		this.resources = resources;
	}

	@Override
	public int getCount() {
		// Always 4, because the array length never changes.
		return choices.length;
	}

	@Override
	public Object getItem(final int position) {
		return choices[position];
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {

		// A fresh view on every call: convertView is ignored and the animation below runs each
		// time an item is redrawn.
		final TextView textView = new TextView(context);
		textView.setText(choices[position]);

		// A quarter of the screen width wide and a tenth high, e.g. 180 by 72 pixels at 720 pixels
		// wide.
		textView.setLayoutParams(new AbsListView.LayoutParams(metrics.widthPixels / 4, metrics.widthPixels/10));
		textView.setPadding(5, 2, 5, 2);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		textView.setTextColor(Color.BLACK);

		// Overrides the 19 dip default with 19, 21, 25 or 33 dip by screen-size class; an
		// undefined class keeps 19.
		if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			} else
			if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			} else
			if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			} else
			if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
			}

		textView.startAnimation(
				AnimationUtils.loadAnimation(context, R.anim.appear));

		return textView;
	}

	/**
	 * Reads exactly four entries, so values needs at least four; later entries are ignored and a
	 * null becomes the text "null".
	 */
	public void setValues(final Object[] values) {
		for (int i = 0; i < choices.length; i++) {
			choices[i] = String.valueOf(values[i]);
		}
		notifyDataSetChanged();
	}
}
