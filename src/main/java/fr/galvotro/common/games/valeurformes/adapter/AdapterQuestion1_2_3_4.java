/*
 * Shows four shape grids, each with its total, as a four-item list adapter. setValues stores the
 * shared values array with the round, square and triangle values and then requests a redraw.
 * getView inflates a row for each position, sizes it from the screen width, and gives its grid a
 * child AdapterQuestionValeurForme for the ten-slot block at offset 0, 10, 20 or 30. formatValue
 * turns that block's last slot into the total label, and the screen-size class picks the text size
 * and padding.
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

public class AdapterQuestion1_2_3_4 extends BaseAdapter {

	public final Context context;
	/**
	 * Static, so each construction replaces the inflater shared by every instance and used in
	 * getView.
	 */
	public static LayoutInflater inflater = null;
	/**
	 * Four entries fix getCount at 4; the ids are only returned by getItem.
	 */
	public final int[] imageIds = {
			R.drawable.valeurforme,
			R.drawable.valeurforme,
			R.drawable.valeurforme,
			R.drawable.valeurforme
	};
	public final DisplayMetrics displayMetrics;
	public final Resources resources;
	/**
	 * Four blocks of ten: cells at offset to offset+8 and the total at offset+9, so at least 40
	 * entries are needed.
	 */
	public Object[] values;
	public int roundValue;
	public int squareValue;
	public int triangleValue;
	public AdapterQuestionValeurForme firstAdapter;
	public AdapterQuestionValeurForme secondAdapter;
	public AdapterQuestionValeurForme thirdAdapter;
	public AdapterQuestionValeurForme fourthAdapter;
	/**
	 * Holds only the most recently built row, because getView overwrites it on every call.
	 */
	public View rowView;

	public AdapterQuestion1_2_3_4(Context context, DisplayMetrics displayMetrics, Resources resources) {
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

		// A fresh row is inflated on every call and convertView is not used.
		rowView = inflater.inflate(R.layout.valeurforme, null);
		ImageView image = (ImageView) rowView.findViewById(R.id.valeurformeimage);
		// Image and grid are square at width/2.5, which is 432 px at 1080.
		image.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.5f);
		image.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5f);
		GridView gridView = (GridView) rowView.findViewById(R.id.valeurformegrid);
		gridView.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.5f);
		gridView.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5f);
		int padX = displayMetrics.widthPixels / 11;
		int padY = displayMetrics.widthPixels / 50;
		// Padding order is left, top, right, bottom: 98 px left and top, and 21 px right and
		// bottom, at 1080 px.
		gridView.setPadding(padX, padX, padY, padY);
		// Child grids get metrics from the default display, not displayMetrics; the cast requires
		// context to be an Activity.
		DisplayMetrics realMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(realMetrics);
		// Position p uses offset p*10, so position 3 shows cells 30-38.
		if (position == 0) {
			firstAdapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, triangleValue);
			firstAdapter.setValues(values, 0);
			gridView.setAdapter(firstAdapter);
		} else if (position == 1) {
			secondAdapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, triangleValue);
			secondAdapter.setValues(values, 10);
			gridView.setAdapter(secondAdapter);
		} else if (position == 2) {
			thirdAdapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, triangleValue);
			thirdAdapter.setValues(values, 20);
			gridView.setAdapter(thirdAdapter);
		} else if (position == 3) {
			fourthAdapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, triangleValue);
			fourthAdapter.setValues(values, 30);
			gridView.setAdapter(fourthAdapter);
		}
		TextView total = (TextView) rowView.findViewById(R.id.total);
		total.setTextColor(Color.DKGRAY);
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
		}
		else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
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
		// Totals are at 9, 19, 29 and 39, the last slot of each ten-slot block.
		if (position == 0)
			total.setText(formatValue(values[9]));
		else if (position == 1)
			total.setText(formatValue(values[19]));
		else if (position == 2)
			total.setText(formatValue(values[29]));
		else if (position == 3)
			total.setText(formatValue(values[39]));
		total.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		return rowView;
	}

	/**
	 * Returns "  ?" for Integer.MAX_VALUE. Otherwise it pads one-character values with two spaces
	 * and two-character values with one, so 5 and 42 line up, and returns longer values unchanged.
	 * A null argument throws on unboxing.
	 */
	public static String formatValue(Object objectToDisplay) {
		String text = "  ?";
		if((Integer)objectToDisplay != Integer.MAX_VALUE) {
			if (String.valueOf(objectToDisplay).length() == 1) {
				text = TextFormatter.pad(objectToDisplay, "  ");
			} else if (String.valueOf(objectToDisplay).length() == 2) {
				text = TextFormatter.pad(objectToDisplay, " ");
			} else {
				text = String.valueOf(objectToDisplay);
			}
		}
		return text;
	}

	/**
	 * All fields are assigned before notifyDataSetChanged, so the rebuilt rows see the new shape
	 * values.
	 */
	public void setValues(Object[] values, int roundValue, int squareValue,
                          int triangleValue) {
		this.values = values;
		this.roundValue = roundValue;
		this.squareValue = squareValue;
		this.triangleValue = triangleValue;
		this.notifyDataSetChanged();
	}
}
