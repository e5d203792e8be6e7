/*
 * Feeds the answer choices of a matrices puzzle to an Android adapter view, each shown as a small
 * shape image beside its value label. setValues copies shape-value pairs out of a larger array
 * starting at an offset, turning shape codes into drawables, and sets how many items the view
 * shows. getView then renders the pair at index position from slots 2*position and 2*position+1.
 */
package fr.galvotro.common.games.matrices.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.galvotro.common.R;

public class AdapterReponseMatrice extends BaseAdapter {
	/**
	 * Number of pairs shown; it is 0 until setValues runs, so the view stays empty before then.
	 */
	public int count;
    public final DisplayMetrics displayMetrics;
    public static LayoutInflater inflater = null;
    public final Resources resources;
    /**
     * When true, labels drop the spaces around the equals sign.
     */
    public final boolean compactLabels;
	/**
	 * Holds four pairs of drawable id and value, so setValues must receive a count of at most 4. A
	 * drawable slot of -1 means no shape.
	 */
	public int[] mThumbIds = new int[8];

    public View currentView;

    public AdapterReponseMatrice(Context c, DisplayMetrics displayMetrics, Resources resources, boolean compactLabels) {
        this.displayMetrics = displayMetrics;
        this.resources = resources;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.compactLabels = compactLabels;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // each item shows a shape image at even index and its value at the following odd index
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call; convertView is ignored.
        currentView = inflater.inflate(R.layout.matrice_reponse_item, null);
        ImageView image = (ImageView) currentView.findViewById(R.id.matrice_reponse_image);
        // Ids of 0 or -1 fall back to the small empty image.
        if (mThumbIds[position * 2] > 0)
            image.setImageResource(mThumbIds[position * 2]);
        else
            image.setImageResource(R.drawable.grille_empty_small);
        // Square image one fourteenth of the screen width, e.g. 1080 px gives 77.
        image.getLayoutParams().height = (int) (displayMetrics.widthPixels / 14f);
        image.getLayoutParams().width = (int) (displayMetrics.widthPixels / 14f);
        TextView text = (TextView) currentView.findViewById(R.id.matrice_reponse_text);
        // A value of 0 or below leaves the label blank; a value of 5 reads "=5" or " = 5".
        if (mThumbIds[position * 2 + 1] > 0)
            if (compactLabels)
                text.setText("=" + mThumbIds[position * 2 + 1]);
            else
                text.setText(" = " + mThumbIds[position * 2 + 1]);
        else
            text.setText("");
        // Text size grows with the screen size class: 14, 16, 20 or 26 dip. An undefined class
        // keeps the layout's size.
        if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        text.setHeight((int) (displayMetrics.widthPixels / 14f));
        text.setWidth((int) (displayMetrics.widthPixels / 14f));
        return currentView;
    }

    public void setValues(Object[] values, int offset, int count) {
        // Pairs are read in order from values[offset]. For example, offset 4 and count 2 read
        // entries 4 to 7, with codes at 4 and 6 and values at 5 and 7.
        for (int i = 0; i < 2 * count; i++) {
            if (i % 2 == 0)
                if (((Integer) values[i + offset]) == 1)
                    mThumbIds[i] = R.drawable.grille_rond_small;
                else if (((Integer) values[i + offset]) == 2)
                    mThumbIds[i] = R.drawable.grille_carre_small;
                else if (((Integer) values[i + offset]) == 3)
                    mThumbIds[i] = R.drawable.grille_triangle_small;
                else if (((Integer) values[i + offset]) == 4)
                    mThumbIds[i] = R.drawable.grille_losanges_small;
                else if (((Integer) values[i + offset]) == 5)
                    mThumbIds[i] = R.drawable.grille_pentagone_small;
                else if (((Integer) values[i + offset]) == 6)
                    mThumbIds[i] = R.drawable.grille_hexagone_small;
                else
                    mThumbIds[i] = -1;
            else
                mThumbIds[i] = (Integer) values[i + offset];
        }
        // count changes only after the array is filled, just before the view is notified.
        this.count = count;
		notifyDataSetChanged();
	}
	
}
