/*
 * Binds the competition test list in a RecyclerView, showing a fixed number of rows. Each row
 * position is remapped by convertPosition to an index into the name, instruction and icon arrays,
 * and that same index keys the world-average map. setMoyennes replaces that map and redraws every
 * row. Row clicks are routed through ViewHolderClickListener with a code per clicked view.
 */
package fr.galvotro.garritix.competition.list;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.galvotro.common.R;
import fr.galvotro.garritix.common.ListAdapterInterface;

import java.util.HashMap;
import java.util.Map;

import unnamed.ViewHolderClickListener;

public class ListAdapterCompetition extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListAdapterInterface {

    public final TestListActivityCompetition activity;
    public final String[] names, instructions;
    public final TypedArray icons;
    public ClickListener clickListener;

    /**
     * Keys are adapted indices, not display positions; a missing key leaves the row's average text
     * empty.
     */
    public Map worldAverages = new HashMap<Integer, Double>();

    /**
     * The three resource arrays are expected to be parallel, so one index selects the name,
     * instructions and icon of the same test.
     */
    public ListAdapterCompetition(final TestListActivityCompetition context) {
        activity = context;
        names = context.getResources().getStringArray(R.array.listTestsQICompetition);
        instructions = context.getResources().getStringArray(R.array.listInstructionsCompetition);
        icons = context.getResources().obtainTypedArray(R.array.listTestLogosCompetition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(fr.garritix.R.layout.competition_item_in_testlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vH = (ViewHolder) holder;
        // adapt position to match original index in string array

        final int adaptedIndex = convertPosition(position);
        // A missing icon entry yields -1 as the resource id.
        vH.listImage.setImageResource(icons.getResourceId(adaptedIndex, -1));
        final String nom = names[adaptedIndex];
        vH.nameText.setText(nom);
        final String instructionsText = instructions[adaptedIndex];
        vH.instructionsText.setText(instructionsText);

        final ImageView googleRank = vH.googleRankIcon;
        final ImageView localRank =vH.localRankIcon;
        // Ranking icons appear only for indices below NB_REAL_GAMES_COMPETITION and are hidden
        // otherwise.
        if (adaptedIndex < TestListActivityCompetition.NB_REAL_GAMES_COMPETITION){
            localRank.setVisibility(View.VISIBLE);
            googleRank.setVisibility(View.VISIBLE);
        }
        else {
            localRank.setVisibility(View.GONE);
            googleRank.setVisibility(View.GONE);
        }

        // The help icon is shown for every index except the last displayable one.
        if (adaptedIndex + 1 < TestListActivityCompetition.NB_GAMES_TO_DISPLAY_COMPETITION){
            vH.helpIcon.setVisibility(View.VISIBLE);
        }
        else {
            vH.helpIcon.setVisibility(View.GONE);
        }

        // Looked up by adapted index, e.g. position 1 reads the average stored under key 3.
        final Double moyennemonde = (Double)worldAverages.get(adaptedIndex);
        final TextView tv = vH.worldAverageText;
        if (moyennemonde != null) {
            // The average is rounded to a whole number, e.g. 87.6 shows as 88.
            final String moyennemondeStr = String.valueOf(Math.round(moyennemonde));
            tv.setText(activity.getResources().getString(R.string.scoremoyenMonde) + " : " + moyennemondeStr + " " + activity.getResources().getString(R.string.points));
        }
        else {
            tv.setText("");
        }


    }

    /**
     * Maps a display position to its resource-array index, reordering positions 0 to 10 (for
     * example 1 to 3, 6 to 1, 8 to 10) and keeping 11 to 14 unchanged; any other position is
     * returned as is.
     */
    public static int convertPosition(final int position) {
        int adaptedIndex = position;
        switch (position) {
            case 0:
                adaptedIndex = 0;
                break;
            case 1:
                adaptedIndex = 3;
                break;
            case 2:
                adaptedIndex = 7;
                break;
            case 3:
                adaptedIndex = 8;
                break;
            case 4:
                adaptedIndex = 6;
                break;
            case 5:
                adaptedIndex = 9;
                break;
            case 6:
                adaptedIndex = 1;
                break;
            case 7:
                adaptedIndex = 2;
                break;
            case 8:
                adaptedIndex = 10;
                break;
            case 9:
                adaptedIndex = 4;
                break;
            case 10:
                adaptedIndex = 5;
                break;
            case 11:
                adaptedIndex = 11;
                break;
            case 12:
                adaptedIndex = 12;
                break;
            case 13:
                adaptedIndex = 13;
                break;
            case 14:
                adaptedIndex = 14;
            }
        return adaptedIndex;
    }

    @Override
    public void setMoyennes(final Map map) {
        // Replaces the whole map rather than merging, then rebinds all rows so their averages
        // refresh.
        worldAverages = map;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views and registers its click listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView worldAverageText;
        public final ImageView listImage;
        public final TextView instructionsText;
        public final ImageView googleRankIcon;
        public final ImageView localRankIcon;
        public final ImageView helpIcon;

        public ViewHolder(View view) {
            super(view);

            nameText = view.findViewById(fr.garritix.R.id.name_of_gameCompetition);
            instructionsText = view.findViewById(fr.garritix.R.id.instructionsCompetition);
            googleRankIcon = view.findViewById(fr.garritix.R.id.classementgoogle);
            localRankIcon = view.findViewById(fr.garritix.R.id.classementlocal);
            worldAverageText = view.findViewById(fr.garritix.R.id.moyenneMonde);
            listImage = view.findViewById(fr.garritix.R.id.list_image);
            helpIcon = view.findViewById(fr.garritix.R.id.pointdinterrogationCompet);

            // Codes 0 to 3 distinguish help, global rank, local rank and whole-row clicks.
            helpIcon.setOnClickListener(new ViewHolderClickListener(this,0));
            googleRankIcon.setOnClickListener(new ViewHolderClickListener(this,1));
            localRankIcon.setOnClickListener(new ViewHolderClickListener(this,2));
            view.setOnClickListener(new ViewHolderClickListener(this, 3));
        }

    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void ItemClicked(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed by the constant, not by the size of the resource arrays.
        return TestListActivityCompetition.NB_GAMES_TO_DISPLAY_COMPETITION;
    }
}
