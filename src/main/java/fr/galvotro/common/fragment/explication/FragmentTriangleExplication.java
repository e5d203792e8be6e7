/*
 * Displays a fixed explanation page by inflating the fragment_triangle_explication layout each
 * time the fragment needs its view; no state is kept.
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

public class FragmentTriangleExplication extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, since the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_triangle_explication, container, false);
    }
}
