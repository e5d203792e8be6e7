/*
 * Adapter for a fixed grid of four answer choices. Each cell inflates its own layout holding a
 * nested GridView, sizes it from the screen metrics, the compact flag and the figure count, and
 * fills it through an AdapterReponseMatrice. That nested adapter gets the shared values array and
 * an offset of 8 times the position. setValues supplies both the values array and the figure count
 * that getView reads, then asks the grid to refresh.
 */
package fr.galvotro.common.games.matrices.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;

import fr.galvotro.common.R;

public class AdapterResponse extends BaseAdapter {

	public final Context context;
	public final Resources resources;
	public final DisplayMetrics metrics;
	/**
	 * Answer data shared by all four cells; each cell reads its own block of 8 entries from it.
	 */
	public Object[] values;
	public final boolean compact;
	/**
	 * Read from index 15 of the question array; 2, 3 or 4 choose the cell height, and any other
	 * value leaves the layout height untouched.
	 */
	public int figureCount;
	/**
	 * Static, so every instance shares one inflater and each new adapter replaces it.
	 */
	public static LayoutInflater inflater = null;
	/**
	 * Holds only the view built by the latest getView call.
	 */
	public View currentView = null;
	
	public AdapterResponse(Context context, DisplayMetrics metrics, Resources resources, boolean compact) {
		this.context = context;
		this.metrics = metrics;
		this.resources = resources;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.compact = compact;
	}

	@Override
	public int getCount() {
		// Always four choices, one per answer letter; getItem and getItemId carry no data.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh layout is inflated on every call and convertView is not reused.
		currentView = inflater.inflate(R.layout.matrice_reponse, null);
		GridView grid = (GridView) this.currentView.findViewById(R.id.matrice_reponse);
		
		// Width is a fixed share of the screen width, e.g. 1080 px / 4.3 = 251 px after
		// truncation.
		grid.getLayoutParams().width = (int) (metrics.widthPixels / 4.3f);
				
		// Compact mode uses a smaller left padding: 1080/60 = 18 px versus 1080/46 = 23 px.
		if(this.compact){
			grid.setPadding((int) (metrics.widthPixels / 60f), 0, 0, 0);
		}else{
			grid.setPadding((int) (metrics.widthPixels / 46f), 0, 0, 0);			
		}
		
		// Small screens get taller grids for the same figure count, e.g. with 3 figures and a 1920
		// px height, 1920/5.8 = 331 px instead of 1920/6.8 = 282 px.
		if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
			     Configuration.SCREENLAYOUT_SIZE_SMALL){

			if(this.figureCount == 2){
				grid.getLayoutParams().height = (int) (metrics.heightPixels / 7.9f);
			}else if(this.figureCount == 3){
				grid.getLayoutParams().height = (int) (metrics.heightPixels / 5.8f);
			}else if(this.figureCount == 4){
				grid.getLayoutParams().height = (int) (metrics.heightPixels / 4.4f);
			}

		}else{
			if(this.figureCount == 2){
				grid.getLayoutParams().height = (int) (metrics.heightPixels / 9.4f);
			}else if(this.figureCount == 3){
				grid.getLayoutParams().height = (int) (metrics.heightPixels / 6.8f);
			}else if(this.figureCount == 4){
				grid.getLayoutParams().height = (int) (metrics.heightPixels / 5.2f);
			}
		}
		
		
		
		// The nested adapter gets metrics read from the window's default display rather than the
		// metrics passed in; the cast throws unless the context is an Activity.
		DisplayMetrics activityMetrics = new DisplayMetrics();
		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(activityMetrics);
		
		AdapterReponseMatrice matrice = new AdapterReponseMatrice(this.context, activityMetrics, resources, this.compact);
		
		// Each position reads its own 8-entry block: position 0 from index 0, 1 from 8, 2 from 16,
		// 3 from 24.
		if(position == 0){
			matrice.setValues(values, 0, this.figureCount);
		}else if(position == 1){
			matrice.setValues(values, 8, this.figureCount);
		}else if(position == 2){
			matrice.setValues(values, 16, this.figureCount);
		}else if(position == 3){
			matrice.setValues(values, 24, this.figureCount);
		}
		
		grid.setAdapter(matrice);
		// Every cell built here plays the appear animation.
		grid.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.appear));

		return currentView;
	}

	public void setValues(Object[] values, Object[] questionValues) {
		// Index 15 is where SuiteMatrices.calculate stores the figure count in its questions
		// array.
		this.figureCount = (Integer) questionValues[15];
		this.values = values;
		notifyDataSetChanged();
	}

}
