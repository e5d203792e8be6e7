/*
 * Supplies the rows of the training test list to a RecyclerView. Every row uses one view type and
 * one layout, and the row count comes from TestListActivityTraining.NB_GAMES_TO_DISPLAY_TRAINING.
 * Binding turns the row position into a resource index with convertPosition. That index then
 * selects the title, the instructions, the logo, the saved first-try and last-try scores from
 * StoreTraining, and the world average held in averages. setMoyennes swaps in new averages and
 * redraws every row. Resource arrays are read once in the constructor and kept for the adapter's
 * lifetime.
 */
package fr.galvotro.garritix.training.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.galvotro.garritix.common.ListAdapterInterface;
import fr.galvotro.garritix.save.StoreTraining;
import fr.garritix.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.ViewHolderClickListener2;

public class ListAdapterTraining extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListAdapterInterface {

    public final Context context;
    public final TestListActivityTraining listActivity;
    /**
     * The pattern "#.00" keeps two decimals and drops a leading zero: 12.5 becomes "12.50" and 0.5
     * becomes ".50".
     */
    public final DecimalFormat scoreFormat = new DecimalFormat("#.00");
    public final String[] instructions;
    public final String[] titles;
    public final String testLabel;
    /**
     * Held open for the adapter's lifetime, because onBindViewHolder reads logo ids from it on
     * each bind.
     */
    public final TypedArray logos;
    public final String[] titleNumbers;
    public ClickListener clickListener;
    /**
     * A raw map from resource index to average score. onBindViewHolder casts values to Double and
     * looks up with an int boxed to Integer, so keys of any other type never match.
     */
    public Map averages = new HashMap();

    /**
     * Resources are read through activity, while score loading later uses context.
     */
    public ListAdapterTraining(Activity activity, Context context, TestListActivityTraining listActivity) {
        this.context = context;
        this.listActivity = listActivity;
        logos = activity.getResources().obtainTypedArray(R.array.listTestLogosTraining);
        instructions = activity.getResources().getStringArray(R.array.listInstructionsTraining);
        titles = activity.getResources().getStringArray(R.array.listTestsQITraining);
        titleNumbers = activity.getResources().getStringArray(R.array.listTestsQITrainingNumber);
        testLabel = activity.getResources().getString(fr.galvotro.common.R.string.test);
    }

    // Maps a displayed list position to the test's index in the resource arrays
    public static int convertPosition(int position) {
        // The 66 cases 0 to 65 return each value from 0 to 65 exactly once, so no two of these
        // rows share saved scores or texts. For example, position 0 gives index 2 and position 3
        // gives 31. Positions above 65 pass through unchanged.
        switch (position) {
            case 0:
                return 2;
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                return 31;
            case 4:
                return 56;
            case 5:
                return 28;
            case 6:
                return 18;
            case 7:
                return 5;
            case 8:
                return 40;
            case 9:
                return 15;
            case 10:
                return 48;
            case 11:
                return 44;
            case 12:
                return 11;
            case 13:
                return 61;
            case 14:
                return 35;
            case 15:
                return 7;
            case 16:
                return 43;
            case 17:
                return 30;
            case 18:
                return 32;
            case 19:
                return 3;
            case 20:
                return 42;
            case 21:
                return 36;
            case 22:
                return 4;
            case 23:
                return 8;
            case 24:
                return 13;
            case 25:
                return 45;
            case 26:
                return 9;
            case 27:
                return 46;
            case 28:
                return 54;
            case 29:
                return 64;
            case 30:
                return 16;
            case 31:
                return 37;
            case 32:
                return 33;
            case 33:
                return 29;
            case 34:
                return 53;
            case 35:
                return 55;
            case 36:
                return 20;
            case 37:
                return 24;
            case 38:
                return 19;
            case 39:
                return 57;
            case 40:
                return 26;
            case 41:
                return 21;
            case 42:
                return 60;
            case 43:
                return 10;
            case 44:
                return 38;
            case 45:
                return 17;
            case 46:
                return 59;
            case 47:
                return 34;
            case 48:
                return 50;
            case 49:
                return 27;
            case 50:
                return 22;
            case 51:
                return 12;
            case 52:
                return 58;
            case 53:
                return 52;
            case 54:
                return 47;
            case 55:
                return 6;
            case 56:
                return 39;
            case 57:
                return 25;
            case 58:
                return 14;
            case 59:
                return 41;
            case 60:
                return 23;
            case 61:
                return 49;
            case 62:
                return 62;
            case 63:
                return 63;
            case 64:
                return 51;
            case 65:
                return 65;
            default:
                return position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // getItemViewType always returns 1, so every row takes this case and is a
        // ViewHolderWithScore.
        switch (holder.getItemViewType()) {
            case 1:
                ViewHolderWithScore viewHolderWithScore = (ViewHolderWithScore) holder;

                // viewPosition is one-based, and since getItemCount equals the limit it runs from
                // 1 to the limit, so only the last row fails the check below.
                int viewPosition = (position + 1);
                int originalPosition = convertPosition(position);
                int scoreLastTry = StoreTraining.loadScoreLastTry(this.context, originalPosition);
                int scoreFirstTry = StoreTraining.loadScoreFirstTry(this.context, originalPosition);
                if (viewPosition < TestListActivityTraining.NB_GAMES_TO_DISPLAY_TRAINING) {
                    // Position 0 gives viewPosition 1 and index 2, so the title is the test label,
                    // 1, a dash, then titles[2] and titleNumbers[2]. The last row shows only its
                    // bare title.
                    viewHolderWithScore.title.setText(testLabel + " " + viewPosition + " - " + titles[originalPosition] + " " + titleNumbers[originalPosition]);
                } else {
                    viewHolderWithScore.title.setText(titles[originalPosition]);
                }

                viewHolderWithScore.instructions.setText(instructions[originalPosition]);

                viewHolderWithScore.logo.setImageResource(logos.getResourceId(originalPosition, -1));

                // A score is shown only when it is zero or more. Otherwise the text is cleared,
                // which also wipes a score left over from the row this holder showed before.
                if (viewHolderWithScore.lastTryScore != null && scoreLastTry >= 0) {
                    viewHolderWithScore.lastTryScore.setText(String.valueOf(scoreLastTry));
                } else {
                    viewHolderWithScore.lastTryScore.setText("");
                }
                if (viewHolderWithScore.firstTryScore != null && scoreFirstTry >= 0) {
                    viewHolderWithScore.firstTryScore.setText(String.valueOf(scoreFirstTry));
                } else {
                    viewHolderWithScore.firstTryScore.setText("");
                }

                // A missing entry yields null and therefore empty text, as happens with the
                // initial empty map before setMoyennes supplies data.
                Double average = ((Double) averages.get(originalPosition));
                String moyenneMonde = average != null ? scoreFormat.format(average) : "";

                viewHolderWithScore.worldAverage.setText(moyenneMonde);

                // Same rule as the title: the last row hides the help icon as GONE, so the icon
                // takes no layout space.
                if (viewPosition < TestListActivityTraining.NB_GAMES_TO_DISPLAY_TRAINING) {
                    viewHolderWithScore.helpButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolderWithScore.helpButton.setVisibility(View.GONE);
                }
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, since viewType is always 1. attachToRoot is false because
        // the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_item_in_testlist_with_score, parent, false);
        return new ViewHolderWithScore(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // The count is fixed and independent of the resource array lengths, so each index that
        // binding reaches must exist in those arrays.
        return TestListActivityTraining.NB_GAMES_TO_DISPLAY_TRAINING;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setMoyennes(Map moyennes) {
        // Keeps the given map itself, not a copy, and rebinds every row so the averages appear at
        // once.
        this.averages = moyennes;
        this.notifyDataSetChanged();
    }

    public interface ClickListener {
        void ItemClicked(View v, int position);
    }

    /**
     * Looks up the row views once when the holder is created, so each bind only sets their
     * content.
     */
    public class ViewHolderWithScore extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView instructions;
        public final ImageView helpButton;
        public final TextView lastTryScore;
        public final TextView firstTryScore;
        public final TextView worldAverage;
        public final ImageView logo;


        public ViewHolderWithScore(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.name_of_game);
            instructions = itemView.findViewById(R.id.instructions);
            helpButton = itemView.findViewById(R.id.pointdinterrogation);
            this.lastTryScore = itemView.findViewById(R.id.scoreLastTry);
            this.firstTryScore = itemView.findViewById(R.id.scoreFirstTry);
            this.worldAverage = itemView.findViewById(R.id.moyenneMonde);
            logo = itemView.findViewById(R.id.list_image);

            // The help icon and the whole row get separate listeners, told apart by the second
            // argument.
            helpButton.setOnClickListener(new ViewHolderClickListener2(this, 0));
            itemView.setOnClickListener(new ViewHolderClickListener2(this, 1));
        }
    }

    public class ViewHolderEmpty extends RecyclerView.ViewHolder {

        public ViewHolderEmpty(View itemView) {
            super(itemView);
        }
    }
}
