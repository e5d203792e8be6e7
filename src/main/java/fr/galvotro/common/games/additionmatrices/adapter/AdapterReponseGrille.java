/*
 * Holds the drawables of one 5x5 answer grid: setValues turns 25 integer codes from a value array,
 * read from a given offset, into drawable ids in cellDrawables and triggers a redraw, and getView
 * inflates one image cell per position with that drawable. AdapterResponse builds a fresh instance
 * for each of its four grids and calls setValues with offsets 0, 25, 50 and 75 before handing it
 * to a GridView.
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

public class AdapterReponseGrille extends BaseAdapter {

    /**
     * Static and reassigned by every constructor, so all instances use the inflater from the
     * context of the most recently built adapter.
     */
    public static LayoutInflater layoutInflater;
    /**
     * Keeps only the last view built by getView; each call replaces it.
     */
    public View itemView;

    /**
     * Fixed at 25 entries, which sets getCount; every cell starts as grille_empty, a different
     * drawable from grille_empty_very_small used for code 0, and keeps it if setValues never
     * touches it.
     */
    public final int[] cellDrawables = {
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty
    };

    public AdapterReponseGrille(Context c, DisplayMetrics metrics, Resources resources) {
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cellDrawables.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id boxed as an Integer; getItemId gives 0 for every position.
        return cellDrawables[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell view is inflated on each call with no parent; unlike AdapterQuestion, no
        // explicit size is applied to the image.
        itemView = layoutInflater.inflate(R.layout.valeurforme2, null);

        ImageView valeurView = itemView.findViewById(R.id.valeurforme2);
        // The image id comes straight from cellDrawables, so the cell shows whatever setValues
        // last stored for this position.
        valeurView.setImageResource(cellDrawables[position]);

        return itemView;
    }

    /**
     * Codes 0–6 and 10–16 pick cell drawables. Without highlighted, 10–16 draw exactly like 0–6;
     * with highlighted, 10–16 switch to their own set.
     */
    public void setValues(Object[] values, int offset, boolean highlighted) {

        // highlighted false: both code ranges use the blue drawables, so the two ranges look the
        // same.
        if (!highlighted) {
            // Each pass reads values[offset] to values[offset + 24], so the array needs at least
            // offset + 25 entries; with offset 75 that means 100. An entry that is null or not an
            // Integer makes the cast throw.
            for (int i = 0; i < 25; i++) {

                // Codes outside 0 to 6 and 10 to 16, such as 7 or 9, match no branch and leave the
                // cell's current drawable, which for a fresh instance is grille_empty.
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
                } else if ((int) values[i + offset] == 10) {
                    // Same drawable as code 0; only the highlighted branch distinguishes 10 from 0.
                    cellDrawables[i] = R.drawable.grille_empty_very_small;
                } else if ((int) values[i + offset] == 11) {
                    cellDrawables[i] = R.drawable.grille_etoile_very_small_blue;
                } else if ((int) values[i + offset] == 12) {
                    cellDrawables[i] = R.drawable.grille_plein_very_small_blue;
                } else if ((int) values[i + offset] == 13) {
                    cellDrawables[i] = R.drawable.grille_demiplein_a_very_small_blue;
                } else if ((int) values[i + offset] == 14) {
                    cellDrawables[i] = R.drawable.grille_demiplein_b_very_small_blue;
                } else if ((int) values[i + offset] == 15) {
                    cellDrawables[i] = R.drawable.grille_demiplein_c_very_small_blue;
                } else if ((int) values[i + offset] == 16) {
                    cellDrawables[i] = R.drawable.grille_demiplein_d_very_small_blue;
                }

            }
        } else {
            // highlighted true: codes 0–6 stay blue while 10–16 use the non-blue drawables, and
            // 10 becomes the light red empty cell.
            for (int i = 0; i < 25; i++) {

                // Worked case: code 13 here becomes grille_demiplein_a_very_small, while the other
                // branch maps the same 13 to grille_demiplein_a_very_small_blue; code 3 gets the
                // blue drawable in both branches.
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
                } else if ((int) values[i + offset] == 10) {
                    // The only red drawable in either branch; it marks code 10 when highlighted is
                    // true.
                    cellDrawables[i] = R.drawable.grille_empty_very_small_light_red;
                } else if ((int) values[i + offset] == 11) {
                    cellDrawables[i] = R.drawable.grille_etoile_very_small;
                } else if ((int) values[i + offset] == 12) {
                    cellDrawables[i] = R.drawable.grille_plein_very_small;
                } else if ((int) values[i + offset] == 13) {
                    cellDrawables[i] = R.drawable.grille_demiplein_a_very_small;
                } else if ((int) values[i + offset] == 14) {
                    cellDrawables[i] = R.drawable.grille_demiplein_b_very_small;
                } else if ((int) values[i + offset] == 15) {
                    cellDrawables[i] = R.drawable.grille_demiplein_c_very_small;
                } else if ((int) values[i + offset] == 16) {
                    cellDrawables[i] = R.drawable.grille_demiplein_d_very_small;
                }

            }
        }

        // notifyDataSetChanged makes an attached GridView call getView again so the new drawables
        // appear; when setValues runs before setAdapter, as in AdapterResponse, the first layout
        // already uses them.
        notifyDataSetChanged();
    }
}
