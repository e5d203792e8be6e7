/*
 * Grid adapter for four answer rows A to D of ten cells each, laid out as letter, two shapes,
 * plus, two shapes, equals, three shapes. setValues reads the 28 codes in values[10..37], seven
 * per row, through getDigitImage. compactRow then squeezes the empty cells out of each row before
 * the redraw. getView sizes every cell from the screen width, so ten columns fill 87.5% of it.
 */
package fr.galvotro.common.games.additions.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

public class AdapterQuestion2 extends BaseAdapter{
	/**
	 * Static, shared by all instances and replaced by each constructor.
	 */
	public static LayoutInflater inflater=null;
	/**
	 * Forty boxed drawable ids; row r occupies indices 10*r to 10*r+9.
	 */
	public final Object [] tileIds;
	/**
	 * Used only for the cell size in getView.
	 */
	public final DisplayMetrics metrics;
	public View vi;


	public AdapterQuestion2(Context context, DisplayMetrics metrics, Resources resources){

		tileIds=new Object[40];
		tileIds[0]=R.drawable.grille_empty_small_sans_bord; // placer par defaut la grille vide par dessus la matrice
		tileIds[1]=R.drawable.grille_empty_small_sans_bord;
		tileIds[2]=R.drawable.grille_empty_small_sans_bord;
		tileIds[3]=R.drawable.grille_empty_small_sans_bord;
		tileIds[4]=R.drawable.grille_empty_small_sans_bord;
		tileIds[5]=R.drawable.grille_empty_small_sans_bord;
		tileIds[6]=R.drawable.grille_empty_small_sans_bord;
		tileIds[7]=R.drawable.grille_empty_small_sans_bord;
		tileIds[8]=R.drawable.grille_empty_small_sans_bord;
		tileIds[9]=R.drawable.grille_empty_small_sans_bord;
		tileIds[10]=R.drawable.grille_empty_small_sans_bord; // placer par defaut la grille vide par dessus la matrice
		tileIds[11]=R.drawable.grille_empty_small_sans_bord;
		tileIds[12]=R.drawable.grille_empty_small_sans_bord;
		tileIds[13]=R.drawable.grille_empty_small_sans_bord;
		tileIds[14]=R.drawable.grille_empty_small_sans_bord;
		tileIds[15]=R.drawable.grille_empty_small_sans_bord;
		tileIds[16]=R.drawable.grille_empty_small_sans_bord;
		tileIds[17]=R.drawable.grille_empty_small_sans_bord;
		tileIds[18]=R.drawable.grille_empty_small_sans_bord;
		tileIds[19]=R.drawable.grille_empty_small_sans_bord;
		tileIds[20]=R.drawable.grille_empty_small_sans_bord; // placer par defaut la grille vide par dessus la matrice
		tileIds[21]=R.drawable.grille_empty_small_sans_bord;
		tileIds[22]=R.drawable.grille_empty_small_sans_bord;
		tileIds[23]=R.drawable.grille_empty_small_sans_bord;
		tileIds[24]=R.drawable.grille_empty_small_sans_bord;
		tileIds[25]=R.drawable.grille_empty_small_sans_bord;
		tileIds[26]=R.drawable.grille_empty_small_sans_bord;
		tileIds[27]=R.drawable.grille_empty_small_sans_bord;
		tileIds[28]=R.drawable.grille_empty_small_sans_bord;
		tileIds[29]=R.drawable.grille_empty_small_sans_bord;
		tileIds[30]=R.drawable.grille_empty_small_sans_bord; // placer par defaut la grille vide par dessus la matrice
		tileIds[31]=R.drawable.grille_empty_small_sans_bord;
		tileIds[32]=R.drawable.grille_empty_small_sans_bord;
		tileIds[33]=R.drawable.grille_empty_small_sans_bord;
		tileIds[34]=R.drawable.grille_empty_small_sans_bord;
		tileIds[35]=R.drawable.grille_empty_small_sans_bord;
		tileIds[36]=R.drawable.grille_empty_small_sans_bord;
		tileIds[37]=R.drawable.grille_empty_small_sans_bord;
		tileIds[38]=R.drawable.grille_empty_small_sans_bord;
		tileIds[39]=R.drawable.grille_empty_small_sans_bord;

		this.metrics=metrics;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}



	// implement the methods inherited from the Adapter class
	public int getCount() {
		return tileIds.length;
	}

	public Object getItem(int position) {
		return tileIds[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		// A new view per call; convertView is ignored.
		vi = inflater.inflate(R.layout.valeurforme2, null);


		ImageView pic;
		pic = (ImageView) vi.findViewById(R.id.valeurforme2);
		pic.setImageResource((Integer)tileIds[index]);

		// Square cells with a side of 0.875*width/10, truncated: a 1080-pixel-wide screen gives 94
		// pixels.
		pic.getLayoutParams().height=(int) (metrics.widthPixels*0.875f/10.0f);
		pic.getLayoutParams().width=(int) (metrics.widthPixels*0.875f/10.0f);

		return vi;
	}
	
	// ramene les cases non vides d'une ligne de 10 au debut et complete avec des cases vides
	public static void compactRow(int start, Object [] row){

		// j is the write index and never passes the read index m+start, so each cell is read
		// before it can be overwritten and non-empty cells keep their order.
		int j=start;
		for (int m=0; m<=9; m++){
			// Unboxes the stored id and compares it with the empty-grid id.
			if (((Integer)row[m+start]) != R.drawable.grille_empty_small_sans_bord){
				row[j]=row[m+start];
				j++;
			}
		}

		// Pads from j to the row's last cell. Example: letter, empty, shape, plus, shape, shape,
		// equals, shape, shape, shape becomes letter, shape, plus, shape, shape, equals, shape,
		// shape, shape, empty.
		for (int m=j; m<=start+9; m++){
			row[m]=R.drawable.grille_empty_small_sans_bord;
		}
	}



	/**
	 * values needs at least 38 Integer entries; indices 0 to 9 are not read here.
	 */
	public void setValues(Object [] values){

		// ligne A
		tileIds[0]=R.drawable.grille_a;
		// A code outside 0 to 9 gives the empty image, which compactRow later removes, so a
		// shorter number shows without gaps.
		tileIds[1]=getDigitImage(((Integer)values[10]).intValue());
		tileIds[2]=getDigitImage(((Integer)values[11]).intValue());
		tileIds[3]=R.drawable.grille_plus_small_sans_bord;
		tileIds[4]=getDigitImage(((Integer)values[12]).intValue());
		tileIds[5]=getDigitImage(((Integer)values[13]).intValue());
		tileIds[6]=R.drawable.grille_egal_small_sans_bord;
		tileIds[7]=getDigitImage(((Integer)values[14]).intValue());
		tileIds[8]=getDigitImage(((Integer)values[15]).intValue());
		tileIds[9]=getDigitImage(((Integer)values[16]).intValue());

		// ligne B
		tileIds[10]=R.drawable.grille_b;
		tileIds[11]=getDigitImage(((Integer)values[17]).intValue());
		tileIds[12]=getDigitImage(((Integer)values[18]).intValue());
		tileIds[13]=R.drawable.grille_plus_small_sans_bord;
		tileIds[14]=getDigitImage(((Integer)values[19]).intValue());
		tileIds[15]=getDigitImage(((Integer)values[20]).intValue());
		tileIds[16]=R.drawable.grille_egal_small_sans_bord;
		tileIds[17]=getDigitImage(((Integer)values[21]).intValue());
		tileIds[18]=getDigitImage(((Integer)values[22]).intValue());
		tileIds[19]=getDigitImage(((Integer)values[23]).intValue());

		// ligne C
		tileIds[20]=R.drawable.grille_c;
		tileIds[21]=getDigitImage(((Integer)values[24]).intValue());
		tileIds[22]=getDigitImage(((Integer)values[25]).intValue());
		tileIds[23]=R.drawable.grille_plus_small_sans_bord;
		tileIds[24]=getDigitImage(((Integer)values[26]).intValue());
		tileIds[25]=getDigitImage(((Integer)values[27]).intValue());
		tileIds[26]=R.drawable.grille_egal_small_sans_bord;
		tileIds[27]=getDigitImage(((Integer)values[28]).intValue());
		tileIds[28]=getDigitImage(((Integer)values[29]).intValue());
		tileIds[29]=getDigitImage(((Integer)values[30]).intValue());

		// ligne D
		tileIds[30]=R.drawable.grille_d;
		tileIds[31]=getDigitImage(((Integer)values[31]).intValue());
		tileIds[32]=getDigitImage(((Integer)values[32]).intValue());
		tileIds[33]=R.drawable.grille_plus_small_sans_bord;
		tileIds[34]=getDigitImage(((Integer)values[33]).intValue());
		tileIds[35]=getDigitImage(((Integer)values[34]).intValue());
		tileIds[36]=R.drawable.grille_egal_small_sans_bord;
		tileIds[37]=getDigitImage(((Integer)values[35]).intValue());
		tileIds[38]=getDigitImage(((Integer)values[36]).intValue());
		tileIds[39]=getDigitImage(((Integer)values[37]).intValue());
		
		// enlever les cases vides de chaque ligne:
		compactRow(0, tileIds);
		// Compacting runs after every row is filled and before notifyDataSetChanged, so the redraw
		// sees rows without holes.
		compactRow(10, tileIds);
		compactRow(20, tileIds);
		compactRow(30, tileIds);
		
		
		notifyDataSetChanged();


	}
	
	/**
	 * Same 0 to 9 code table as AdapterQuestion1.setValues; any other value maps to the empty grid
	 * image, which compactRow treats as a blank.
	 */
	public static  Integer getDigitImage(int val){
		if (val==0) return(R.drawable.grille_etoile6_small_sans_bord);
        else if (val==1) return(R.drawable.grille_rond_small_sans_bord);
        else if (val==2) return(R.drawable.grille_carre_small_sans_bord);
        else if (val==3) return(R.drawable.grille_triangle_small_sans_bord);
        else if (val==4) return(R.drawable.grille_losanges_small_sans_bord);
        else if (val==5) return(R.drawable.grille_pentagone_small_sans_bord);
        else if (val==6) return(R.drawable.grille_hexagone_small_sans_bord);
        else if (val==7) return(R.drawable.grille_etoile4_small_sans_bord);
        else if (val==8) return(R.drawable.grille_croix_small_sans_bord);
        else if (val==9) return(R.drawable.grille_lune_small_sans_bord);
        else return(R.drawable.grille_empty_small_sans_bord);

    }

}
