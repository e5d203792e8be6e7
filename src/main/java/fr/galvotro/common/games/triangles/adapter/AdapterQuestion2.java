/*
 * Supplies three grid items of which only the middle one is a filled number triangle; the other
 * two are inflated from an empty layout. The middle triangle reads seven cells from indices 14 to
 * 20 of an array given through setValues. Integer.MIN_VALUE marks the unknown cell and shows as a
 * question mark, while Integer.MAX_VALUE shows as blank. Sizes come from the display metrics and
 * the screen-size class, with no outer padding on the item.
 */
package fr.galvotro.common.games.triangles.adapter;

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
import android.widget.ImageView;
import android.widget.TextView;

import fr.galvotro.common.R;

import unnamed.TextFormatter;

public class AdapterQuestion2 extends BaseAdapter {

	/**
	 * Static and shared by all instances; each constructor call replaces it.
	 */
	public static LayoutInflater inflater = null;
	public final DisplayMetrics metrics;
	public final Resources resources;

	public Object[] values;
	public View currentView;

	public AdapterQuestion2(final Context context, final DisplayMetrics metrics,
			final Resources resources) {
		super();
		this.metrics = metrics;
		this.resources = resources;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Three entries in mThumbIds give three items, at positions 0, 1 and 2.
		return mThumbIds.length;
	}

	@Override
	public Object getItem(final int position) {
		return mThumbIds[position];
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {

		// Only position 1 is filled; positions 0 and 2 fall through to the empty layout and never
		// read values.
		if (position == 1) {
			currentView = inflater.inflate(R.layout.triangle, null);

			final TextView haut = (TextView) currentView
					.findViewById(R.id.haut);
			final TextView milieuGauche = (TextView) currentView
					.findViewById(R.id.milieu_gauche);
			final TextView basGauche = (TextView) currentView
					.findViewById(R.id.bas_gauche);
			final TextView basMilieu = (TextView) currentView
					.findViewById(R.id.bas_milieu);
			final TextView basDroite = (TextView) currentView
					.findViewById(R.id.bas_droite);
			final TextView milieuDroite = (TextView) currentView
					.findViewById(R.id.milieu_droite);
			final TextView centre = (TextView) currentView
					.findViewById(R.id.centre);

			Object o;

			if (position == 1) {
				// Needs values to hold at least 21 Integer entries, since indices 14 to 20 are
				// read.
				haut.setText(formatCell(values[14]));

				o = values[15];
				// An unknown side cell gets three leading spaces, then known values are padded by
				// digit count: one digit gets four trailing spaces, two digits get two.
				if ((Integer)o == Integer.MIN_VALUE)
					milieuGauche.setText("   ?");
				else
				if ((Integer)o == Integer.MAX_VALUE)
					milieuGauche.setText("");
				else
				if (String.valueOf(o).length() == 1)
					milieuGauche.setText(TextFormatter.concat(o, "    "));
				else
				if (String.valueOf(o).length() == 2)
					milieuGauche.setText(TextFormatter.concat(o, "  "));
				else
					milieuGauche.setText(String.valueOf(o));

				basGauche.setText(formatCell(values[16]));
				basMilieu.setText(formatCell(values[17]));
				basDroite.setText(formatCell(values[18]));

				o = values[19];

				if ((Integer)o == Integer.MIN_VALUE)
					milieuDroite.setText("   ?");
				else
				if ((Integer)o == Integer.MAX_VALUE)
					milieuDroite.setText("");
				else
				if (String.valueOf(o).length() == 1)
					milieuDroite.setText(String.valueOf(o).concat("    "));
				else
				if (String.valueOf(o).length() == 2)
					milieuDroite.setText(String.valueOf(o).concat("  "));
				else
					milieuDroite.setText(String.valueOf(o));

				centre.setText(formatCell(values[20]));
			}

			final ImageView triangle = (ImageView) currentView
					.findViewById(R.id.triangle);
			// A quarter of the screen width wide and that width divided by 1.4286 high, e.g. 180
			// by 125 pixels at 720 pixels wide.
			triangle.getLayoutParams().height = (int) (metrics.widthPixels / 4.0f / 1.4286f);
			triangle.getLayoutParams().width = (int) (metrics.widthPixels / 4.0f);

			milieuGauche.setPadding(metrics.widthPixels / 120, 0, 0, 0);
			milieuDroite.setPadding(0, 0, metrics.widthPixels / 120, 0);
			centre.setPadding(0, 0, 0, metrics.widthPixels / 34);

			// Small gives 15 dip, normal 17, large 20 and xlarge 24; unlike the first triangle, no
			// branch sets padding on the whole view.
			int s = 15;
			if ((resources.getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
				s = 15;
			} else if ((resources.getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				s = 17;
			} else if ((resources.getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

				s = 20;
			} else if ((resources.getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				s = 24;
			} else {
				// An undefined size class sets the text size to 0 here rather than a default.
				s = 0;
			}

			haut.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(haut);
			milieuGauche.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(milieuGauche);
			basGauche.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(basGauche);
			basMilieu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(basMilieu);
			basDroite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(basDroite);
			milieuDroite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(milieuDroite);
			centre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
			applyTextColor(centre);

			triangle.requestLayout();
		} else
			currentView = inflater.inflate(R.layout.triangle_empty, null);

		return currentView;
	}

	/**
	 * Only its length matters, through getCount and getItem.
	 */
	public int[] mThumbIds = new int[] {
			R.drawable.triangle,
			R.drawable.triangle,
			R.drawable.triangle,
	};

	/**
	 * Marks a cell red when its whole text is "?", as formatCell gives for the unknown top, bottom
	 * or centre cell; anything else is dark gray.
	 */
	public static void applyTextColor(final TextView tv) {
		if (tv.getText().equals("?"))
			tv.setTextColor(Color.RED);
		else
			tv.setTextColor(Color.DKGRAY);
	}

	/**
	 * Keeps the caller's array by reference and requests a redraw.
	 */
	public void setValues(final Object[] values) {
		this.values = values;

		notifyDataSetChanged();
	}

	// Integer.MIN_VALUE marks the unknown cell, Integer.MAX_VALUE an empty one
	public static String formatCell(final Object o) {
		// The unboxing cast throws NullPointerException on a null entry and ClassCastException on
		// a non-Integer one.
		if ((Integer)o == Integer.MIN_VALUE)
			return "?";
		else
		if ((Integer)o == Integer.MAX_VALUE)
			return "";
		else
			return String.valueOf(o);
	}
}
