/*
 * Grid adapter showing ten cells, each a shape image beside an equals sign with the cell's index
 * as text, so the grid reads as a shape-to-digit key. setValues turns ten integer codes into shape
 * drawables and asks the grid to redraw; until then every cell shows the empty grid image. getView
 * reads only tileIds, so shapes change through setValues.
 */
package fr.galvotro.common.games.additions.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.galvotro.common.R;

public class AdapterQuestion1 extends BaseAdapter{

	/**
	 * Static, so each constructor replaces the inflater that every instance uses.
	 */
	public static LayoutInflater inflater=null;
	/**
	 * Holds drawable resource ids boxed as Integer; getView casts each back.
	 */
	public final Object [] tileIds;
	/**
	 * Keeps only the most recently inflated cell view.
	 */
	public View vi;

	public AdapterQuestion1(Context context, DisplayMetrics metrics, Resources resources){
		tileIds=new Object[10];
		tileIds[0]=R.drawable.grille_empty_small_sans_bord; // placer par defaut la grille vide par dessus la matrice
		tileIds[1]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[2]=R.drawable.grille_empty_small_sans_bord;
		tileIds[3]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[4]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[5]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[6]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[7]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[8]=R.drawable.grille_empty_small_sans_bord; 
		tileIds[9]=R.drawable.grille_empty_small_sans_bord; 

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	// implement the methods inherited from the Adapter class
	public int getCount() {
		// Always 10, the size fixed in the constructor.
		return tileIds.length;
	}

	public Object getItem(int position) {
		return tileIds[position];
	}

	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call; convertView is not reused.
		vi = inflater.inflate(R.layout.valeurforme3, null);
		ImageView pic;
		pic = (ImageView) vi.findViewById(R.id.valeurforme3);
		pic.setImageResource((Integer)tileIds[index]);

		ImageView pic2;
		pic2 = (ImageView) vi.findViewById(R.id.valeurforme3Egal);
		pic2.setImageResource(R.drawable.grille_egal_etroit_small_sans_bord);

		TextView tv = (TextView)vi.findViewById(R.id.valeurForme3Value);
		// The label is the position itself: cell 3 shows "3" next to the shape drawn from
		// values[3].
		String s=String.valueOf(index);
		tv.setText(s);

		return vi;
	}
	
	public void setValues(Object [] values){
		
		// values needs at least ten Integer entries; a code outside 0 to 9 shows the empty grid.
		for (int m=0; m<10; m++){
			// tracer la bonne forme:
			// 0 =  etoile 6 branches
			// 1 = rond
			// 2= carre
			// 3 triangle
			// 4 losange
			// 5 pentagone, 
			// 6 hexagone
			// 7 etoile 4 branches
			// 8 croix
			// 9 lune
			if (((Integer)values[m])==0) tileIds[m]=R.drawable.grille_etoile6_small_sans_bord;
			else if (((Integer)values[m])==1) tileIds[m]=R.drawable.grille_rond_small_sans_bord;
			else if (((Integer)values[m])==2) tileIds[m]=R.drawable.grille_carre_small_sans_bord;
			else if (((Integer)values[m])==3) tileIds[m]=R.drawable.grille_triangle_small_sans_bord;
			else if (((Integer)values[m])==4) tileIds[m]=R.drawable.grille_losanges_small_sans_bord;
			else if (((Integer)values[m])==5) tileIds[m]=R.drawable.grille_pentagone_small_sans_bord;
			else if (((Integer)values[m])==6) tileIds[m]=R.drawable.grille_hexagone_small_sans_bord;
			else if (((Integer)values[m])==7) tileIds[m]=R.drawable.grille_etoile4_small_sans_bord;
			else if (((Integer)values[m])==8) tileIds[m]=R.drawable.grille_croix_small_sans_bord;
			else if (((Integer)values[m])==9) tileIds[m]=R.drawable.grille_lune_small_sans_bord;
			else tileIds[m]=R.drawable.grille_empty_small_sans_bord;
			
		}
		
		// Tells the grid that the ids changed so visible cells are redrawn.
		notifyDataSetChanged();
	}


}
