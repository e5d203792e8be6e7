/*
 * Four-slot counterpart of AdapterQuestion: setValues maps domino values to drawables through
 * UtilDominos and asks the grid to redraw, and getView builds a cell a sixth of the screen width
 * wide and a third of it high, padded by screen-size bucket. Unlike the question grid, every cell
 * it builds also plays the R.anim.appear animation.
 */
package fr.galvotro.common.games.dominos.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;
import fr.galvotro.common.games.dominos.UtilDominos;

public class AdapterResponse extends BaseAdapter {

    public final DisplayMetrics displayMetrics;
    public final Resources resources;
    public final Context context;
    //Tableau de référencement des objets
    public final int[] dominoIds = {
            R.drawable.domino_inconnu,R.drawable.domino_inconnu,R.drawable.domino_inconnu,R.drawable.domino_inconnu,
    };

    public AdapterResponse(Context context, DisplayMetrics displayMetrics, Resources resources)
    {
        this.context = context;
        this.displayMetrics = displayMetrics;
        this.resources = resources;
    }

    /* Détermine le nombre d'éléments à afficher dans la grille à partir
     * de la taille de dominoIds
     */
    @Override
    public int getCount() {
        return dominoIds.length;
    }

    //Renvoit l'objet en position i
    @Override
    public Object getItem(int i) {
        // Returns the boxed drawable resource id; an index outside 0..3 throws.
        return dominoIds[i];
    }

    //Les objets n'ont pas d'identifiant : renvoit toujours 0
    @Override
    public long getItemId(int i) {
        return 0;
    }

    //Fonction déterminant l'affichage d'un objet dans la grille(View)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(dominoIds[i]);
        // Shorter than the question cells: widthPixels 1080 gives 180 by 360 pixels.
        imageView.setLayoutParams(new AbsListView.LayoutParams(
                displayMetrics.widthPixels/6, displayMetrics.widthPixels/3));
        // Only one bucket can match the masked value; small, normal, large and extra-large get 4,
        // 8, 20 and 45 pixels of side padding, any other bucket none.
        if ((resources.getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            imageView.setPadding(4, 0, 4, 0);
        }
        if ((resources.getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            imageView.setPadding(8, 0, 8, 0);
        }
        if ((resources.getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            imageView.setPadding(20, 0, 20, 0);
        }
        if ((resources.getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            imageView.setPadding(45, 0, 45, 0);
        }
        // The animation is loaded and started inside getView, so every cell the grid builds,
        // including those rebuilt after setValues calls notifyDataSetChanged, plays it again.
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.appear);
        imageView.startAnimation(myFadeInAnimation);
        return imageView;
    }

    /**
     * Needs at least four Integer values; a shorter array, a null or another type throws mid-loop
     * with earlier slots already replaced, and notifyDataSetChanged triggers the redraw.
     */
    public void setValues(Object[] values)
    {
        for (int i = 0; i < dominoIds.length; i++) {
            dominoIds[i] = UtilDominos.getDominoDrawableWithInteger((Integer) values[i]);
        }
        notifyDataSetChanged();
    }
}
