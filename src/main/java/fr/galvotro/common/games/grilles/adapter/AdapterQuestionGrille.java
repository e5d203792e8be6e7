package fr.galvotro.common.games.grilles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.galvotro.common.R;

/**
 * Adapter for one 5x5 grid. Each of its 25 cells is a drawable id chosen by setValues.
 */
public class AdapterQuestionGrille extends BaseAdapter {
	
	public View currentView;
	public final int[] imageResources;
	public static LayoutInflater layoutInflater;
	
	/*********************************************************************************
	 * METHODES HERITEES DE BASEADAPTER 											 * 
	 *********************************************************************************/
	
	@Override
	public int getCount() {
		// Always 25, the length fixed in the constructor. setValues overwrites entries in place
		// and never resizes the array.
		return imageResources.length;
	}
	@Override
	public Object getItem(int position) {
		return imageResources[position];
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/*********************************************************************************
	 * CONSTRUCTEUR 																 * 
	 *********************************************************************************/
	
	public AdapterQuestionGrille(Context context) {
		// 25 ids form one 5x5 grid, shown empty until setValues is called.
		imageResources=(new int[]  {
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,
				R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small,R.drawable.grille_empty_small
				});
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/*********************************************************************************
	 * METHODES 																     * 
	 *********************************************************************************/

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// ON INFLATE LA VUE
		currentView=layoutInflater.inflate(R.layout.valeurforme2,null);
		
		// ON PRECISE LA BONNE IMAGE SUIVANT QUESTION / REPONSE
		ImageView image=(ImageView)currentView.findViewById(R.id.valeurforme2);
		// position runs from 0 to 24, row by row, and indexes the ids filled by setValues.
		image.setImageResource(imageResources[position]);

		return currentView;
	}

	/**
	 * FIXE LA SUITE DE GRILLES A AFFICHER SUIVANT LES INFOS PASSEES EN ARGUMENT. SI ON EST EN CONTEXTE
	 * NORMALE, REPONSE EST 'NULL' SINON C'EST UN TABLEAU NON NUL. QUESTION ET REPONSE SONT INDICES
	 * PAR POS+IND_DBT.
	 * @param questions formes des cases
	 * @param answers etats des formes, ou null
	 * @param ind_dbt indice de depart dans les tableaux (multiple de 25)
	 */
	public void setValues(Object[] questions,Object[] answers,int ind_dbt) {
	
		// A null answers array selects the shape-only display. A non-null one adds a state to each
		// shape.
		if (answers==null) {
			// ON RECOPIE LES VALEURS DANS LES RESSOURCES (DES ENTIERS) QUI SERONT UTILISEES PAR GETVIEW
			// ON SE CONTENTE D'AFFICHER LES QUESTIONS SANS REPONSE
			// 0 : VIDE / 1 : ROND / 2 : CARRE /3 : TRIANGLE / 4 : LOSANGE / 5 : PENTAGONE / 6 : HEXAGONE
			for (int pos=0;pos<imageResources.length;pos++) {
				// Each entry is unboxed as Integer. A null entry throws NullPointerException, and
				// a non-Integer entry throws ClassCastException. Cells are read from
				// questions[ind_dbt .. ind_dbt+24].
				if((Integer)questions[pos+ind_dbt]==0)
					imageResources[pos]=R.drawable.grille_empty_small;
				else if((Integer)questions[pos+ind_dbt]==1)
					imageResources[pos]=R.drawable.grille_rond_small;
				else if((Integer)questions[pos+ind_dbt]==2)
					imageResources[pos]=R.drawable.grille_carre_small;
				else if((Integer)questions[pos+ind_dbt]==3)
					imageResources[pos]=R.drawable.grille_triangle_small;
				else if((Integer)questions[pos+ind_dbt]==4)
					imageResources[pos]=R.drawable.grille_losanges_small;
				else if((Integer)questions[pos+ind_dbt]==5)
					imageResources[pos]=R.drawable.grille_pentagone_small;
				else if((Integer)questions[pos+ind_dbt]==6)
					imageResources[pos]=R.drawable.grille_hexagone_small; 
			}
		}
		else {
			// ON RECOPIE LES VALEURS DANS LES RESSOURCES (DES ENTIERS) QUI SERONT UTILISEES PAR GETVIEW
			for (int pos=0;pos<imageResources.length;pos++) {
				// questions gives the shape code (0 to 6) and answers the state code for the same
				// index. An answers entry is read only when the shape is 1 to 6. State codes are
				// sums of flags: 1 right, 2 left, 4 up, 8 down. For example, 13 = 8+4+1 is down,
				// up and right. Only the round (1) accepts every sum from 1 to 15. The other
				// shapes accept only the single flags 1, 2, 4 or 8. A shape code outside 0 to 6
				// gives an empty cell.
				if((Integer)questions[pos+ind_dbt]==0) {
					// ON VIDE TOUT
					imageResources[pos]=R.drawable.grille_empty_small;
				}
				else if((Integer)questions[pos+ind_dbt]==1) {
					// POUR LE ROND, ON VERIFIE CHAQUE ETAT POSSIBLE :
					// 1 : DROITE / 2 : GAUCHE / 3 : GAUCHE + DROITE / 4 : HAUT / 5 : HAUT + DROITE / 6 : HAUT + GAUCHE / 7 : HAUT + GAUCHE + DROITE /
					// 8 : BAS / 9 : BAS + DROITE / 10 : BAS + GAUCHE / 11 : BAS + GAUCHE + DROITE / 12 : HAUT + BAS / 13 : HAUT + BAS + DROITE /
					// 14 : HAUT + BAS + GAUCHE / 15 : HAUT + BAS + GAUCHE + DROITE
					if ((Integer)answers[pos+ind_dbt]==1)
						imageResources[pos]=R.drawable.grille_rond_small_droite;
					else if ((Integer)answers[pos+ind_dbt]==2)
						imageResources[pos]=R.drawable.grille_rond_small_gauche;
					else if ((Integer)answers[pos+ind_dbt]==3)
						imageResources[pos]=R.drawable.grille_rond_small_gauche_droite;
					else if ((Integer)answers[pos+ind_dbt]==4)
						imageResources[pos]=R.drawable.grille_rond_small_haut;
					else if ((Integer)answers[pos+ind_dbt]==5)
						imageResources[pos]=R.drawable.grille_rond_small_haut_droite;
					else if ((Integer)answers[pos+ind_dbt]==6)
						imageResources[pos]=R.drawable.grille_rond_small_haut_gauche;
					else if ((Integer)answers[pos+ind_dbt]==7)
						imageResources[pos]=R.drawable.grille_rond_small_haut_gauche_droite;
					else if ((Integer)answers[pos+ind_dbt]==8)
						imageResources[pos]=R.drawable.grille_rond_small_bas;
					else if ((Integer)answers[pos+ind_dbt]==9)
						imageResources[pos]=R.drawable.grille_rond_small_bas_droite;
					else if ((Integer)answers[pos+ind_dbt]==10)
						imageResources[pos]=R.drawable.grille_rond_small_bas_gauche;
					else if ((Integer)answers[pos+ind_dbt]==11)
						imageResources[pos]=R.drawable.grille_rond_small_bas_gauche_droite;
					else if ((Integer)answers[pos+ind_dbt]==12)
						imageResources[pos]=R.drawable.grille_rond_small_bas_haut;
					else if ((Integer)answers[pos+ind_dbt]==13)
						imageResources[pos]=R.drawable.grille_rond_small_bas_haut_droite;
					else if ((Integer)answers[pos+ind_dbt]==14)
						imageResources[pos]=R.drawable.grille_rond_small_bas_haut_gauche;
					else if ((Integer)answers[pos+ind_dbt]==15)
						imageResources[pos]=R.drawable.grille_rond_small_bas_haut_gauche_droite;
				}
				else if((Integer)questions[pos+ind_dbt]==2) {
					// POUR LE CARRE, ON VERIFIE CHAQUE ETAT POSSIBLE :
					// 1 : DROITE / 2 : GAUCHE / 4 : HAUT / 8 : BAS
					if ((Integer)answers[pos+ind_dbt]==1)
						imageResources[pos]=R.drawable.grille_carre_small_droite;
					else if ((Integer)answers[pos+ind_dbt]==2)
						imageResources[pos]=R.drawable.grille_carre_small_gauche;
					else if ((Integer)answers[pos+ind_dbt]==4)
						imageResources[pos]=R.drawable.grille_carre_small_haut;
					else if ((Integer)answers[pos+ind_dbt]==8)
						imageResources[pos]=R.drawable.grille_carre_small_bas;
				}
				else if((Integer)questions[pos+ind_dbt]==3) {
					// POUR LE TRIANGLE, ON VERIFIE CHAQUE ETAT POSSIBLE :
					// 1 : DROITE / 2 : GAUCHE / 4 : HAUT / 8 : BAS
					if ((Integer)answers[pos+ind_dbt]==1)
						imageResources[pos]=R.drawable.grille_triangle_small_droite;
					else if ((Integer)answers[pos+ind_dbt]==2)
						imageResources[pos]=R.drawable.grille_triangle_small_gauche;
					else if ((Integer)answers[pos+ind_dbt]==4)
						imageResources[pos]=R.drawable.grille_triangle_small_haut;
					else if ((Integer)answers[pos+ind_dbt]==8)
						imageResources[pos]=R.drawable.grille_triangle_small_bas;
				}
				else if((Integer)questions[pos+ind_dbt]==4) {
					// POUR LE LOSANGE, ON VERIFIE CHAQUE ETAT POSSIBLE :
					// 1 : DROITE / 2 : GAUCHE / 4 : HAUT / 8 : BAS
					if ((Integer)answers[pos+ind_dbt]==1)
						imageResources[pos]=R.drawable.grille_losanges_small_droite;
					else if ((Integer)answers[pos+ind_dbt]==2)
						imageResources[pos]=R.drawable.grille_losanges_small_gauche;
					else if ((Integer)answers[pos+ind_dbt]==4)
						imageResources[pos]=R.drawable.grille_losanges_small_haut;
					else if ((Integer)answers[pos+ind_dbt]==8)
						imageResources[pos]=R.drawable.grille_losanges_small_bas;
				}
				else if((Integer)questions[pos+ind_dbt]==5) {
					// POUR LE PENTAGONE, ON VERIFIE CHAQUE ETAT POSSIBLE :
					// 1 : DROITE / 2 : GAUCHE / 4 : HAUT / 8 : BAS
					if ((Integer)answers[pos+ind_dbt]==1)
						imageResources[pos]=R.drawable.grille_pentagone_small_droite;
					else if ((Integer)answers[pos+ind_dbt]==2)
						imageResources[pos]=R.drawable.grille_pentagone_small_gauche;
					else if ((Integer)answers[pos+ind_dbt]==4)
						imageResources[pos]=R.drawable.grille_pentagone_small_haut;
					else if ((Integer)answers[pos+ind_dbt]==8)
						imageResources[pos]=R.drawable.grille_pentagone_small_bas;
				}
				else if((Integer)questions[pos+ind_dbt]==6) {
					// POUR L'HEXAGONE, ON VERIFIE CHAQUE ETAT POSSIBLE :
					// 1 : DROITE / 2 : GAUCHE / 4 : HAUT / 8 : BAS
					if ((Integer)answers[pos+ind_dbt]==1)
						imageResources[pos]=R.drawable.grille_hexagone_small_droite;
					else if ((Integer)answers[pos+ind_dbt]==2)
						imageResources[pos]=R.drawable.grille_hexagone_small_gauche;
					else if ((Integer)answers[pos+ind_dbt]==4)
						imageResources[pos]=R.drawable.grille_hexagone_small_haut;
					else if ((Integer)answers[pos+ind_dbt]==8)
						imageResources[pos]=R.drawable.grille_hexagone_small_bas;
				}
				else {
					// VALEUR INCONNUE : CASE VIDE
					imageResources[pos]=R.drawable.grille_empty_small;
				}
			}
		}
		
		// Makes the GridView call getView again, so the new ids appear.
		this.notifyDataSetChanged();
	}

}
