/*
 * Shows four squares in a list, each with four corner numbers and a centre number taken from
 * values. setValues stores the numbers and triggers a redraw. getView then inflates a fresh square
 * layout, reads five values per position, sizes the square from the screen width, and picks
 * padding and text size from the screen size class. formatValue turns the placeholder values into
 * '?' or a blank, and applyTextColor colours a '?' red.
 */
package fr.galvotro.common.games.carres.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.galvotro.common.R;

public class AdapterQuestion extends BaseAdapter {


	/**
	 * Needs at least 20 entries, five per square in the order top-left, top-right, bottom-left,
	 * bottom-right, centre. It is null until setValues is first called, so getView relies on that
	 * call coming first.
	 */
	public Object[] values;
	public boolean compact;
	/**
	 * Static, so every new adapter replaces the inflater used by all instances.
	 */
	public static LayoutInflater inflater = null;
	/**
	 * Only its length of four squares and getItem use it; every entry is the same drawable.
	 */
	public final int[] backgrounds = {R.drawable.carre, R.drawable.carre, R.drawable.carre, R.drawable.carre};
	public final DisplayMetrics metrics;
	public final Resources resources;
	/**
	 * Holds the view built by the latest getView call.
	 */
	public View currentView;

	public AdapterQuestion(Context context, DisplayMetrics metrics, Resources resources) {
		compact = false;
		this.metrics = metrics;
		this.resources = resources;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return backgrounds.length;
	}

	@Override
	public Object getItem(int position) {
		return backgrounds[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * convertView is ignored, so a new square is inflated on every call. Position p reads
	 * values[5p] to values[5p + 4]; position 2, for example, uses indexes 10 to 14.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentView = inflater.inflate(R.layout.carre, null);
		TextView hautDroite = (TextView) currentView.findViewById(R.id.haut_droite);
		TextView hautGauche = (TextView) currentView.findViewById(R.id.haut_gauche);
		TextView basGauche = (TextView) currentView.findViewById(R.id.bas_gauche);
		TextView basDroite = (TextView) currentView.findViewById(R.id.bas_droite);
		TextView centre = (TextView) currentView.findViewById(R.id.centre);
		if (position == 0) {
			hautGauche.setText(formatValue(values[0]));
			hautDroite.setText(formatValue(values[1]));
			basGauche.setText(formatValue(values[2]));
			basDroite.setText(formatValue(values[3]));
			centre.setText(formatValue(values[4]));
		} else if (position == 1) {
			hautGauche.setText(formatValue(values[5]));
			hautDroite.setText(formatValue(values[6]));
			basGauche.setText(formatValue(values[7]));
			basDroite.setText(formatValue(values[8]));
			centre.setText(formatValue(values[9]));
		} else if (position == 2) {
			hautGauche.setText(formatValue(values[10]));
			hautDroite.setText(formatValue(values[11]));
			basGauche.setText(formatValue(values[12]));
			basDroite.setText(formatValue(values[13]));
			centre.setText(formatValue(values[14]));
		} else if (position == 3) {
			hautGauche.setText(formatValue(values[15]));
			hautDroite.setText(formatValue(values[16]));
			basGauche.setText(formatValue(values[17]));
			basDroite.setText(formatValue(values[18]));
			centre.setText(formatValue(values[19]));
		}
		ImageView carre = (ImageView) currentView.findViewById(R.id.carre);
		ViewGroup.LayoutParams params = carre.getLayoutParams(); 
		// Both sides come from the screen width, so the square stays square. At 1080 px that is
		// 240 px, and the centre gets 31 px of bottom padding.
		params.height = (int) (metrics.widthPixels / 4.5f);
		params = carre.getLayoutParams();
		params.width = (int) (metrics.widthPixels / 4.5f);
		centre.setPadding(0, 0, 0, metrics.widthPixels/34);

		// 17 dp is kept for a size class outside the four tested, and in that case no padding is
		// set.
		int font = 17;
		if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL) { 
			font = 15;
			// Compact small screens drop vertical padding; every padded case keeps width/10 on the
			// sides, for example 108 px at 1080 px wide.
			if(compact){
				currentView.setPadding(metrics.widthPixels/10, 0, metrics.widthPixels/10, 0);
			} else {
				currentView.setPadding(metrics.widthPixels/10, metrics.heightPixels/50, metrics.widthPixels/10, metrics.heightPixels/50);
			}
		}
		else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL) { 
			font = 17;
			// On normal screens, compact mode trims vertical padding from height/20 to height/60
			// only when the width is at most 480 px.
			if(compact && metrics.widthPixels <= 480){
				currentView.setPadding(metrics.widthPixels/10, metrics.heightPixels/60, metrics.widthPixels/10, metrics.heightPixels/60);
			} else {
				currentView.setPadding(metrics.widthPixels/10, metrics.heightPixels/20, metrics.widthPixels/10, metrics.heightPixels/20);
			}
		}
		else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			currentView.setPadding(metrics.widthPixels/10, metrics.heightPixels/15, metrics.widthPixels/10, metrics.heightPixels/15);
			font = 20;
		}
		else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) { // extra large screens
			currentView.setPadding(metrics.widthPixels/10, metrics.heightPixels/11, metrics.widthPixels/10, metrics.heightPixels/11);
			font = 24;
		}

		hautGauche.setTextSize(TypedValue.COMPLEX_UNIT_DIP,font);
		applyTextColor(hautGauche);
		hautDroite.setTextSize(TypedValue.COMPLEX_UNIT_DIP,font);
		applyTextColor(hautDroite);
		basGauche.setTextSize(TypedValue.COMPLEX_UNIT_DIP,font);
		applyTextColor(basGauche);
		basDroite.setTextSize(TypedValue.COMPLEX_UNIT_DIP,font);
		applyTextColor(basDroite);
		centre.setTextSize(TypedValue.COMPLEX_UNIT_DIP,font);
		applyTextColor(centre);
		carre.requestLayout();

		return currentView;
	}

	/**
	 * Red marks the unknown cell produced by formatValue, and every other text is dark grey. It
	 * must run after setText, since it reads the text back.
	 */
	public static void applyTextColor(TextView text){
		if(text.getText().equals("?")){
			text.setTextColor(Color.RED);
		} else {
			text.setTextColor(Color.DKGRAY);
		}
	}
	
	/**
	 * Replaces the shown numbers and the layout mode, then asks the list to rebuild its views.
	 */
	public void setValues(Object[] values, boolean compact){
		this.values = values;
		this.compact = compact;
		notifyDataSetChanged();
	}

	/**
	 * value must be an Integer, because the cast throws on other types and on null.
	 * Integer.MIN_VALUE shows as '?', Integer.MAX_VALUE as an empty cell, and anything else as its
	 * number.
	 */
	public static String formatValue(Object value){
		if ((int)value == Integer.MIN_VALUE) {
			return "?";
		} if ((int)value == Integer.MAX_VALUE) {
			return "";
		}
		return String.valueOf(value);
	}

}
