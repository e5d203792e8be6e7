/*
 * Lays out the answer choices as four small 5x5 grids. setValues stores an answers array and
 * notifies. getView builds, for position p, a GridView backed by a new AdapterReponseGrille fed
 * the block starting at 25*p, starts the appear animation on it and returns it. answers must be
 * set before the first getView, or the grid adapter fails reading it.
 */
package fr.galvotro.common.games.grilles.adapter;

import android.app.Activity;
import android.content.Context;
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
	
	/**
	 * Static and shared by every instance; each constructor call replaces it.
	 */
	public static LayoutInflater layoutInflater;
	public final Resources resources;
	public final Context context;
	public final DisplayMetrics displayMetrics;
	public View currentView;
	public Object[] answers;
	
	/*********************************************************************************
	 * METHODES HERITEES DE BASEADAPTER 											 * 
	 *********************************************************************************/

	@Override
	public int getCount() {
		// Four choices, one per block of 25 answers, so answers needs at least 100 entries.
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
		// ON INFLATE LA VUE
		currentView=layoutInflater.inflate(R.layout.grille5,null);
		
		// MISE EN FORME DES CASES
		GridView gridView=(GridView)currentView.findViewById(R.id.grillegrid);
		// Each grid is a square a little under a quarter of the screen width: on a 1080-pixel-wide
		// screen, 1080/4.30 gives 251 pixels.
		gridView.getLayoutParams().width=(int)((float)displayMetrics.widthPixels/4.30f);
		gridView.getLayoutParams().height=(int)((float)displayMetrics.widthPixels/4.30f);

		// context must be an Activity, or the cast on the next line throws ClassCastException.
		DisplayMetrics displayMetrics2=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);  

		// AFFICHAGE DES CASES
		AdapterReponseGrille grilleAdapter = new AdapterReponseGrille(context,displayMetrics2,resources);

		// Position p selects offset 25*p, so position 2 shows answers[50..74]; getCount keeps p
		// between 0 and 3.
		if (position==0)
			grilleAdapter.setValues(answers,0);	
		else if (position==1)
			grilleAdapter.setValues(answers,25);	
		else if (position==2)
			grilleAdapter.setValues(answers,50);	
		else if (position==3)
			grilleAdapter.setValues(answers,75);
		
		gridView.setAdapter(grilleAdapter);
		// A new view is inflated on every call, so the animation plays again whenever the list
		// rebuilds a cell.
		gridView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.appear));

		return currentView;
	}
	
	/*********************************************************************************
	 * CONSTRUCTEUR 																 * 
	 *********************************************************************************/

	public AdapterResponse(Context context, DisplayMetrics displayMetrics, Resources resources) {
		this.context=context;
		this.displayMetrics=displayMetrics;
		this.resources=resources;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/*********************************************************************************
	 * METHODES 																     * 
	 *********************************************************************************/

	public void setValues(Object[] answers) {
		// The array is kept by reference, and the notification makes each visible grid read it
		// again.
		this.answers=answers;
		this.notifyDataSetChanged();
	}

}
