/*
 * Lists four answer choices as centred text cells whose labels come from setValues, starting from
 * fixed placeholder labels.
 */
package fr.galvotro.common.games.carres.adapter;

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
	/**
	 * Always holds four labels, and getCount and setValues both go by its length.
	 */
	public final String[] choix;
	public final DisplayMetrics metrics;
	public final Resources resources;

	public AdapterResponse(Context context, DisplayMetrics metrics, Resources resources) {
		choix = new String[] {"12", "24", "36", "21"};
		this.context = context;
		this.metrics = metrics;
		this.resources = resources;
	}

	@Override
	public int getCount() {
		return choix.length;
	}

	@Override
	public Object getItem(int position) {
		return  choix[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built per call, one quarter of the screen width wide and one tenth
		// tall; at 1080 px that is 270 by 108.
		TextView reponse = new TextView(context);
		reponse.setText(choix[position]);
		reponse.setLayoutParams(new AbsListView.LayoutParams(metrics.widthPixels/4, metrics.widthPixels/10));
		reponse.setPadding(5, 2, 5, 2);
		reponse.setGravity(Gravity.CENTER);
		// 19 dp is kept for size classes other than the four tested; normal, large and extra large
		// screens raise it to 21, 25 and 33.
		reponse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		reponse.setTextColor(Color.BLACK);
		if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL)
			reponse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL)
			reponse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
			reponse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)// extra large screens
			reponse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
			
		// The appear animation restarts every time the cell is rebuilt.
		reponse.startAnimation(AnimationUtils.loadAnimation(context, R.anim.appear));
		return reponse;
	}

	/**
	 * Copies the first four values through String.valueOf, so values needs at least four entries
	 * and a null entry shows as null; any extra entries are ignored.
	 */
	public void setValues(Object[] values){
		for(int i=0 ; i<choix.length ; i++){
			choix[i] = String.valueOf(values[i]);
		}
		notifyDataSetChanged();
	}
}
