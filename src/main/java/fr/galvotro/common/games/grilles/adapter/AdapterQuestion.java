package fr.galvotro.common.games.grilles.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import fr.galvotro.common.R;

/**
 * Row of four cells: three question grids at positions 0 to 2, and a question mark at position 3.
 */
public class AdapterQuestion extends BaseAdapter {
	
	public static LayoutInflater layoutInflater;
	public final Context context;
	public final DisplayMetrics displayMetrics;
	public View inflatedView;
	public AdapterQuestionGrille grilleAdapter;
	public Object[] questions, answers;
	
	/*********************************************************************************
	 * METHODES HERITEES DE BASEADAPTER 											 * 
	 *********************************************************************************/
	
	@Override
	public int getCount() {
		// Fixed at 4 because getView maps positions 0 to 2 to grids and position 3 to the question
		// mark.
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
	
	/**
	 * SELON LA VALEUR DE POSITION, ON RENVOIE UNE DES 3 GRILLES DE LA QUESTION OU LE POINT D'INTERROGATION.
	 * LA VUE EST RECREEE A CHAQUE APPEL.
	 * @param position position de la vue dans la liste
	 * @param convertView non utilise ici
	 * @param parent non utilise ici
	 * @return la vue a afficher
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// POINT D'INTERROGATION
		if (position==3) {	
			inflatedView=layoutInflater.inflate(R.layout.point_d_interrogation,null);
			
			// MISE EN FORME
			ImageView point_d_interrogation_bleu=(ImageView)inflatedView.findViewById(R.id.point_d_interrogation_bleu);
			// Dividing the width by 4 lets four square cells span the screen. For example, 1080 px
			// gives 270 px per cell.
			point_d_interrogation_bleu.getLayoutParams().width=(int)((float)displayMetrics.widthPixels/4.00f);
			point_d_interrogation_bleu.getLayoutParams().height=(int)((float)displayMetrics.widthPixels/4.00f);
		}
		
		// CASE DE LA GRILLE
		else {
			inflatedView=layoutInflater.inflate(R.layout.grille5,null);			
			
			// MISE EN FORME
			GridView gridView=(GridView)inflatedView.findViewById(R.id.grillegrid);
			gridView.getLayoutParams().width=(int)((float)displayMetrics.widthPixels/4.00f);
			gridView.getLayoutParams().height=(int)((float)displayMetrics.widthPixels/4.00f);
	
			// METRIQUES DE L'ECRAN (NON UTILISEES ENSUITE)
			DisplayMetrics displayMetrics2=new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);  
			
			// LIENS ENTRE L'ADAPTER QUESTION, L'ADAPTER QUESTION GRILLE ET LA VUE
			grilleAdapter = new AdapterQuestionGrille(context);
			
			// CHAQUE GRILLE (5 x 5 cases) OCCUPE 25 VALEURS CONSECUTIVES
			if (position==0) {	
				// Grid n reads questions[25n .. 25n+24], so questions needs at least 75 entries.
				// If answers is null, the grid shows shapes only.
				grilleAdapter.setValues(questions,answers,0);	
			}
			else if (position==1) {	
				grilleAdapter.setValues(questions,answers,25);	
			}
			else if (position==2) {	
				grilleAdapter.setValues(questions,answers,50);	
			}
			gridView.setAdapter(grilleAdapter);
		}
		
		return inflatedView;
	}
	
	/*********************************************************************************
	 * CONSTRUCTEUR 																 * 
	 *********************************************************************************/
	
	public AdapterQuestion(Context context,DisplayMetrics displayMetrics,Resources resources) {
	    this.context=context;
	    this.displayMetrics=displayMetrics;
	    // layoutInflater is static, so each new instance replaces it for all instances.
	    layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/*********************************************************************************
	 * METHODES 																	     * 
	 *********************************************************************************/

	public void setValues(Object[] questions,Object[] answers) {
		this.questions=questions;
		this.answers=answers;
		
		// Both arrays are held by reference. The grids are rebuilt from them when the list redraws
		// after this call.
		this.notifyDataSetChanged();
	}

}
