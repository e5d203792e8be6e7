/*
 * A stateless fragment taking no arguments; onCreateView only inflates the fragment_occurence
 * layout.
 */
package fr.galvotro.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fr.galvotro.common.R;

public class FragmentOccurence extends Fragment {

    public FragmentOccurence() {
        // Required empty public constructor
    }


    /**
     * Passing false lets the fragment manager add the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_occurence, container, false);
    }
}
