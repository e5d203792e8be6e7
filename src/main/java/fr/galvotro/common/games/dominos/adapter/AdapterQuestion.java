/*
 * Feeds a grid with six domino images, each slot holding a drawable resource id that starts as
 * R.drawable.domino_inconnu. setValues turns an array of domino values into drawables through
 * UtilDominos and asks the grid to redraw. getView then sizes each cell from the screen width and
 * pads it by the device's screen-size bucket, which is why the display metrics and resources are
 * kept from construction.
 */
package fr.galvotro.common.games.dominos.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;
import fr.galvotro.common.games.dominos.UtilDominos;

public class AdapterQuestion extends BaseAdapter {

    public final DisplayMetrics displayMetrics;
    public final Resources resources;
    public final Context context;
    //Tableau de référencement des objets
    public final int[] dominoIds = {
            R.drawable.domino_inconnu,R.drawable.domino_inconnu,R.drawable.domino_inconnu,R.drawable.domino_inconnu,R.drawable.domino_inconnu,R.drawable.domino_inconnu
    };

    public AdapterQuestion(Context context, DisplayMetrics displayMetrics, Resources resources)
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
        // Returns the boxed drawable resource id, not a domino value; an index outside 0..5
        // throws.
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
        // A fresh ImageView is built on every call; the view argument passed in by the grid is not
        // reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(dominoIds[i]);
        // Each cell is a sixth of the screen width wide and half of it high, e.g. widthPixels 1080
        // gives 180 by 540 pixels.
        imageView.setLayoutParams(new AbsListView.LayoutParams(
                displayMetrics.widthPixels/6, displayMetrics.widthPixels/2));
        // Only one of the four size checks can match, since the masked value equals a single
        // bucket; for any other bucket no padding is set and the view keeps its default padding,
        // given in raw pixels here.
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
        return imageView;
    }

    /**
     * Expects at least six Integer values, one per slot; a shorter array, a null or a non-Integer
     * element throws inside the loop, leaving earlier slots already changed. notifyDataSetChanged
     * makes the grid call getView again so the new drawables appear.
     */
    public void setValues(Object[] values)
    {
        for (int i = 0; i < dominoIds.length; i++) {
            dominoIds[i] = UtilDominos.getDominoDrawableWithInteger((Integer) values[i]);
        }
        notifyDataSetChanged();
    }
}
