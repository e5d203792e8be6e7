/*
 * Feeds a grid of 48 image cells that hold the four answer rows, with cells sized for 12 per row.
 * setValues reads entries 14–61 of the question array that EquationSuite fills, maps shape codes
 * 0–6 and label codes 8–11 to drawables, and notifies the grid. getView inflates each square cell,
 * sized from the screen width. As in the first question adapter, each constructor replaces the
 * static layoutInflater.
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
public class AdapterQuestion2 extends BaseAdapter {
    // identifiant des images à afficher
    public final Object[] drawableIds = {
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
            R.drawable.grille_empty_small_sans_bord, R.drawable.grille_empty_small_sans_bord,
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
    // stockage de la résolution de l'appareil de l'utilisateur
    public final DisplayMetrics myDisplayMetrics;
    // dernière vue créée
    public View inflatedView;

    /**
     * Keeps the metrics for cell sizing and takes the shared inflater from this context.
     */
    public AdapterQuestion2(Context context, DisplayMetrics displayMetrics, Resources resources) {
        this.myDisplayMetrics = displayMetrics;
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

        // Every call inflates a fresh cell without reusing convertView. inflatedView ends up
        // holding only the last cell built.
        inflatedView = layoutInflater.inflate(R.layout.valeurforme2, null);
        ImageView imageView = inflatedView.findViewById(R.id.valeurforme2);

        // utilisation de l'image qui correspond à la position dans le tableau de ressources
        imageView.setImageResource((Integer) drawableIds[position]);

        // 95% de la largeur de l'écran sont répartis sur 12 cellules, la taille des cellules est ainsi déterminée
        imageView.getLayoutParams().height = (int) ((myDisplayMetrics.widthPixels * 0.95f) / 12f);
        // Example: 1080 × 0.95 / 12 = 85.5, truncated to 85 pixels, so twelve cells take 1020 of
        // the 1080 pixels.
        imageView.getLayoutParams().width = (int) ((myDisplayMetrics.widthPixels * 0.95f) / 12f);


        return inflatedView;
    }

    public void setValues(Object[] values) {
        // Entry i goes to cell i - 14, so entries 14–61 become cells 0–47. Entry 14 holds the code
        // 8 that EquationSuite puts at the head of the first answer row, and it lands in cell 0.
        // Entry 26 lands in cell 12, the start of the second row. Each row of 12 is one label
        // followed by 11 answer cells.
        for (int i = 14; i < 62; i++) {
            // There is no branch for code 7 or for any code above 11, so such a cell keeps its
            // previous image. Every entry read must be a non-null Integer, or the cast throws.
            if ((int) values[i] == 0)
                drawableIds[i - 14] = R.drawable.grille_empty_small_sans_bord;
            else if ((int) values[i] == 1)
                drawableIds[i - 14] = R.drawable.grille_rond_small_sans_bord;
            else if ((int) values[i] == 2)
                drawableIds[i - 14] = R.drawable.grille_carre_small_sans_bord;
            else if ((int) values[i] == 3)
                drawableIds[i - 14] = R.drawable.grille_triangle_small_sans_bord;
            else if ((int) values[i] == 4)
                drawableIds[i - 14] = R.drawable.grille_losanges_small_sans_bord;
            else if ((int) values[i] == 5)
                drawableIds[i - 14] = R.drawable.grille_pentagone_small_sans_bord;
            else if ((int) values[i] == 6)
                drawableIds[i - 14] = R.drawable.grille_hexagone_small_sans_bord;
            else if ((int) values[i] == 8)
                drawableIds[i - 14] = R.drawable.grille_a;
            else if ((int) values[i] == 9)
                drawableIds[i - 14] = R.drawable.grille_b;
            else if ((int) values[i] == 10)
                drawableIds[i - 14] = R.drawable.grille_c;
            else if ((int) values[i] == 11)
                drawableIds[i - 14] = R.drawable.grille_d;
        }
        // Makes the grid rebuild its cells from the updated drawableIds.
        notifyDataSetChanged();
    }
}
