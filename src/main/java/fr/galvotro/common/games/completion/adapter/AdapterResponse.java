/*
 * Shows the four candidate answer grids as four items. setValues stores the 100-entry answer array
 * and triggers a redraw. getView then inflates a grid view sized from the screen width and wraps a
 * new AdapterReponseGrille over that position's 25-entry slice. It also plays an appear animation.
 * The context must be an Activity, because getView reads display metrics through its window
 * manager.
 */
package fr.galvotro.common.games.completion.adapter;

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

    public static LayoutInflater inflater;
    public View itemView;
    /**
     * Shared answer array, set by setValues; it must be set before any item is drawn, because
     * getView reads from it.
     */
    public Object[] responses;
    public final Context context;
    public final DisplayMetrics metrics;
    public final Resources resources;

    public AdapterResponse(Context context, DisplayMetrics metrics, Resources resources) {
        this.context = context;
        this.metrics = metrics;
        this.resources = resources;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Always four items, one per 25-cell slice of responses.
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
        itemView = inflater.inflate(R.layout.grille5, null);
        GridView gridView = (GridView) itemView.findViewById(R.id.grillegrid);
        // The grid is square at screen width divided by 4.3, e.g. 1080 px gives 251 px.
        gridView.getLayoutParams().width = (int) (metrics.widthPixels/4.3f);
        gridView.getLayoutParams().height = (int) (metrics.widthPixels/4.3f);
        // This local shadows the metrics field and is filled from the Activity's default display.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AdapterReponseGrille aGr = new AdapterReponseGrille(context, metrics, resources);
        // Position n shows responses[25n] through responses[25n + 24].
        if (position==0){aGr.setValues(responses, 0);}
        else if (position==1){aGr.setValues(responses, 25);}
        else if (position==2){aGr.setValues(responses, 50);}
        else if (position==3){aGr.setValues(responses, 75);}
        gridView.setAdapter(aGr);
        // A new inner adapter and animation are created each time the item is redrawn.
        gridView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.appear));
        return itemView;
    }

    public void setValues(Object[] responsesn) {
        this.responses = responsesn;
        notifyDataSetChanged();
    }

}
