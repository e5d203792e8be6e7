/*
 * Backs a 66-cell grid of images whose cells mirror entries 8 to 73 of a caller's question array.
 * values starts with grille_empty_small_sans_bord in every cell. setValues replaces each cell with
 * the plain drawable for its code. highlightValues then swaps in the _highlight variant for cells
 * flagged 1, so highlighting sits on top of the last setValues. Both methods end with
 * notifyDataSetChanged, after which getView inflates valeurforme2 per cell and sizes its image to
 * a twelfth of the screen width. The constructor stores the shared static inflater that getView
 * needs.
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
 * 
 * @see BaseAdapter
 * class <code>AdapterQuestion2</code>
 *
 */
public class AdapterQuestion2 extends BaseAdapter {

	/**
	 * Static and shared by every instance; each constructor call replaces it.
	 */
	public static LayoutInflater inflater = null;
	
	public final DisplayMetrics displayMetrics;

	/**
	 * Holds 66 drawable resource IDs, one per grid cell. Cell k shows the code held at index k + 8
	 * of the question array.
	 */
	public final Object[] values = new Object[] {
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
		};
    
    /**
     * Holds only the row from the most recent getView call.
     */
    public View itemView;

    
	/**
	 * constuctor of class AdapterQuestion2
	 * @param context the <code>Context</code>
	 * @param displayMetrics the <code>DisplayMetrics</code>
	 * @param _resources the <code>Resources</code>
	 */
    public AdapterQuestion2(Context context, DisplayMetrics displayMetrics, Resources _resources) {
		this.displayMetrics = displayMetrics;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	/**
	 * @see android.widget.Adapter#getCount()
	 * @return the number of values
	 */
	public int getCount() {
		// Always 66, the length of values.
		return values.length;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		// Returns the cell's drawable resource ID as an Integer.
		return values[position];
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// All positions share id 0.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {	
		// A new row is inflated on every call and convertView is not used, so rows carry no state
		// between calls.
		itemView = inflater.inflate(R.layout.valeurforme2, null);
		
		ImageView imageView = (ImageView)itemView.findViewById(R.id.valeurforme2);
		// The cast needs every entry of values to be an Integer resource ID, which both setters
		// keep.
		imageView.setImageResource((Integer)values[position]);

		// Cells are a twelfth of the screen width, truncated: 1080 pixels gives 90 by 90.
		imageView.getLayoutParams().height  = (int)(displayMetrics.widthPixels / 12f);
        imageView.getLayoutParams().width  = (int)(displayMetrics.widthPixels / 12f);
    	
        return itemView;
	}
	
	/**
	 * highlight values
	 * @param _values the question values, the grid starting at index 8
	 * @param _flags flags, 1 marks a cell to highlight
	 */
	public void highlightValues(Object[] _values, Object[] _flags){
    	// _flags[i] maps to cell values[i] and to _values[i + 8], so _flags may hold at most 66
    	// flags and _values needs at least _flags.length + 8 entries.
    	for (int i=0; i<_flags.length; i++) {
            // A flag other than 1 leaves the cell as it is, so highlights from earlier calls stay
            // until setValues rewrites the cell.
            if((Integer)_flags[i] == 1){
            	// Only codes 1 to 6 have a highlight drawable. A flagged cell with code 0 or any
            	// other value keeps its current image.
            	if((Integer)_values[i+8] == 1){
	            	values[i] = R.drawable.grille_rond_small_sans_bord_highlight;
	            }
	            else if((Integer)_values[i+8] == 2){
	            	values[i] = R.drawable.grille_carre_small_sans_bord_highlight;
	            }
	            else if((Integer)_values[i+8] == 3){
	            	values[i] = R.drawable.grille_triangle_small_sans_bord_highlight;
	            }
	            else if((Integer)_values[i+8] == 4){
	            	values[i] = R.drawable.grille_losanges_small_sans_bord_highlight;
	            }
	            else if((Integer)_values[i+8] == 5){
	            	values[i] = R.drawable.grille_pentagone_small_sans_bord_highlight;
	            }
	            else if((Integer)_values[i+8] == 6){
	            	values[i] = R.drawable.grille_hexagone_small_sans_bord_highlight;
	            }
            }
        }
		// Redraws the grid so the highlighted drawables show.
		notifyDataSetChanged();
    }

	/**
	 * set values
	 * @param _values the <code>Object</code> values
	 */
	public void setValues(Object[] _values){	
    	// Walks indices 8 to 73 and writes cell i - 8: _values[8] fills cell 0 and _values[73]
    	// fills cell 65. So _values needs at least 74 Integer entries; the first eight are not
    	// read here.
    	for (int i=8; i<74; i++) {
            // Any code outside 0 to 6 leaves the cell's previous drawable, including a highlight
            // set earlier by highlightValues.
            if((Integer)_values[i] == 0){
            	values[i-8] = R.drawable.grille_empty_small_sans_bord;
            }
            else if((Integer)_values[i] == 1){
            	values[i-8] = R.drawable.grille_rond_small_sans_bord;
            }
            else if((Integer)_values[i] == 2){
            	values[i-8] = R.drawable.grille_carre_small_sans_bord;
            }
            else if((Integer)_values[i] == 3){
            	values[i-8] = R.drawable.grille_triangle_small_sans_bord;
            }
            else if((Integer)_values[i] == 4){
            	values[i-8] = R.drawable.grille_losanges_small_sans_bord;
            }
            else if((Integer)_values[i] == 5){
            	values[i-8] = R.drawable.grille_pentagone_small_sans_bord;
            }
            else if((Integer)_values[i] == 6){
            	values[i-8] = R.drawable.grille_hexagone_small_sans_bord;
            }
        }
		// Triggers getView for every cell so the new drawables appear.
		notifyDataSetChanged();
    }
}
