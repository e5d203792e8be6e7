/*
 * Drives a grid of 25 image cells: setValues copies 25 integer codes from a shared value array,
 * starting at offset, into cellDrawables as drawable ids and asks the view to redraw. getView then
 * inflates one cell per position showing that drawable, sized from the screen width. Until
 * setValues runs, every cell shows grille_empty.
 */
package fr.galvotro.common.games.additionmatrices.adapter;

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

    public final DisplayMetrics metrics;
    /**
     * Static, so every instance shares one inflater and each new adapter overwrites it with one
     * from its own context.
     */
    public static LayoutInflater layoutInflater;
    public View itemView;

    public final Object[] cellDrawables = {
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty};

    /**
     * Start index of this grid's 25 codes inside the array given to setValues; with offset 25,
     * cells read values[25] to values[49].
     */
    public int offset = 0;

    public AdapterQuestion(Context c, DisplayMetrics aMetrics, Resources resources, int offset) {
        metrics = aMetrics;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.offset = offset;
    }

    @Override
    public int getCount() {
        return cellDrawables.length;
    }

    @Override
    public Object getItem(int position) {
        return cellDrawables[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        itemView = layoutInflater.inflate(R.layout.valeurforme2, null);

        ImageView valeurView = itemView.findViewById(R.id.valeurforme2);
        valeurView.setImageResource((int) cellDrawables[position]);

        // The square cell side is a fifth of the screen width scaled by 24/55, e.g. 1100 px wide
        // gives 1100/5 = 220, then 220/55*24 = 96 px.
        valeurView.getLayoutParams().height = (int) ((metrics.widthPixels / 5.0f) / 55.0f * 24.0f);
        valeurView.getLayoutParams().width = (int) ((metrics.widthPixels / 5.0f) / 55.0f * 24.0f);

        return itemView;
    }

    public void setValues(Object[] values) {

        // Needs at least offset + 25 entries, each an Integer: a "?" string or a null entry makes
        // the int cast throw. Codes other than 0 to 6 leave that cell's previous drawable
        // unchanged.
        for (int i = 0; i < 25; i++) {

            if ((int) values[i + offset] == 0) {
                cellDrawables[i] = R.drawable.grille_empty_very_small;
            } else if ((int) values[i + offset] == 1) {
                cellDrawables[i] = R.drawable.grille_etoile_very_small_blue;
            } else if ((int) values[i + offset] == 2) {
                cellDrawables[i] = R.drawable.grille_plein_very_small_blue;
            } else if ((int) values[i + offset] == 3) {
                cellDrawables[i] = R.drawable.grille_demiplein_a_very_small_blue;
            } else if ((int) values[i + offset] == 4) {
                cellDrawables[i] = R.drawable.grille_demiplein_b_very_small_blue;
            } else if ((int) values[i + offset] == 5) {
                cellDrawables[i] = R.drawable.grille_demiplein_c_very_small_blue;
            } else if ((int) values[i + offset] == 6) {
                cellDrawables[i] = R.drawable.grille_demiplein_d_very_small_blue;
            }

        }

        notifyDataSetChanged();
    }

}
