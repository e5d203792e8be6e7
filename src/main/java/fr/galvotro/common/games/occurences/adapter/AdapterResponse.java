/*
 * Supplies four answer choices as text cells. choices starts with four fixed strings, and
 * setValues overwrites them with the string form of the caller's first four entries.
 * notifyDataSetChanged then makes the view call getView again. getView builds a fresh TextView for
 * each position, sizes it from the screen width, picks a text size from the screen-size class in
 * resources, and starts the appear animation on it.
 */
package fr.galvotro.common.games.occurences.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.galvotro.common.R;

/**
 * 
 * @see BaseAdapter
 * class <code>AdapterResponse</code>
 *
 */
public class AdapterResponse extends BaseAdapter {

	/**
	 * Fixed at four entries; getCount, getItem and setValues all rely on this length.
	 */
	public final String[] choices = new String[] {
			"12",
			"24",
			"36",
			"21"
    };
       
	//Context
    public final Context context;
    
	//Display Metrics
    public final DisplayMetrics displayMetrics;
    
	//Resources
    public final Resources resources;
    
    /**
     * constuctor of class AdapterResponse
     * @param context the <code>Context</code>
     * @param displayMetrics the <code>DisplayMetrics</code>
     * @param _resources the <code>Resources</code>
     */
    public AdapterResponse(Context context, DisplayMetrics displayMetrics, Resources _resources) {
		this.context = context;
		this.displayMetrics = displayMetrics;	
		this.resources = _resources;
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     * @return the number of choices
     */
    public int getCount() {
		return choices.length;
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
		return choices[position];
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
		// Every position reports id 0.
		return 0L;
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {	
		TextView textView = new TextView(context);
		textView.setText(choices[position]);
		// Width is a quarter and height a tenth of the screen width: 1080 pixels gives a 270 by
		// 108 cell.
		textView.setLayoutParams(new AbsListView.LayoutParams(displayMetrics.widthPixels / 4, displayMetrics.widthPixels / 10));
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Default of 19dip, kept when the screen-size class matches none of the four branches
		// below.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
		textView.setTextColor(Color.BLACK);
		// Masks screenLayout down to its size bits: small gives 19, normal 22, large 26 and xlarge
		// 33 dip.
		if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
        	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
        } else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
        	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        } else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
        	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f);
        } else if((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
        	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33f);
        }
		// A new TextView is built on each getView call, so the animation replays whenever the list
		// redraws, including after setValues.
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.appear);
		textView.startAnimation(animation);
        return textView;
	}
	
	/**
	 * 
	 * @param _choices the <code>Object</code>
	 */
	public void setValues(Object[] _choices){	
		for (int i=0; i<choices.length; i++)
		{
			// Needs at least four entries in _choices. String.valueOf turns a null entry into the
			// text null and an Integer into its decimal form.
			choices[i]=String.valueOf(_choices[i]);
		}
		notifyDataSetChanged();
    }
}
