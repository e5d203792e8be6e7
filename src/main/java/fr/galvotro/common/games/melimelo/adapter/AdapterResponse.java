/*
 * Shows four 9x9 grids, one per list position, built from one shared array of codes and one
 * highlight flag. setValues stores the array and flag and triggers a redraw. Each getView call
 * then builds a new AdapterReponseMeliMelo for its grid, fills it from the matching 81-code block
 * and restarts an appear animation on it.
 */
package fr.galvotro.common.games.melimelo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;

import fr.galvotro.common.R;

public class AdapterResponse extends BaseAdapter {
	/**
	 * Read as four consecutive blocks of 81, so it needs at least 324 Integer elements. It must be
	 * set through setValues before any grid is drawn.
	 */
	public Object[] values;
	public boolean highlighted;
	public final Context context;
	public final DisplayMetrics metrics;
	public final Resources resources;
	public static LayoutInflater inflater;

	public AdapterResponse(Context context, DisplayMetrics metrics, Resources rs) {
		this.context = context;
		this.metrics = metrics;
		this.resources = rs;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Fixed at four grids, whatever the length of values.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		// No item data is exposed; getView reads values directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View theChild = convertView;

		if (theChild == null) {
			theChild = inflater.inflate(R.layout.grille9, null);
		}

		GridView theGrid = (GridView) theChild.findViewById(R.id.grillegrid);

		// The grid is square and sized from screen width. For example, 1080 / 4.2 = 257.14, which
		// truncates to 257 pixels.
		theGrid.getLayoutParams().width = (int) (metrics.widthPixels / 4.2f);
		theGrid.getLayoutParams().height = (int) (metrics.widthPixels / 4.2f);

		// This local shadows the metrics field. It is filled from the current display and requires
		// the context to be an Activity.
		DisplayMetrics metrics = new DisplayMetrics();
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// A new cell adapter is made on every getView, including for recycled views, so no grid
		// state survives a redraw.
		AdapterReponseMeliMelo adapterResponseGrid = new AdapterReponseMeliMelo(context, metrics, resources);

		// each of the 4 grids reads its own block of 81 cells
		if(position == 0) {
			// Position p reads the block at offset p * 81: 0, 81, 162 or 243.
			adapterResponseGrid.setValues(values, 0, highlighted);
		} else if(position == 1) {
			adapterResponseGrid.setValues(values, 81, highlighted);
		} else if(position == 2) {
			adapterResponseGrid.setValues(values, 162, highlighted);
		} else if(position == 3) {
			adapterResponseGrid.setValues(values, 243, highlighted);
		}

		theGrid.setAdapter(adapterResponseGrid);
		// The animation is reloaded and restarted each time a grid is bound, so every refresh
		// replays it.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.appear);

		theGrid.startAnimation(animation);

		return theChild;
	}

	/**
	 * Replaces the array and the flag together, then redraws all four grids through getView.
	 */
	public void setValues(Object[] values, boolean highlighted) {
		this.values = values;
		this.highlighted = highlighted;
		notifyDataSetChanged();
	}
}
