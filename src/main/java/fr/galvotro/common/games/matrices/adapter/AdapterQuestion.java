/*
 * Feeds a 15-cell question grid to an Android adapter view: nine cells show shape images and six
 * show text values. setValues turns the puzzle's shape codes into drawables, copies the six values
 * and notifies the view. getView lays the cells out so that positions 3, 7 and 11 end each image
 * row with a text value, and positions 12 to 14 form a text row below. Each call inflates a fresh
 * view sized from the screen width.
 */
package fr.galvotro.common.games.matrices.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.galvotro.common.R;

public class AdapterQuestion extends BaseAdapter {
    public final DisplayMetrics displayMetrics;
    /**
     * Static and replaced by each constructor, so every instance inflates with the inflater of the
     * latest context.
     */
    public static LayoutInflater inflater = null;
    public final Resources resources;
    /**
     * Entries 0 to 8 are drawable ids for the nine shape cells, and entries 9 to 14 hold values
     * shown as text. All entries start as the empty grid image.
     */
    public Object[] mThumbIds = {
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty,
            R.drawable.grille_empty, R.drawable.grille_empty, R.drawable.grille_empty
    };

    /**
     * Last view built by getView; it is overwritten on every call.
     */
    public View currentView;

    public AdapterQuestion(Context c, DisplayMetrics displayMetrics, Resources resources) {
        this.displayMetrics = displayMetrics;
        this.resources = resources;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //create a new view for each item referenced by the Adapter
        if (position == 3 || position == 7 || position == 11 || position == 12 || position == 13 || position == 14) {
            currentView = inflater.inflate(R.layout.grille_text, null);
            TextView question = (TextView) currentView.findViewById(R.id.grille_text);
            // Positions 3, 7 and 11 show entries 12 to 14 beside the image rows, and positions 12
            // to 14 show entries 9 to 11 along the bottom row.
            switch (position) {
                case 3:
                    question.setText(String.valueOf(mThumbIds[12]));
                    break;
                case 7:
                    question.setText(String.valueOf(mThumbIds[13]));
                    break;
                case 11:
                    question.setText(String.valueOf(mThumbIds[14]));
                    break;
                case 12:
                    question.setText(String.valueOf(mThumbIds[9]));
                    break;
                case 13:
                    question.setText(String.valueOf(mThumbIds[10]));
                    break;
                case 14:
                    question.setText(String.valueOf(mThumbIds[11]));
                    break;
            }
            // Small screens get a shorter cell. For example, a width of 1080 px gives height 154
            // and width 206; other size classes give a 206 square.
            if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                question.setHeight((int) (displayMetrics.widthPixels / 7f));
                question.setWidth((int) (displayMetrics.widthPixels / 5.24f));
            } else {
                question.setHeight((int) (displayMetrics.widthPixels / 5.24f));
                question.setWidth((int) (displayMetrics.widthPixels / 5.24f));
            }
            return currentView;
        }

        currentView = inflater.inflate(R.layout.valeurforme2, null);
        ImageView question = (ImageView) currentView.findViewById(R.id.valeurforme2);
        // Image positions skip every fourth cell, so position p shows entry p minus the number of
        // text cells before it. For example, position 9 shows entry 7.
        switch (position) {
            case 0:
                question.setImageResource((Integer) mThumbIds[0]);
                break;
            case 1:
                question.setImageResource((Integer) mThumbIds[1]);
                break;
            case 2:
                question.setImageResource((Integer) mThumbIds[2]);
                break;
            case 4:
                question.setImageResource((Integer) mThumbIds[3]);
                break;
            case 5:
                question.setImageResource((Integer) mThumbIds[4]);
                break;
            case 6:
                question.setImageResource((Integer) mThumbIds[5]);
                break;
            case 8:
                question.setImageResource((Integer) mThumbIds[6]);
                break;
            case 9:
                question.setImageResource((Integer) mThumbIds[7]);
                break;
            case 10:
                question.setImageResource((Integer) mThumbIds[8]);
                break;
        }
        // Same sizing as the text cells, applied through the image's layout params.
        if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            question.getLayoutParams().height = (int) (displayMetrics.widthPixels / 7f);
            question.getLayoutParams().width = (int) (displayMetrics.widthPixels / 5.24f);
        } else {
            question.getLayoutParams().height = (int) (displayMetrics.widthPixels / 5.24f);
            question.getLayoutParams().width = (int) (displayMetrics.widthPixels / 5.24f);
        }
        return currentView;
    }
	
	/**
	 * Expects at least 15 values. Codes 1 to 6 in entries 0 to 8 pick the rond, carre, triangle,
	 * losange, pentagone or hexagone drawable; any other code leaves that cell's previous image.
	 * Entries 9 to 14 are copied as they are and later shown through String.valueOf.
	 */
	public void setValues(Object[] values) {
		for (int i = 0; i < 15; i++) {
            if (i < 9) {
                if ((Integer) values[i] == 1)
                    mThumbIds[i] = R.drawable.grille_rond;
                else if ((Integer) values[i] == 2)
                    mThumbIds[i] = R.drawable.grille_carre;
                else if ((Integer) values[i] == 3)
                    mThumbIds[i] = R.drawable.grille_triangle;
                else if ((Integer) values[i] == 4)
                    mThumbIds[i] = R.drawable.grille_losange;
                else if ((Integer) values[i] == 5)
                    mThumbIds[i] = R.drawable.grille_pentagone;
                else if ((Integer) values[i] == 6)
                    mThumbIds[i] = R.drawable.grille_hexagone;
            } else
                mThumbIds[i] =  values[i];

		}
		// Makes the attached view rebuild its cells from the new entries.
		notifyDataSetChanged();
	}
}
