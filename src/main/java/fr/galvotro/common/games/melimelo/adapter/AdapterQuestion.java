/*
 * Adapter for an 81-cell question grid in which each cell shows one drawable, and all cells show
 * the empty image until setValues runs. setValues maps integer codes to images: any value of -1 or
 * less shows the empty cell, and 0 to 14 each show one serpent drawable. getView then inflates a
 * square image view per cell, sized from the screen width.
 */
package fr.galvotro.common.games.melimelo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

public class AdapterQuestion extends BaseAdapter {

	// 81 cases (grille 9 x 9)
	public final Object[] images = { 
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord };

	/**
	 * Only widthPixels is used, for both the width and the height of each cell.
	 */
	public final DisplayMetrics metrics;
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances.
	 */
	public static LayoutInflater inflater = null;
	/**
	 * Holds the view built by the most recent getView call.
	 */
	public View currentView = null;

	/**
	 * Stores the metrics and the system inflater; the images array starts as 81 empty cells.
	 */
	public AdapterQuestion(Context context, DisplayMetrics metrics, Resources resources) {

		this.metrics = metrics;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Always 81, the length of the images array.
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id currently set for the cell.
		return (Integer)images[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a new layout and convertView is ignored, so a cell always reflects
		// the current images entry.
		currentView = inflater.inflate(R.layout.valeurforme2, null);
		ImageView im = (ImageView) currentView.findViewById(R.id.valeurforme2);
		im.setImageResource((Integer) images[position]);
		// Cells are square at a tenth of the screen width, e.g. 1080 px gives 108 px, so a row of
		// nine spans 972 px.
		im.getLayoutParams().height = (int) (metrics.widthPixels / 10f);
		im.getLayoutParams().width = (int) (metrics.widthPixels / 10f);


		return currentView;
	}

	/**
	 * Expects at least 81 Integer entries; a null entry among the first 81 throws when it is
	 * unboxed, and a non-Integer entry fails the cast.
	 */
	public void setValues(Object[] value) {

		// Only the first 81 entries are read, and any later ones are ignored.
		for (int i = 0; i < 81; i++) {

			// Any negative code clears the cell, not just -1.
			if ((Integer) value[i] <= -1) {
				images[i] = R.drawable.grille_empty_small_sans_bord;
			} else if ((Integer) value[i] == 0) {
				// Codes 0 to 14 map one to one onto serpent0 to serpent14, e.g. code 7 shows
				// serpent7.
				images[i] = R.drawable.serpent0;
			} else if ((Integer) value[i] == 1) {
				images[i] = R.drawable.serpent1;
			} else if ((Integer) value[i] == 2) {
				images[i] = R.drawable.serpent2;
			} else if ((Integer) value[i] == 3) {
				images[i] = R.drawable.serpent3;
			} else if ((Integer) value[i] == 4) {
				images[i] = R.drawable.serpent4;
			} else if ((Integer) value[i] == 5) {
				images[i] = R.drawable.serpent5;
			} else if ((Integer) value[i] == 6) {
				images[i] = R.drawable.serpent6;
			} else if ((Integer) value[i] == 7) {
				images[i] = R.drawable.serpent7;
			} else if ((Integer) value[i] == 8) {
				images[i] = R.drawable.serpent8;
			} else if ((Integer) value[i] == 9) {
				images[i] = R.drawable.serpent9;
			} else if ((Integer) value[i] == 10) {
				images[i] = R.drawable.serpent10;
			} else if ((Integer) value[i] == 11) {
				images[i] = R.drawable.serpent11;
			} else if ((Integer) value[i] == 12) {
				images[i] = R.drawable.serpent12;
			} else if ((Integer) value[i] == 13) {
				images[i] = R.drawable.serpent13;
			} else if ((Integer) value[i] == 14) {
				// Codes above 14 match no branch and leave the cell's previous image in place.
				images[i] = R.drawable.serpent14;
			}

		}

		// Tells the attached grid to redraw with the updated images.
		notifyDataSetChanged();
	}

}
