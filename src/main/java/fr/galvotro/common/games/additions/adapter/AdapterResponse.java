/*
 * Adapter that presents no items: getCount reports 0, getView hands back the convertView it
 * receives, and mThumbIds starts as an empty array.
 */
package fr.galvotro.common.games.additions.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class AdapterResponse extends BaseAdapter{

    /**
     * Empty after construction, so getItem with any position throws ArrayIndexOutOfBoundsException
     * unless this public array is replaced.
     */
    public int[] mThumbIds;

    public AdapterResponse(Context context, DisplayMetrics metrics, Resources resources){
        mThumbIds=new int[]{};
    }


    // implement the methods inherited from the Adapter class
    public int getCount() {
        // Zero items, so a grid using this adapter draws nothing.
        return 0;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        return convertView;
    }

}
