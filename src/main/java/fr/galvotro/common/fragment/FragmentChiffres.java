/*
 * A stateless fragment whose view is the inflated fragment6 layout.
 */
package fr.galvotro.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fr.galvotro.common.R;

public class FragmentChiffres extends Fragment  {
   public FragmentChiffres() {
		// Constructeur vide requis
	}

    /**
     * Passing false lets the fragment manager attach the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment6, container, false);
    }
}
