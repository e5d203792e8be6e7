/*
 * Feeds a RecyclerView with the training tests, showing one row per adapter position. Each
 * position is first remapped by convertPosition to an index, and that index selects the name,
 * number, instructions, difficulty, logo and stored score from resource arrays loaded once in the
 * constructor. getItemViewType hides a row by giving it view type -1 when the user has unchecked
 * that row's difficulty in StoreTraining. onCreateViewHolder then inflates an empty layout for it,
 * and onBindViewHolder fills only type-1 rows.
 */
package fr.galvotro.garritix.training;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.galvotro.garritix.save.StoreTraining;
import fr.garritix.R;

import unnamed.ScoreHolderClickListener;

public class ListAdapterTraining extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The activity supplies resources and the difficulty preferences, while context is used only
     * to load scores; the calling activity passes its application context here.
     */
    public final Activity                activity;
    public final Context                 context;
    public final TestListActivityTraining testListActivity;

    /**
     * These arrays are indexed by the value convertPosition returns, not by list position, so each
     * one needs an entry for every index that mapping can produce, up to position 65.
     */
    public final String[] instructionsArray;
    public final String[] testNames, testNumbers;
    public final int[]    difficultyLevels;
    public final String   testLabel;
    /**
     * Logo resource ids are read per row with getResourceId, falling back to -1 when an index has
     * no resource.
     */
    public final TypedArray logoArray;
    public ClickListener clickListener;

    public ListAdapterTraining(final Activity activity,
                               final Context context,
                               final TestListActivityTraining testListActivity) {
        this.activity = activity;
        this.context = context;
        this.testListActivity = testListActivity;
        this.logoArray = activity.getResources().obtainTypedArray(R.array.listTestLogosTraining);
        this.instructionsArray = activity.getResources().getStringArray(R.array.listInstructionsTraining);
        this.difficultyLevels = activity.getResources().getIntArray(R.array.listDifficulties);
        this.testNames = activity.getResources().getStringArray(R.array.listTestsQITraining);
        this.testNumbers = activity.getResources().getStringArray(R.array.listTestsQITrainingNumber);
        this.testLabel = activity.getResources().getString(fr.galvotro.common.R.string.test);
    }

    /**
     * The same difficulty preferences are read again on every call, so rows change type only once
     * the adapter is asked to rebind after a checkbox changes.
     */
    @Override
    public int getItemViewType(final int position) {
        int itemViewType = 1;
        final int j = convertPosition(position);

        // Difficulty values 0, 1 and 2 match the easy, medium and difficult checkboxes, and any
        // other value always keeps the row visible.
        if ((!StoreTraining.isEasyChecked(this.activity.getApplicationContext()) && ((this.difficultyLevels[j]) == 0)) ||
            (!StoreTraining.isMediumChecked(this.activity.getApplicationContext()) && ((this.difficultyLevels[j]) == 1)) ||
            (!StoreTraining.isDifficultChecked(this.activity.getApplicationContext()) && ((this.difficultyLevels[j]) == 2))) {
            itemViewType = -1;
        }

        return itemViewType;
    }

    /**
     * Rows of type -1 fall through untouched, because their empty layout has no views to fill.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderWithScore holderWithScore;
        final int viewType;
        viewType = holder.getItemViewType();

        if (viewType == 1) {
            holderWithScore = (ViewHolderWithScore) holder;

            // k is the 1-based rank shown to the user, while j picks the data, so the label number
            // and the data index differ for most rows.
            final int k = position + 1;
            final int j = convertPosition(position);
            final int score = StoreTraining.loadScore(this.context, j);

            final String[] names = this.testNames;
            final TextView textViewGameName = holderWithScore.gameName;
            // Position 3 gives k = 4 and j = 48, so the row reads the test label, then "4 - ",
            // then names[48] and testNumbers[48]; position 65 gives k = 66 and shows names[65]
            // alone.
            if (k < (TestListActivityTraining.NB_REAL_GAMES_TRAINING + 1)) {
                textViewGameName.setText(this.testLabel + " " + k + " - " + names[j] + " " + this.testNumbers[j]);
            } else {
                textViewGameName.setText(names[j]);
            }

            //Instructions
            final String instructions = this.instructionsArray[j];
            holderWithScore.instructions.setText(instructions);

            //Difficulties level
            if (this.difficultyLevels[j] == 0)
                holderWithScore.difficultyText.setText(this.activity.getResources().getString(fr.galvotro.common.R.string.easyText));
            else if (this.difficultyLevels[j] == 1)
                holderWithScore.difficultyText.setText(this.activity.getResources().getString(fr.galvotro.common.R.string.mediumText));
            else if (this.difficultyLevels[j] == 2)
                holderWithScore.difficultyText.setText(this.activity.getResources().getString(fr.galvotro.common.R.string.difficultText));
            else
                holderWithScore.difficultyText.setText("");

            //Set the images
            final int imageId = this.logoArray.getResourceId(j, -1);
            // A -1 id means the logo array had no resource at index j.
            holderWithScore.listImage.setImageResource(imageId);

            //Set scores
            final String scoreText = this.activity.getResources().getString(fr.galvotro.common.R.string.scoreString) + " : ";
            // A negative stored score shows no text, and the activity's totals treat -1 as a test
            // never played.
            if ((holderWithScore.scoreText != null) && (score >= 0)) {
                holderWithScore.scoreText.setText(scoreText + score + " / 10");
            } else {
                holderWithScore.scoreText.setText("");
            }

            //Clique sur le pti point d'interrogation
            if (k < TestListActivityTraining.NB_REAL_GAMES_TRAINING + 1)
                holderWithScore.helpIcon.setVisibility(View.VISIBLE);
            else
                holderWithScore.helpIcon.setVisibility(View.GONE);
        }
    }

    /**
     * viewType is the value from getItemViewType, so 1 gets the scored layout and -1 gets the
     * empty one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        if (viewType == 1)
            return new ViewHolderWithScore(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.training_item_in_testlist_with_score, viewGroup, false));
        else
            return new ViewHolderEmpty(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.training_item_in_testlist_empty, viewGroup, false));
    }

    /**
     * The activity registers itself here right after creating the adapter.
     */
    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Maps a list position to a data index through a fixed table, so position 3 returns 48 and
     * position 13 returns 61.
     */
    public static int convertPosition(final int position) {
        final int j;

        switch (position) {
            case 0:
                j = 0;
                break;
            case 1:
                j = 1;
                break;
            case 2:
                j = 2;
                break;
            case 3:
                j = 48;
                break;
            case 4:
                j = 56;
                break;
            case 5:
                j = 42;
                break;
            case 6:
                j = 18;
                break;
            case 7:
                j = 13;
                break;
            case 8:
                j = 43;
                break;
            case 9:
                j = 15;
                break;
            case 10:
                j = 54;
                break;
            case 11:
                j = 45;
                break;
            case 12:
                j = 11;
                break;
            case 13:
                j = 61;
                break;
            case 14:
                j = 35;
                break;
            case 15:
                j = 7;
                break;
            case 16:
                j = 31;
                break;
            case 17:
                j = 30;
                break;
            case 18:
                j = 32;
                break;
            case 19:
                j = 3;
                break;
            case 20:
                j = 28;
                break;
            case 21:
                j = 36;
                break;
            case 22:
                j = 4;
                break;
            case 23:
                j = 8;
                break;
            case 24:
                j = 5;
                break;
            case 25:
                j = 44;
                break;
            case 26:
                j = 9;
                break;
            case 27:
                j = 46;
                break;
            case 28:
                j = 40;
                break;
            case 29:
                j = 51;
                break;
            case 30:
                j = 16;
                break;
            case 31:
                j = 37;
                break;
            case 32:
                j = 33;
                break;
            case 33:
                j = 17;
                break;
            case 34:
                j = 53;
                break;
            case 35:
                j = 55;
                break;
            case 36:
                j = 20;
                break;
            case 37:
                j = 24;
                break;
            case 38:
                j = 19;
                break;
            case 39:
                j = 57;
                break;
            case 40:
                j = 26;
                break;
            case 41:
                j = 21;
                break;
            case 42:
                j = 60;
                break;
            case 43:
                j = 10;
                break;
            case 44:
                j = 38;
                break;
            case 45:
                j = 29;
                break;
            case 46:
                j = 49;
                break;
            case 47:
                j = 34;
                break;
            case 48:
                j = 50;
                break;
            case 49:
                j = 27;
                break;
            case 50:
                j = 22;
                break;
            case 51:
                j = 12;
                break;
            case 52:
                j = 58;
                break;
            case 53:
                j = 52;
                break;
            case 54:
                j = 47;
                break;
            case 55:
                j = 6;
                break;
            case 56:
                j = 39;
                break;
            case 57:
                j = 25;
                break;
            case 58:
                j = 14;
                break;
            case 59:
                j = 41;
                break;
            case 60:
                j = 23;
                break;
            case 61:
                j = 59;
                break;
            case 62:
                j = 62;
                break;
            // Positions past 62, such as the last row at 65, keep their own value as the index.
            default:
                j = position;
        }

        return j;
    }

    /**
     * The count is one more than the number of real tests, which makes the final position 65 the
     * row that has no rank label and no help icon.
     */
    @Override
    public int getItemCount() {
        return TestListActivityTraining.NB_GAMES_TO_DISPLAY_TRAINING;
    }

    /**
     * Wraps the empty layout used for rows whose difficulty is filtered out, and it holds no view
     * references.
     */
    public class ViewHolderEmpty extends RecyclerView.ViewHolder {

        public ViewHolderEmpty(final View v) {
            super(v);
        }
    }


    /**
     * Caches the row's views once, so binding never repeats the findViewById lookups.
     */
    public class ViewHolderWithScore extends RecyclerView.ViewHolder {

        public final TextView    gameName;
        public final TextView    instructions;
        public final ImageView   listImage;
        public final ImageView   helpIcon;
        public final TextView    scoreText;
        public final TextView    difficultyText;

        /**
         * The listeners are attached once per holder rather than on each bind, and each receives
         * this holder along with 0 for the icon or 1 for the whole row.
         */
        public ViewHolderWithScore(final View v) {
            super(v);

            // Access to the view
            this.gameName = v.findViewById(R.id.name_of_game);
            this.instructions = v.findViewById(R.id.instructions);
            this.helpIcon = v.findViewById(R.id.pointdinterrogation);
            this.scoreText = v.findViewById(R.id.score);
            this.difficultyText = v.findViewById(R.id.difficulties);

            this.listImage = v.findViewById(R.id.list_image);

            // Clique sur le pti point d'interrogation
            this.helpIcon.setOnClickListener(new ScoreHolderClickListener(this, 0));

            // Lancer le test : clique sur le test en entier
            v.setOnClickListener(new ScoreHolderClickListener(this, 1));
        }
    }


    /**
     * TestListActivityTraining implements this, taking the clicked view and a position.
     */
    public interface ClickListener {
        void ItemClicked(View v, int position);
    }
}
