/*
 * Shows a static explanation screen: the fragment holds no state and only inflates the
 * fragment_addition_explication layout as its view.
 */
package fr.galvotro.common.fragment.explication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fr.galvotro.common.R;

/**
 * Fragment contenant l'explication sur Addition.
 */
public class FragmentAdditionExplication extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_addition_explication, container, false);
    }
}
