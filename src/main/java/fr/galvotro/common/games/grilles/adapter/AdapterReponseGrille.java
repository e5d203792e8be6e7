/*
 * Shows one 5x5 grid of answer shapes. setValues turns 25 consecutive entries of an answers array,
 * starting at a given offset, into drawable ids in imageResources and notifies the GridView.
 * getView then inflates a fresh cell showing the id at its position. Until setValues runs, every
 * cell shows the empty drawable.
 */
package fr.galvotro.common.games.grilles.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

public class AdapterReponseGrille extends BaseAdapter {
	
	public View currentView;
	/**
	 * Exactly 25 drawable ids, one per cell; this length sets getCount and how many answers
	 * setValues reads.
	 */
	public final int[] imageResources;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it with one
	 * from the latest context.
	 */
	public static LayoutInflater layoutInflater;

	/*********************************************************************************
	 * METHODES HERITEES DE BASEADAPTER 											 * 
	 *********************************************************************************/
	
	@Override
	public int getCount() {
		return imageResources.length;
	}
	@Override
	public Object getItem(int position) {
		return imageResources[position];
	}
	@Override
	public long getItemId(int position) {
		// Every cell reports id 0, so positions carry no stable identity.
		return 0;
	}
	
	/*********************************************************************************
	 * CONSTRUCTEUR 																 * 
	 *********************************************************************************/
	
	public AdapterReponseGrille(Context context, DisplayMetrics displayMetrics, Resources resources) {
		imageResources=(new int[]  {
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small
				});
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// ON INFLATE LA VUE
		currentView=layoutInflater.inflate(R.layout.valeurforme2,null);
		
		// ON PRECISE LA BONNE IMAGE
		ImageView image=(ImageView)currentView.findViewById(R.id.valeurforme2);		
		// A new view is inflated on every call and convertView is not reused, so each redraw
		// builds the cell again.
		image.setImageResource(imageResources[position]);
		
		return currentView;
	}

	/**
	 * Reads answers[ind_dbt] through answers[ind_dbt+24]; for example, ind_dbt 50 fills cells 0 to
	 * 24 from answers[50..74]. The array must hold at least ind_dbt+25 non-null Integer entries,
	 * or the index, cast or unboxing throws.
	 */
	public void setValues(Object[] answers, int ind_dbt) {
		
		// ON RECOPIE LES VALEURS DANS LES RESSOURCES (DES ENTIERS) QUI SERONT UTILISEES PAR GETVIEW
		for (int pos=0;pos<imageResources.length;pos++) {
			// Codes 0 to 6 select grille_empty_small, then the rond, carre, triangle, losanges,
			// pentagone and hexagone drawables; any other number falls back to empty, so every
			// cell is overwritten on each call.
			if((Integer)answers[pos+ind_dbt]==0)
				imageResources[pos]=R.drawable.grille_empty_small;
			else if((Integer)answers[pos+ind_dbt]==1)
				imageResources[pos]=R.drawable.grille_rond_small;
			else if((Integer)answers[pos+ind_dbt]==2)
				imageResources[pos]=R.drawable.grille_carre_small;
			else if((Integer)answers[pos+ind_dbt]==3)
				imageResources[pos]=R.drawable.grille_triangle_small;
			else if((Integer)answers[pos+ind_dbt]==4)
				imageResources[pos]=R.drawable.grille_losanges_small;
			else if((Integer)answers[pos+ind_dbt]==5)
				imageResources[pos]=R.drawable.grille_pentagone_small;
			else if((Integer)answers[pos+ind_dbt]==6)
				imageResources[pos]=R.drawable.grille_hexagone_small;
			else 
				imageResources[pos]=R.drawable.grille_empty_small;
		}
		
		// Makes the GridView rebuild its cells from the updated ids.
		this.notifyDataSetChanged();
	}

}
