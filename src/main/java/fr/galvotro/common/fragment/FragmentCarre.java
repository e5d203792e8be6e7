/*
 * A fragment holding no state or arguments; its view is just the inflated fragment_carre layout.
 */
package fr.galvotro.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fr.galvotro.common.R;

public class FragmentCarre extends Fragment {

    public FragmentCarre() {
        // Required empty public constructor
    }


    /**
     * attachToRoot is false since the fragment manager attaches the returned view to the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_carre, container, false);
    }
}
