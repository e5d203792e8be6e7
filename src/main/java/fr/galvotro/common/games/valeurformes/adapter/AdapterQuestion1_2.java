/*
 * Shows two shape grids, each with its total, as a two-item list adapter. setValues stores the
 * shared values array and the round and square values. getView then inflates a row for each
 * position, sizes its image and grid from the screen width, and gives the grid a child
 * AdapterQuestionValeurForme that reads the block starting at offset 0 or 10. The total text comes
 * from values[9] or values[19], with Integer.MAX_VALUE shown as a question mark. Text size and
 * padding follow the configured screen-size class.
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

public class AdapterQuestion1_2 extends BaseAdapter {

	public final Context context;
	/**
	 * Static, so each construction replaces the inflater shared by every instance and used in
	 * getView.
	 */
	public static LayoutInflater inflater = null;
	/**
	 * Two entries fix getCount at 2; the ids are only returned by getItem.
	 */
	public final int[] imageIds = {
			R.drawable.valeurforme,
			R.drawable.valeurforme
	};
	/**
	 * Read in blocks of ten: the grids read 0-8 and 10-18, and the totals sit at 9 and 19, so at
	 * least 20 entries are needed.
	 */
	public Object[] values;
	public final DisplayMetrics displayMetrics;
	public final Resources resources;
	public int roundValue;
	public int squareValue;
	public AdapterQuestionValeurForme firstAdapter;
	public AdapterQuestionValeurForme secondAdapter;

	public AdapterQuestion1_2(Context context, DisplayMetrics displayMetrics, Resources resources) {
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

		// A new row is inflated on every call and convertView is not used, so each call also
		// builds a new child adapter.
		View rowView = inflater.inflate(R.layout.valeurforme, null);
		ImageView image = (ImageView) rowView.findViewById(R.id.valeurformeimage);
		// Image and grid are square at width/2.5: 1080 px gives 432 px.
		image.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.5f);
		image.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5f);
		GridView gridView = (GridView) rowView.findViewById(R.id.valeurformegrid);
		gridView.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.5f);
		gridView.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5f);
		int padX = displayMetrics.widthPixels / 11;
		int padY = displayMetrics.widthPixels / 50;
		// Padding order is left, top, right, bottom: at 1080 px this is 98 px left and top, and 21
		// px right and bottom.
		gridView.setPadding(padX, padX, padY, padY);
		// Child adapters get metrics from the window's default display instead of the
		// displayMetrics passed in; the cast requires context to be an Activity.
		DisplayMetrics realMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(realMetrics);
		if (position == 0) {
			// The child turns MIN_VALUE cells empty before comparing shapes, so passing MIN_VALUE
			// as the triangle value means no cell ever becomes a triangle.
			firstAdapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, Integer.MIN_VALUE);
			firstAdapter.setValues(values, 0);
			gridView.setAdapter(firstAdapter);
		} else if (position == 1) {
			secondAdapter = new AdapterQuestionValeurForme(context, realMetrics, resources, roundValue, squareValue, Integer.MIN_VALUE);
			secondAdapter.setValues(values, 10);
			gridView.setAdapter(secondAdapter);
		}
		TextView total = (TextView) rowView.findViewById(R.id.total);
		total.setTextColor(Color.DKGRAY);
		// Default 17 dip. Normal and undefined sizes keep it, small uses 15, large 21, and xlarge
		// 26.
		int textSize = 17;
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
			// Screens 480 px high or less get no top padding; taller ones get height/50, which is
			// 38 px at 1920.
			if (displayMetrics.heightPixels <= 480)
				rowView.setPadding(0, 0, 0, 0);
			else
				rowView.setPadding(0, displayMetrics.heightPixels / 50, 0, 0);
			padX = displayMetrics.widthPixels / 45;
			total.setPadding(padX, padX, 0, 0);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			textSize = 21;
			rowView.setPadding(0, displayMetrics.heightPixels / 25, 0, 0);
			padX = displayMetrics.widthPixels / 39;
			total.setPadding(padX, padX, 0, 0);
		} else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			textSize = 26;
			rowView.setPadding(0, displayMetrics.heightPixels / 21, 0, 0);
			padX = displayMetrics.widthPixels / 35;
			total.setPadding(padX, padX, 0, 0);
		}
		if (position == 0) {
			String text = "  ?";
			Object texteAfficher = values[9];
			// Integer.MAX_VALUE marks a hidden total, which keeps the default "  ?". A null slot
			// throws NullPointerException on unboxing, and a non-Integer slot throws
			// ClassCastException.
			if((Integer)texteAfficher != Integer.MAX_VALUE) {
				// One-character values are padded with two spaces and two-character values with
				// one; values of three or more characters, such as -12, show unchanged.
				if (String.valueOf(texteAfficher).length() == 1) {
					text = TextFormatter.pad(texteAfficher, "  ");
				} else if (String.valueOf(texteAfficher).length() == 2) {
					text = TextFormatter.pad(texteAfficher, " ");
				} else {
					text = String.valueOf(texteAfficher);
				}
			}
			total.setText(text);
		}
		else if (position == 1) {
			String text = "  ?";
			Object texteAfficher = values[19];
			if((Integer)texteAfficher != Integer.MAX_VALUE) {
				if (String.valueOf(texteAfficher).length() == 1) {
					text = TextFormatter.pad(texteAfficher, "  ");
				} else if (String.valueOf(texteAfficher).length() == 2) {
					text = TextFormatter.pad(texteAfficher, " ");
				} else {
					text = String.valueOf(texteAfficher);
				}
			}
			total.setText(text);
		}
		total.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		return rowView;
	}

	/**
	 * Stores the array and shape values that the next getView calls read when they build rows and
	 * child adapters.
	 */
	public void setValues(Object[] values, int roundValue, int squareValue) {
		this.values = values;
		this.notifyDataSetChanged();
		this.roundValue = roundValue;
		this.squareValue = squareValue;
	}
}
