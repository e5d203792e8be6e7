/*
 * Backs an eight-cell grid of images. values holds one drawable resource ID per cell, and every
 * cell starts as grille_empty_small_sans_bord. setValues turns the integer codes in the caller's
 * array into drawable IDs, then calls notifyDataSetChanged so the hosting view calls getCount and
 * getView again. getView inflates valeurforme2 and sizes its image to a tenth of the screen width.
 * The constructor must run before getView, because it stores the inflater that getView uses.
 */
package fr.galvotro.common.games.occurences.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

/**
 * class <code>AdapterQuestion1</code>
 *
 */

public class AdapterQuestion1 extends BaseAdapter {

    /**
     * Static, so every instance shares it and each constructor call replaces it.
     */
    public static LayoutInflater inflater = null;
    
    public final DisplayMetrics displayMetrics;
    
    /**
     * Holds one drawable resource ID per cell. Its length of eight sets getCount and the range
     * that setValues writes.
     */
    public final Object[] values = new Object[] {
    		R.drawable.grille_empty_small_sans_bord,
    		R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
			R.drawable.grille_empty_small_sans_bord,
    		R.drawable.grille_empty_small_sans_bord,
    		R.drawable.grille_empty_small_sans_bord
    };
       
    /**
     * Holds only the row built by the most recent getView call.
     */
    public View itemView;
    
    /**
     * 
     * @param context the <code>Context</code>
     * @param displayMetrics the <code>DisplayMetrics</code>
     * @param _resources the <code>Resources</code>
     */
    public AdapterQuestion1(Context context, DisplayMetrics displayMetrics, Resources _resources) {
		this.displayMetrics = displayMetrics;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return values.length;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return values[position];
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// Every position reports id 0, so ids cannot tell cells apart.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {	
		itemView = inflater.inflate(R.layout.valeurforme2, null);
		
		ImageView imageView = (ImageView)itemView.findViewById(R.id.valeurforme2);
		imageView.setImageResource((Integer)values[position]);

		// Cells are square, a tenth of the screen width, truncated: a 1080-pixel-wide screen gives
		// 108 by 108.
		imageView.getLayoutParams().height  = (int)(displayMetrics.widthPixels / 10f);
        imageView.getLayoutParams().width  = (int)(displayMetrics.widthPixels / 10f);
    	
        return itemView;
	}
	
	/**
	 * 
	 * @param _values the <code>Object</code> values
	 */
    public void setValues(Object[] _values){	
    	// Reads only _values[0] to _values[7], so the caller's array needs at least eight Integer
    	// entries. A null or non-Integer entry throws when it is cast or unboxed.
    	for (int i=0; i<8; i++) {
            if((Integer)_values[i] == 0){
            	values[i] = R.drawable.grille_empty_small_sans_bord;
            }
            else if((Integer)_values[i] == 1){
            	values[i] = R.drawable.grille_rond_small_sans_bord;
            }
            else if((Integer)_values[i] == 2){
            	values[i] = R.drawable.grille_carre_small_sans_bord;
            }
            else if((Integer)_values[i] == 3){
            	values[i] = R.drawable.grille_triangle_small_sans_bord;
            }
            else if((Integer)_values[i] == 4){
            	values[i] = R.drawable.grille_losanges_small_sans_bord;
            }
            else if((Integer)_values[i] == 5){
            	values[i] = R.drawable.grille_pentagone_small_sans_bord;
            }
            else if((Integer)_values[i] == 6){
            	values[i] = R.drawable.grille_hexagone_small_sans_bord;
            }
            else if((Integer)_values[i] == 7){
            	// Codes 7 to 9 select interrogation1 to interrogation3. Any other code leaves that
            	// cell's previous drawable in place.
            	values[i] = R.drawable.interrogation1;
            }
            else if((Integer)_values[i] == 8){
            	values[i] = R.drawable.interrogation2;
            }
            else if((Integer)_values[i] == 9){
            	values[i] = R.drawable.interrogation3;
            }
        }
		// Makes the grid call getView again so the new drawables appear.
		notifyDataSetChanged();
    }
}
