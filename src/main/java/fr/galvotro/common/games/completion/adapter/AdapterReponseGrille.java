/*
 * Supplies the 25 cells of one candidate answer grid to a grid view. setValues reads a 25-entry
 * window of a shared 100-entry answer array, starting at pos. It turns each code 0 to 5 into a
 * small drawable and notifies the view. getView then inflates one image per cell and leaves its
 * layout size as it is. AdapterResponse builds one of these adapters for each candidate.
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

public class AdapterReponseGrille extends BaseAdapter {

    /**
     * Per-instance drawable ids; the array reference is final but setValues overwrites its
     * entries, and its length of 25 sets getCount.
     */
    public final int drawables[] = {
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
    /**
     * Static, so all instances share the inflater set by the latest constructor.
     */
    public static LayoutInflater inflater;
    public View itemView;

    /**
     * Only the inflater is taken from the arguments; metrics and resources are not stored.
     */
    public AdapterReponseGrille(Context context, DisplayMetrics metrics, Resources resources) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call rather than reusing convertView.
        itemView = inflater.inflate(R.layout.valeurforme2, null);
        ImageView imageViewForme = (ImageView) itemView.findViewById(R.id.valeurforme2);
        imageViewForme.setImageResource(drawables[position]);
        return itemView;
    }

    public void setValues(Object[] values, int pos) {
    	// pos picks the grid inside the answer array: with pos 50, cells 0 to 24 come from
    	// values[50] to values[74], so values needs at least pos + 25 Integer entries.
    	int nbse=25;
        for (int i = 0; i < nbse; i++) {
            if (((Integer) values[(i+pos)]) == 0) {
                drawables[i] = R.drawable.grille_empty_very_small;
            }
            else if (((Integer) values[(i+pos)]) == 1) {
                drawables[i] = R.drawable.grille_plein_very_small;
            }
            else if (((Integer) values[(i+pos)]) == 2) {
                drawables[i] = R.drawable.grille_demiplein_a_very_small;
            }
            else if (((Integer) values[(i+pos)]) == 3) {
                drawables[i] = R.drawable.grille_demiplein_b_very_small;
            }
            else if (((Integer) values[(i+pos)]) == 4) {
                drawables[i] = R.drawable.grille_demiplein_c_very_small;
            }
            else if (((Integer) values[(i+pos)]) == 5) {
                drawables[i] = R.drawable.grille_demiplein_d_very_small;
            }
        }
        // Triggers a redraw so the grid view shows the new drawables.
        notifyDataSetChanged();
    }
}
