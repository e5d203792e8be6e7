/*
 * Feeds a grid view with 25 image cells for the question grid. Cells start as one placeholder
 * drawable. setValues maps each cell code 0 to 5 to a small drawable and notifies the view. The
 * view then calls getView, which inflates one square image per cell, sized to a tenth of the
 * screen width.
 */
package fr.galvotro.common.games.completion.adapter;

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
   
	/**
	 * Drawable resource ids, one per position; its length of 25 is what getCount reports.
	 */
	public final Object[] cells;
    /**
     * Static, so every adapter instance uses the inflater assigned by the most recent constructor.
     */
    public static LayoutInflater inflater;
    /**
     * Holds the last view built by getView and is overwritten on each call.
     */
    public View itemView;

    public AdapterQuestion(Context context, DisplayMetrics metrics, Resources resources) {
        cells = new Object[]{
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty,
        		R.drawable.grille_empty
        };
        this.metrics = metrics;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return cells[position];
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not tell cells apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call; convertView is not reused.
        itemView = inflater.inflate(R.layout.valeurforme2, null);
        ImageView imageViewForme = (ImageView) itemView.findViewById(R.id.valeurforme2);
        imageViewForme.setImageResource((Integer) cells[position]);
        // The side length is a tenth of the screen width, e.g. a 1080 px wide screen gives 108 px
        // cells.
        imageViewForme.getLayoutParams().height = (int) (metrics.widthPixels/10f);
        imageViewForme.getLayoutParams().width = (int) (metrics.widthPixels/10f);
        return itemView;
    }

    public void setValues(Object[] values) {
    	// Reads the first 25 entries of values, which must be Integer codes; a code outside 0 to 5
    	// leaves that cell's previous drawable in place.
    	int nbse=25;
        for (int i = 0; i < nbse; i++) {
            if (((Integer) values[i]) == 0) {
                cells[i] = R.drawable.grille_empty_very_small;
            }
            else if (((Integer) values[i]) == 1) {
                cells[i] = R.drawable.grille_plein_very_small;
            }
            else if (((Integer) values[i]) == 2) {
                cells[i] = R.drawable.grille_demiplein_a_very_small;
            }
            else if (((Integer) values[i]) == 3) {
                cells[i] = R.drawable.grille_demiplein_b_very_small;
            }            
            else if (((Integer) values[i]) == 4) {
                cells[i] = R.drawable.grille_demiplein_c_very_small;
            }
            else if (((Integer) values[i]) == 5) {
                cells[i] = R.drawable.grille_demiplein_d_very_small;
            }
        }
        // Makes the attached view call getView again with the new drawables.
        notifyDataSetChanged();
    }

  
    /**
     * Screen metrics stored by the constructor; getView uses their width to size each cell.
     */
    public final DisplayMetrics metrics;
}
