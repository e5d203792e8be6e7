/*
 * Supplies the answer buttons of a quiz grid: four lettered buttons A to D, plus a fifth unlabeled
 * arrow button when withArrow is set. Each button's background comes from the matching slot of
 * mThumbIds. initValues, setValues and updateColors rewrite slots 0 to 3 and then call
 * notifyDataSetChanged, so getView rebuilds every button with the new backgrounds. The shared
 * animate flag decides whether rebuilt buttons replay the zoom-in animation.
 */
package fr.galvotro.common.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import fr.galvotro.common.R;

public class BoutonsReponseAdapter extends  BaseAdapter {
    public final Context context;
    public final DisplayMetrics metrics;
    public final boolean withArrow;
    /**
     * getView reads this on each rebuild. It starts true, initValues sets it, and setValues clears
     * it so revealing a result does not re-animate.
     */
    public boolean animate;
    // on applique le background pour une réponse
    public Integer[] mThumbIds = {
            R.drawable.bouton_reponse, R.drawable.bouton_reponse,
            R.drawable.bouton_reponse, R.drawable.bouton_reponse,
            R.drawable.bouton_reponse_fleche
    };

    public BoutonsReponseAdapter(Context c, DisplayMetrics metrics, boolean withArrow) {
        this.context = c;
        this.metrics = metrics;
        this.withArrow = withArrow;
        this.animate = true;
    }

    @Override
    public int getCount() {
        // The arrow slot, index 4, exists only with withArrow. No method here resets it, since
        // every loop stops at index 3.
        return withArrow ? 5 : 4;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the background drawable resource id held in the slot, not a view.
        return mThumbIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each refresh creates new buttons and reloads the font asset.
        Button btn = new Button(context);
        btn.setBackgroundResource(mThumbIds[position]);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "SegoePrint.ttf");
        btn.setTypeface(myTypeface);
        btn.setIncludeFontPadding(false);
        // Index 4, the arrow slot, gets no text.
        if (position == 0) {
            btn.setText("A");
        } else if (position == 1) {
            btn.setText("B");
        } else if (position == 2) {
            btn.setText("C");
        } else if (position == 3) {
            btn.setText("D");
        }

        // This is the horizontal gap taken off each button's width, chosen by screen width in
        // pixels. For example, 720 px falls under 768 and gives 15.
        int espaces = 8;
        if (metrics.widthPixels <= 320) {
            espaces = 4;
        } else if (metrics.widthPixels <= 480) {
            espaces = 8;
        } else if (metrics.widthPixels <= 768) {
            espaces = 15;
        } else {
            espaces = 22;
        }
        // tailles specifique tablete
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            // Text size in dip follows the screen size class: small 20, normal 22, large 25, and
            // any other class 29.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
           
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            
        } else {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            
        }

        // The screen width is split among the visible buttons, minus the gap. For 1080 x 1920 px
        // without the arrow, that gives 1080/4 - 22 = 248 wide and 1920/19 + 14 = 101 + 14 = 115
        // high.
        if (withArrow) {
            btn.setLayoutParams(new AbsListView.LayoutParams(this.metrics.widthPixels / 5 - espaces, this.metrics.heightPixels / 19 + 14));
            
        } else {
            btn.setLayoutParams(new AbsListView.LayoutParams(this.metrics.widthPixels / 4 - espaces, this.metrics.heightPixels / 19 + 14));
           
        }

        // The button neither takes focus nor handles clicks, so touches go to the parent list's
        // item click handling.
        btn.setFocusable(false);
        btn.setClickable(false);
        if (this.animate) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.zoom_in);
            btn.startAnimation(animation);
            
        }
        return btn;
    }

    /**
     * Resets slots 0 to 3 to the neutral background and chooses whether the rebuilt buttons
     * animate.
     */
    public void initValues(boolean animate) {
        this.animate = animate;
        for (int i = 0; i < 4; i++) {
            mThumbIds[i] = R.drawable.bouton_reponse;
            
        }
        this.notifyDataSetChanged();
    }

    /**
     * Marks the good slot, and the selected slot as wrong if it differs, without clearing the
     * other slots first; call initValues beforehand for a clean state. For example, selected 2 and
     * good 0 gives slot 0 good and slot 2 wrong. A selected value outside 0 to 3 marks only the
     * good slot.
     */
    public void setValues(int selected, int good) {
        if (good == selected) {
            mThumbIds[good] = R.drawable.bouton_bonne_reponse;
            
        } else {
            for (int i = 0; i < 4; i++) {
                if (i == good) {
                    mThumbIds[i] = R.drawable.bouton_bonne_reponse;
                    
                } else if (i == selected) {
                    mThumbIds[i] = R.drawable.bouton_mauvaise_reponse;
           
                }
            }
        }
        this.animate = false;
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds the four answer backgrounds from neutral. A negative reponseJoueurPos means no
     * answer was chosen, so the good slot gets the not-answered background. bonneReponsePos must
     * be a valid index.
     */
    public void updateColors(int bonneReponsePos, int reponseJoueurPos) {
        // Unlike setValues, this clears every slot first so earlier marks disappear, and it leaves
        // animate unchanged.
        for (int i = 0; i < 4; i++) {
            mThumbIds[i] = R.drawable.bouton_reponse;
        }
        if (bonneReponsePos == reponseJoueurPos) {
            mThumbIds[bonneReponsePos] = R.drawable.bouton_bonne_reponse;
            
        } else {
            // For example, good 1 and player 3 mark slot 1 good and slot 3 wrong, while player -1
            // marks slot 1 as not answered.
            if (reponseJoueurPos >= 0) {
                mThumbIds[bonneReponsePos] = R.drawable.bouton_bonne_reponse;
                mThumbIds[reponseJoueurPos] = R.drawable.bouton_mauvaise_reponse;
                
            } else {
                mThumbIds[bonneReponsePos] = R.drawable.bouton_pas_repondu_reponse;
            
            }
        }
        this.notifyDataSetChanged();
    }
}
