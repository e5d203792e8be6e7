/*
 * Shows a single shape grid and its total as a one-item list adapter. setValues stores the values
 * array with the round and square values and requests a redraw. getView builds the row, gives its
 * grid a child AdapterQuestionValeurForme that reads cells 20-28, and shows values[29] in red as
 * the total, or a question mark for Integer.MAX_VALUE. Sizes, padding and text size follow the
 * screen width and the configured screen-size class.
 */
package fr.galvotro.common.games.valeurformes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fr.galvotro.common.R;

import unnamed.TextFormatter;

public class AdapterQuestion3 extends BaseAdapter {

	public final Context context;
	/**
	 * Static, so each construction replaces the inflater shared by every instance and used in
	 * getView.
	 */
	public static LayoutInflater inflater = null;
	/**
	 * One entry fixes getCount at 1.
	 */
	public final int[] imageIds = {
			R.drawable.valeurforme
	};
	public final DisplayMetrics displayMetrics;
	/**
	 * Must hold at least 30 entries: the grid reads 20-28 and the total is read from 29.
	 */
	public Object[] values;
	public int roundValue;
	public int squareValue;
	public AdapterQuestionValeurForme adapter;
	public View rowView;
	public final Resources resources;

	public AdapterQuestion3(Context context, DisplayMetrics displayMetrics, Resources resources) {
		this.context = context;
		this.displayMetrics = displayMetrics;
		this.resources = resources;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call, overwriting rowView; convertView is not used.
		rowView = inflater.inflate(R.layout.valeurforme, null);
		ImageView image = (ImageView) rowView.findViewById(R.id.valeurformeimage);
		image.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.5f);
		image.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5f);
		GridView gridView = (GridView) rowView.findViewById(R.id.valeurformegrid);
		// The child grid gets metrics from the default display; the cast requires context to be an
		// Activity.
		DisplayMetrics realMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(realMetrics);

		// The child maps MIN_VALUE cells to empty before comparing shapes, so a MIN_VALUE triangle
		// value never produces a triangle.
		adapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, Integer.MIN_VALUE);
		adapter.setValues(values, 20);
		// Image and grid are square at width/2.5, which is 432 px at 1080.
		gridView.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.5f);
		gridView.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5f);
		gridView.setAdapter(adapter);
		int padX = displayMetrics.widthPixels / 11;
		int padY = displayMetrics.widthPixels / 50;
		// Padding order is left, top, right, bottom: 98 px left and top, and 21 px right and
		// bottom, at 1080 px.
		gridView.setPadding(padX, padX, padY, padY);

		TextView total = (TextView) rowView.findViewById(R.id.total);

		// Default 20 dip, which large screens keep. Small uses 15, normal and undefined 17, and
		// xlarge 26.
		int textSize = 20;
		int size = (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			textSize = 15;
			rowView.setPadding(0, 0, 0, 0);
			// Small screens shrink image and grid to width/3.05 (354 px at 1080) and drop the
			// grid's right and bottom padding.
			image.getLayoutParams().height = (int) (displayMetrics.widthPixels / 3.05f);
			image.getLayoutParams().width = (int) (displayMetrics.widthPixels / 3.05f);
			gridView.getLayoutParams().height = (int) (displayMetrics.widthPixels / 3.05f);
			gridView.getLayoutParams().width = (int) (displayMetrics.widthPixels / 3.05f);
			padX = displayMetrics.widthPixels / 18;
			gridView.setPadding(padX, padX, 0, 0);
			padX = displayMetrics.widthPixels / 59;
			total.setPadding(padX, padX, 0, 0);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			textSize = 17;
			// Screens 480 px high or less get no top padding; taller ones get height/50, which is
			// 38 px at 1920.
			if (displayMetrics.heightPixels <= 480)
				rowView.setPadding(0, 0, 0, 0);
			else
				rowView.setPadding(0, displayMetrics.heightPixels / 50, 0, 0);
			padX = displayMetrics.widthPixels / 45;
			total.setPadding(padX, padX, 0, 0);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			rowView.setPadding(0, displayMetrics.heightPixels / 25, 0, 0);
			padX = displayMetrics.widthPixels / 39;
			total.setPadding(padX, padX, 0, 0);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			textSize = 26;
			rowView.setPadding(0, displayMetrics.heightPixels / 21, 0, 0);
			padX = displayMetrics.widthPixels / 35;
			total.setPadding(padX, padX, 0, 0);
		} else {
			textSize = 17;
		}
		// Unlike the multi-grid adapters, this total is drawn in red.
		total.setTextColor(Color.RED);
		total.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		String text = "  ?";
		Object texteAfficher = values[29];
		// Integer.MAX_VALUE keeps "  ?". A null slot throws on unboxing, and a non-Integer slot
		// throws ClassCastException.
		if ((Integer) texteAfficher != Integer.MAX_VALUE) {
			// One-character values are padded with two spaces and two-character values with one;
			// longer values show unchanged.
			if (String.valueOf(texteAfficher).length() == 1) {
				text = TextFormatter.pad(texteAfficher, "  ");
			} else if (String.valueOf(texteAfficher).length() == 2) {
				text = TextFormatter.pad(texteAfficher, " ");
			} else {
				text = String.valueOf(texteAfficher);
			}
		}
		total.setText(text);
		return rowView;
	}

	/**
	 * All fields are assigned before notifyDataSetChanged, so the rebuilt row sees the new values.
	 */
	public void setValues(Object[] values, int roundValue, int squareValue) {
		this.values = values;
		this.roundValue = roundValue;
		this.squareValue = squareValue;
		this.notifyDataSetChanged();
	}
}
