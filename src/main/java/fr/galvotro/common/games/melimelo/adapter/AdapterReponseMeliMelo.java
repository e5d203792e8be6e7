/*
 * Turns a block of 81 integer codes into an 81-cell image list that a grid view shows as a 9x9
 * grid. The constructor fills every cell with the empty-cell drawable. setValues then reads
 * values[offset] through values[offset + 80], maps each code to a drawable (a plain or a red
 * variant, depending on the highlighted flag) and calls notifyDataSetChanged. getView draws cell i
 * from tileIds[i], so setValues is the only way the grid's content changes.
 */
package fr.galvotro.common.games.melimelo.adapter;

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
 * One image per cell; the cell's position is its index in tileIds.
 */
public class AdapterReponseMeliMelo extends BaseAdapter {
	/**
	 * Always 81 entries, in row-major order. The array reference is final but its elements are
	 * overwritten by setValues, and the view reads them on its next refresh.
	 */
	public final int[] tileIds;
	/**
	 * Static, so it is shared by every instance and replaced by each constructor call. getView
	 * uses whichever inflater was set last.
	 */
	public static LayoutInflater inflater;

	public AdapterReponseMeliMelo(Context c, DisplayMetrics metrics, Resources resources) {
		// 9x9 grid, all cells empty at start
		tileIds = new int[] {
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,

				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord,
				R.drawable.grille_empty_small_sans_bord

		};
		// Must run before getView, which inflates through this shared inflater.
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Stays 81 for the adapter's lifetime, because setValues rewrites elements and never
		// resizes the array.
		return tileIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed drawable resource id of the cell, not the game code it came from.
		return tileIds[position];
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0, so items have no distinct stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View theChild = convertView;

		// A recycled cell view is reused as it is; only a new one is inflated.
		if(theChild == null) {
			theChild = inflater.inflate(R.layout.valeurforme2, null);
		}

		// Both a new and a recycled view must contain an ImageView with this id, or the cast or
		// the next call fails.
		ImageView theImage = (ImageView) theChild.findViewById(R.id.valeurforme2);

		// Sets the image on every call, so a recycled view never keeps the picture of its previous
		// cell.
		theImage.setImageResource(tileIds[position]);

		return theChild;
	}

	/**
	 * Precondition: values holds at least offset + 81 elements and each one read is a non-null
	 * Integer. Otherwise the loop throws an index, null or cast exception partway through, and the
	 * cells already rewritten keep their new images.
	 */
	public void setValues(Object[] values, int offset, boolean highlighted)
	{
		if(!highlighted)
		{
			// Non-highlighted mode: a code n and n + 100 give the same plain image for n from 0 to
			// 14.
			for(int i=0; i< 81; i++)
			{
				// Maps grid cell i to its slot in the shared array. For example, offset 81 and i 5
				// read values[86].
				int noGrille = i + offset;
				// Any negative code shows an empty cell.
				if(((Integer)values[noGrille]).intValue() > -1)
				{
					// For example, 3 and 103 both give serpent3 here. A non-negative code outside
					// 0 to 14 and 100 to 114 matches no branch, and that cell keeps the image it
					// already had.
					if(((Integer)values[noGrille]).intValue() == 0 || ((Integer)values[noGrille]).intValue() == 100) tileIds[i] = R.drawable.serpent0;
					else if(((Integer)values[noGrille]).intValue() == 1 || ((Integer)values[noGrille]).intValue() == 101) tileIds[i] = R.drawable.serpent1;
					else if(((Integer)values[noGrille]).intValue() == 2 || ((Integer)values[noGrille]).intValue() == 102) tileIds[i] = R.drawable.serpent2;
					else if(((Integer)values[noGrille]).intValue() == 3 || ((Integer)values[noGrille]).intValue() == 103) tileIds[i] = R.drawable.serpent3;
					else if(((Integer)values[noGrille]).intValue() == 4 || ((Integer)values[noGrille]).intValue() == 104) tileIds[i] = R.drawable.serpent4;
					else if(((Integer)values[noGrille]).intValue() == 5 || ((Integer)values[noGrille]).intValue() == 105) tileIds[i] = R.drawable.serpent5;
					else if(((Integer)values[noGrille]).intValue() == 6 || ((Integer)values[noGrille]).intValue() == 106) tileIds[i] = R.drawable.serpent6;
					else if(((Integer)values[noGrille]).intValue() == 7 || ((Integer)values[noGrille]).intValue() == 107) tileIds[i] = R.drawable.serpent7;
					else if(((Integer)values[noGrille]).intValue() == 8 || ((Integer)values[noGrille]).intValue() == 108) tileIds[i] = R.drawable.serpent8;
					else if(((Integer)values[noGrille]).intValue() == 9 || ((Integer)values[noGrille]).intValue() == 109) tileIds[i] = R.drawable.serpent9;
					else if(((Integer)values[noGrille]).intValue() == 10 || ((Integer)values[noGrille]).intValue() == 110) tileIds[i] = R.drawable.serpent10;
					else if(((Integer)values[noGrille]).intValue() == 11 || ((Integer)values[noGrille]).intValue() == 111) tileIds[i] = R.drawable.serpent11;
					else if(((Integer)values[noGrille]).intValue() == 12 || ((Integer)values[noGrille]).intValue() == 112) tileIds[i] = R.drawable.serpent12;
					else if(((Integer)values[noGrille]).intValue() == 13 || ((Integer)values[noGrille]).intValue() == 113) tileIds[i] = R.drawable.serpent13;
					else if(((Integer)values[noGrille]).intValue() == 14 || ((Integer)values[noGrille]).intValue() == 114) tileIds[i] = R.drawable.serpent14;
				}
				else
				{
					// Clears a cell that may hold an image from an earlier call.
					tileIds[i] = R.drawable.grille_empty_small_sans_bord;
				}
			}
		}
		else
		{
			// Highlighted mode: codes 0 to 14 give the plain images and codes 101 to 114 give the
			// red ones.
			for(int i=0; i< 81; i++)
			{
				int noGrille = i + offset;
				if(((Integer)values[noGrille]).intValue() > -1)
				{
					// For example, 3 gives serpent3 but 103 gives serpent3red. A code of 100, or
					// any other unmatched non-negative code, leaves the cell's earlier image in
					// place.
					if(((Integer)values[noGrille]).intValue() == 0) tileIds[i] = R.drawable.serpent0;
					else if(((Integer)values[noGrille]).intValue() == 1) tileIds[i] = R.drawable.serpent1;
					else if(((Integer)values[noGrille]).intValue() == 2) tileIds[i] = R.drawable.serpent2;
					else if(((Integer)values[noGrille]).intValue() == 3) tileIds[i] = R.drawable.serpent3;
					else if(((Integer)values[noGrille]).intValue() == 4) tileIds[i] = R.drawable.serpent4;
					else if(((Integer)values[noGrille]).intValue() == 5) tileIds[i] = R.drawable.serpent5;
					else if(((Integer)values[noGrille]).intValue() == 6) tileIds[i] = R.drawable.serpent6;
					else if(((Integer)values[noGrille]).intValue() == 7) tileIds[i] = R.drawable.serpent7;
					else if(((Integer)values[noGrille]).intValue() == 8) tileIds[i] = R.drawable.serpent8;
					else if(((Integer)values[noGrille]).intValue() == 9) tileIds[i] = R.drawable.serpent9;
					else if(((Integer)values[noGrille]).intValue() == 10) tileIds[i] = R.drawable.serpent10;
					else if(((Integer)values[noGrille]).intValue() == 11) tileIds[i] = R.drawable.serpent11;
					else if(((Integer)values[noGrille]).intValue() == 12) tileIds[i] = R.drawable.serpent12;
					else if(((Integer)values[noGrille]).intValue() == 13) tileIds[i] = R.drawable.serpent13;
					else if(((Integer)values[noGrille]).intValue() == 14) tileIds[i] = R.drawable.serpent14;
					else if(((Integer)values[noGrille]).intValue() == 101) tileIds[i] = R.drawable.serpent1red;
					else if(((Integer)values[noGrille]).intValue() == 102) tileIds[i] = R.drawable.serpent2red;
					else if(((Integer)values[noGrille]).intValue() == 103) tileIds[i] = R.drawable.serpent3red;
					else if(((Integer)values[noGrille]).intValue() == 104) tileIds[i] = R.drawable.serpent4red;
					else if(((Integer)values[noGrille]).intValue() == 105) tileIds[i] = R.drawable.serpent5red;
					else if(((Integer)values[noGrille]).intValue() == 106) tileIds[i] = R.drawable.serpent6red;
					else if(((Integer)values[noGrille]).intValue() == 107) tileIds[i] = R.drawable.serpent7red;
					else if(((Integer)values[noGrille]).intValue() == 108) tileIds[i] = R.drawable.serpent8red;
					else if(((Integer)values[noGrille]).intValue() == 109) tileIds[i] = R.drawable.serpent9red;
					else if(((Integer)values[noGrille]).intValue() == 110) tileIds[i] = R.drawable.serpent10red;
					else if(((Integer)values[noGrille]).intValue() == 111) tileIds[i] = R.drawable.serpent11red;
					else if(((Integer)values[noGrille]).intValue() == 112) tileIds[i] = R.drawable.serpent12red;
					else if(((Integer)values[noGrille]).intValue() == 113) tileIds[i] = R.drawable.serpent13red;
					else if(((Integer)values[noGrille]).intValue() == 114) tileIds[i] = R.drawable.serpent14red;
				}
				else
				{
					// Negative codes clear the cell in this mode too.
					tileIds[i] = R.drawable.grille_empty_small_sans_bord;
				}
			}
		}

		// Runs once after all 81 cells are updated, so attached views redraw from the new tileIds.
		notifyDataSetChanged();
	}
}
