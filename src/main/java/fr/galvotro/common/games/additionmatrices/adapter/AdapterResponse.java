/*
 * Shows four answer grids: setValues stores a shared array of codes and the highlighted flag, and
 * getView builds, for each position, a GridView backed by a new AdapterReponseGrille that reads
 * its own 25-code slice of that array.
 */
package fr.galvotro.common.games.additionmatrices.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;

import fr.galvotro.common.R;

public class AdapterResponse extends BaseAdapter {

    public final Context context;
    public final DisplayMetrics metrics;

    public static LayoutInflater layoutInflater;
    public View itemView;

    public final Resources resources;

    public boolean highlighted;

    public Object[] values;

    public AdapterResponse(Context c, DisplayMetrics metrics, Resources resources) {
        this.context = c;
        this.metrics = metrics;
        this.resources = resources;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed at four, one per answer grid; getItem returns null and getItemId 0 for every
        // position.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        itemView = layoutInflater.inflate(R.layout.grille5, null);
        GridView grille = (GridView) itemView.findViewById(R.id.grillegrid);


        // Each grid is square with side screen width / 4.3, e.g. 1080 px gives 251 px.
        grille.getLayoutParams().width = (int) (metrics.widthPixels / 4.3f);
        grille.getLayoutParams().height = (int) (metrics.widthPixels / 4.3f);

        // This local metrics hides the field and is filled from the default display, which
        // requires context to be an Activity or the cast throws.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        AdapterReponseGrille adapterReponseGrille = new AdapterReponseGrille(context, metrics, resources);
        // Position p reads offset 25 * p, so the four grids cover values[0] to values[99];
        // setValues must have supplied at least 100 entries before the grids are drawn.
        if (position == 0) {
            adapterReponseGrille.setValues(values, 0, highlighted);
        } else if (position == 1) {
            adapterReponseGrille.setValues(values, 25, highlighted);
        } else if (position == 2) {
            adapterReponseGrille.setValues(values, 50, highlighted);
        } else if (position == 3) {
            adapterReponseGrille.setValues(values, 75, highlighted);
        }


        grille.setAdapter(adapterReponseGrille);
        // The appear animation restarts whenever this grid is rebuilt, including after each
        // setValues call.
        grille.startAnimation(AnimationUtils.loadAnimation(context, R.anim.appear));


        return itemView;
    }

    public void setValues(Object[] theValues, boolean theHighlighted) {
        values = theValues;
        highlighted = theHighlighted;

        notifyDataSetChanged();
    }
}
