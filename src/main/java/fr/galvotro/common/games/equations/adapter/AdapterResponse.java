/*
 * Backs a grid that shows nothing. reponses is empty, so getCount returns 0 and the grid never
 * asks for items; getItem would throw for any position, and getView returns convertView untouched.
 * The constructor keeps none of its arguments.
 */
package fr.galvotro.common.games.equations.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Renseigne le contenu de la grille
 */
public class AdapterResponse extends BaseAdapter {
    // identifiant des réponses (aucune)
    public final int[] reponses = {};

    @SuppressWarnings("unused")
    public AdapterResponse(Context context, DisplayMetrics displayMetrics, Resources resources) {
    }

    @Override
    public int getCount() {
        return reponses.length;
    }

    @Override
    public Object getItem(int position) {
        return reponses[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
