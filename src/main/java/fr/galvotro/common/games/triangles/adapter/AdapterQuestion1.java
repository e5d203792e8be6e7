/*
 * Fills a two-item adapter with two number triangles, each built from seven cells of a shared
 * values array. setValues stores the array and a compact flag and triggers a redraw. getView then
 * inflates the triangle layout, copies seven values into its text views, and sizes the image,
 * paddings and text from the display metrics and the screen-size class. Integer.MAX_VALUE in a
 * cell is shown as blank text.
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

public class AdapterQuestion1 extends BaseAdapter {

	/**
	 * Static, so every instance shares one inflater, and each new adapter replaces it with one
	 * taken from its own context.
	 */
	public static LayoutInflater inflater = null;
	public final DisplayMetrics metrics;
	public final Resources resources;

	/**
	 * Must be set through setValues before the first getView, with at least 14 Integer entries:
	 * indices 0 to 6 for item 0 and 7 to 13 for item 1.
	 */
	public Object[] values;
	public View currentView;
	/**
	 * Read only for small and normal screens, where it reduces the vertical padding of the whole
	 * item.
	 */
	public boolean compact = false;

	/**
	 * Only its length is used by getCount, so two entries give exactly two triangles.
	 */
	public final int[] thumbIds = new int[] {
			R.drawable.triangle,
			R.drawable.triangle,
	};

	public AdapterQuestion1(final Context context, final DisplayMetrics metrics,
			final Resources resources) {
		super();
		this.metrics = metrics;
		this.resources = resources;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return thumbIds.length;
	}

	@Override
	public Object getItem(final int position) {
		return thumbIds[position];
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused; currentView always
		// holds the view built last.
		this.currentView = inflater.inflate(R.layout.triangle, null);

		final TextView haut = (TextView) currentView.findViewById(R.id.haut);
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

		// Any position other than 0 or 1 leaves all seven cells as the layout defines them.
		if (position == 0) {
			haut.setText(formatCell(values[0]));

			Object o = values[1];
			// Side cells get trailing spaces by digit count: a one-digit value such as 7 gets four
			// spaces and a two-digit value such as 42 gets two, while three or more digits get
			// none.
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

			basGauche.setText(formatCell(values[2]));
			basMilieu.setText(formatCell(values[3]));
			basDroite.setText(formatCell(values[4]));

			o = values[5];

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

			centre.setText(formatCell(values[6]));
		} else
		if (position == 1) {
			haut.setText(formatCell(values[7]));

			Object o =values[8];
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

			basGauche.setText(formatCell(values[9]));
			basMilieu.setText(formatCell(values[10]));
			basDroite.setText(formatCell(values[11]));

			o = values[12];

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

			centre.setText(formatCell(values[13]));
		}

		final ImageView triangle = (ImageView) currentView
				.findViewById(R.id.triangle);
		// The image is a quarter of the screen width with a width-to-height ratio of 1.4286; on a
		// 720-pixel-wide display that is 180 by (int)(180 / 1.4286) = 125 pixels.
		triangle.getLayoutParams().height = (int) (metrics.widthPixels / 4.0f / 1.4286f);
		triangle.getLayoutParams().width = (int) (metrics.widthPixels / 4.0f);

		// Integer division: at 720 pixels wide the side cells get 720 / 120 = 6 pixels and the
		// centre cell 720 / 34 = 21 pixels of bottom padding.
		milieuGauche.setPadding(metrics.widthPixels / 120, 0, 0, 0);
		milieuDroite.setPadding(0, 0, metrics.widthPixels / 120, 0);
		centre.setPadding(0, 0, 0, metrics.widthPixels / 34);

		int s = 15;

		// The screen-size class picks the text size in dip and, except in the final fallback, the
		// item's outer padding; each branch uses width / 12 on the left and right.
		if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			s = 15;

			// With compact on a small screen there is no vertical padding; otherwise it is height
			// / 36, e.g. 13 pixels on a 480-pixel-high display.
			if (compact)
				currentView.setPadding(metrics.widthPixels / 12, 0,
					metrics.widthPixels / 12, 0);
			else
				currentView.setPadding(metrics.widthPixels / 12,
					metrics.heightPixels / 36, metrics.widthPixels / 12,
					metrics.heightPixels / 36);

		} else if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			s = 17;

			// The tighter height / 35 padding applies only when compact and the screen is at most
			// 320 pixels wide; otherwise height / 14, e.g. 1280 / 14 = 91 pixels.
			if (compact && metrics.widthPixels <= 320)
				currentView.setPadding(metrics.widthPixels / 12,
						metrics.heightPixels / 35, metrics.widthPixels / 12,
						metrics.heightPixels / 35);
			else
				currentView.setPadding(metrics.widthPixels / 12,
						metrics.heightPixels / 14, metrics.widthPixels / 12,
						metrics.heightPixels / 14);
		} else if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

			s = 20;
			currentView.setPadding(metrics.widthPixels / 12,
					metrics.heightPixels / 11, metrics.widthPixels / 12,
					metrics.heightPixels / 11);
		} else if ((resources.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			s = 24;
			currentView.setPadding(metrics.widthPixels / 12,
					metrics.heightPixels / 8, metrics.widthPixels / 12,
					metrics.heightPixels / 8);
		} else {
			// Undefined size classes keep size 17 and set no outer padding.
			s = 17;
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

		return currentView;
	}

	/**
	 * Red only when the cell's whole text equals "?"; every other text, including blank, is drawn
	 * dark gray.
	 */
	public static void applyTextColor(final TextView tv) {
		if (tv.getText().equals("?"))
			tv.setTextColor(Color.RED);
		else
			tv.setTextColor(Color.DKGRAY);
	}

	/**
	 * Replaces the array by reference and asks any attached list to redraw, so later changes to
	 * the caller's array show up on the next getView.
	 */
	public void setValues(final Object[] values, final boolean compact) {
		this.values = values;
		this.compact = compact;

		notifyDataSetChanged();
	}

	// Integer.MAX_VALUE marks an empty cell
	public static String formatCell(final Object o) {
		// The cast unboxes the value, so a null entry throws NullPointerException and a
		// non-Integer entry throws ClassCastException.
		if ((Integer)o == Integer.MAX_VALUE)
			return "";
		else
			return String.valueOf(o);
	}
}
