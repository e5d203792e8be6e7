/*
 * Turns nine consecutive entries of a values array into a grid of shape images. The constructor
 * fixes which integers mean round, square and triangle. setValues converts the nine entries into
 * drawable ids in imageIds and requests a redraw, and getView then shows cell i with the drawable
 * stored at imageIds[i].
 */
package fr.galvotro.common.games.valeurformes.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

public class AdapterQuestionValeurForme extends BaseAdapter {

	/**
	 * Nine cells. setValues overwrites these ids in place, so the array changes with each call and
	 * forme_carre holds only until the first one.
	 */
	public final int[] imageIds = {
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre,
			R.drawable.forme_carre
	};
	/**
	 * Static, so each construction replaces the inflater shared by every instance.
	 */
	public static LayoutInflater inflater = null;
	public final DisplayMetrics displayMetrics;
	public final int roundValue;
	public final int squareValue;
	public final int triangleValue;
	/**
	 * Holds only the most recently inflated cell.
	 */
	public View itemView;

	public AdapterQuestionValeurForme(Context context, DisplayMetrics displayMetrics, Resources resources, int roundValue, int squareValue, int triangleValue) {
		this.displayMetrics = displayMetrics;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.roundValue = roundValue;
		this.squareValue = squareValue;
		this.triangleValue = triangleValue;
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

		itemView = inflater.inflate(R.layout.valeurforme2, null);
		ImageView item = (ImageView) itemView.findViewById(R.id.valeurforme2);
		item.setImageResource(imageIds[position]);
		// Each cell is padded by width/75 on every side, which is 14 px at 1080.
		int pad = displayMetrics.widthPixels / 75;
		item.setPadding(pad, pad, pad, pad);
		return itemView;
	}

	/**
	 * Reads values[offset .. offset+8], so values.length must be at least offset+9. For example,
	 * offset 20 reads 20 to 28.
	 */
	public void setValues(Object[] values, int offset) {
		// Matching runs round, then square, then triangle, so if two shape values are equal, the
		// first match in that order wins. A value matching none stores Integer.MIN_VALUE as the
		// image id.
		for (int i = 0 ; i < imageIds.length ; i ++) {
			// A null entry or Integer.MIN_VALUE becomes forme_vide before any shape comparison is
			// made.
			if (values[i + offset] == null || ((Integer)values[i + offset]).intValue() == Integer.MIN_VALUE)
				imageIds[i] = R.drawable.forme_vide;
			else
				imageIds[i] = ((Integer)values[i + offset]).intValue() == roundValue?R.drawable.forme_rond:((Integer)values[i + offset]).intValue() == squareValue ?R.drawable.forme_carre:((Integer)values[i + offset]).intValue() == triangleValue ?R.drawable.forme_triangle:Integer.MIN_VALUE;
		}
		// Redraws the grid so getView picks up the new drawable ids.
		this.notifyDataSetChanged();
	}

}
