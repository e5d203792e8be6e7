/*
 * Feeds a grid of 14 small image cells that show the question's two equation lines, with cells
 * sized for 7 per row. setValues turns the shape codes in entries 0–13 of a question array into
 * drawable ids and notifies the grid. getView then inflates one square cell per position, sized
 * from the screen width. layoutInflater is static and every constructor reassigns it, so all
 * instances inflate with the context given most recently.
 */
package fr.galvotro.common.games.equations.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

/**
 * Renseigne le contenu de la grille
 */
@SuppressWarnings("NullableProblems")
public class AdapterQuestion1 extends BaseAdapter {
    // stockage de la résolution de l'appareil de l'utilisateur
    public final DisplayMetrics displayMetrics;
    // identifiant des images à afficher
    public final Object[] drawableIds = {
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord
    };
    /* inflater des vues de l'adapter */
    public static LayoutInflater layoutInflater;
    // dernière vue créée
    public View inflatedView;

    /**
     * Only the metrics and the inflater are kept. The metrics must stay valid because each getView
     * call reads widthPixels.
     */
    public AdapterQuestion1(Context context, DisplayMetrics myDisplayMetrics, Resources resources) {
        displayMetrics = myDisplayMetrics;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call instead of recycling convertView. inflatedView is
        // overwritten each time, so it only refers to the last cell built.
        inflatedView = layoutInflater.inflate(R.layout.valeurforme2, null);
        ImageView imageView = inflatedView.findViewById(R.id.valeurforme2);

        // utilisation de l'image qui correspond à la position dans le tableau de ressources
        imageView.setImageResource((Integer) drawableIds[position]);

        // 2/3 de la largeur de l'écran sont répartis sur 7 cellules, la taille des cellules est ainsi déterminée
        imageView.getLayoutParams().height = (int) ((displayMetrics.widthPixels * 0.66666666f) / 7f);
        // Example: on a screen 1080 pixels wide, 1080 × 0.6667 / 7 ≈ 102.86, which is truncated to
        // a square cell of 102 pixels.
        imageView.getLayoutParams().width = (int) ((displayMetrics.widthPixels * 0.66666666f) / 7f);

        return inflatedView;
    }

    /**
     * Maps a shape code to its drawable with the same table setValues uses for codes 0–7. Any
     * other code gives -1, which is not a drawable id.
     */
    public static int getValueForme(int forme) {
        if (forme == 0) return R.drawable.grille_empty_small_sans_bord;
        if (forme == 1) return R.drawable.grille_rond_small_sans_bord;
        if (forme == 2) return R.drawable.grille_carre_small_sans_bord;
        if (forme == 3) return R.drawable.grille_triangle_small_sans_bord;
        if (forme == 4) return R.drawable.grille_losanges_small_sans_bord;
        if (forme == 5) return R.drawable.grille_pentagone_small_sans_bord;
        if (forme == 6) return R.drawable.grille_hexagone_small_sans_bord;
        if (forme == 7) return R.drawable.grille_egal_small_sans_bord;
        return -1;
    }

    public void setValues(Object[] values) {
        // Only entries 0–13 are read, so values needs at least 14 entries holding Integers. A null
        // or non-Integer entry throws on the cast, and a code outside 0–7 leaves that cell's
        // previous image in place.
        for (int i = 0; i < 14; i++) {
            if ((int) values[i] == 0) drawableIds[i] = R.drawable.grille_empty_small_sans_bord;
            else if ((int) values[i] == 1) drawableIds[i] = R.drawable.grille_rond_small_sans_bord;
            else if ((int) values[i] == 2) drawableIds[i] = R.drawable.grille_carre_small_sans_bord;
            else if ((int) values[i] == 3)
                drawableIds[i] = R.drawable.grille_triangle_small_sans_bord;
            else if ((int) values[i] == 4)
                drawableIds[i] = R.drawable.grille_losanges_small_sans_bord;
            else if ((int) values[i] == 5)
                drawableIds[i] = R.drawable.grille_pentagone_small_sans_bord;
            else if ((int) values[i] == 6)
                drawableIds[i] = R.drawable.grille_hexagone_small_sans_bord;
            else if ((int) values[i] == 7)
                drawableIds[i] = R.drawable.grille_egal_small_sans_bord;
        }
        // Without this notification the grid keeps showing the images it had before the call.
        notifyDataSetChanged();
    }
}
