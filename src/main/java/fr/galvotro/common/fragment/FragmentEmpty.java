/*
 * A stateless, argument-free fragment; onCreateView only inflates the fragment_empty layout.
 */
package fr.galvotro.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fr.galvotro.common.R;

public class FragmentEmpty extends Fragment {

    public FragmentEmpty() {
        // Required empty public constructor
    }


    /**
     * Passing false leaves attaching the view to the container to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
}
