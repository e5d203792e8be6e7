/*
 * Builds the animated results table of a multiplayer game: one row per player with a rank badge,
 * name, total points and, for each of five questions, a green or red bar whose height follows the
 * points won or lost. The row count comes from the scores list passed at construction. Rows are
 * filled from the ordered list given later through setSortedScore, which also picks the row to
 * bold and refreshes the table. Row heights, padding and bar heights are screen height divided by
 * the number of rows, and each row plays a staggered set of animations when bound.
 */
package fr.galvotro.garritix.multiplayer.score;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.garritix.R;

import java.util.LinkedList;
import java.util.List;

public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ViewHolder> {

    /**
     * Null until setSortedScore is called; rows bound before then show no data.
     */
    public LinkedList<Score> sortedScores;
    /**
     * Position in sortedScores whose name and score are drawn in bold.
     */
    public int highlightedPosition;
    public final List<Score> scores;
    public final int itemLayoutRes;
    public final Resources resources;
    public final Context context;
    public final DisplayMetrics displayMetrics;
    public final boolean compactLayout;

    // Constructor
    public ScoresAdapter(List<Score> scores, DisplayMetrics displayMetrics, int itemLayoutRes, Resources resources, Context context, boolean compactLayout) {
        this.scores = scores;
        this.itemLayoutRes = itemLayoutRes;
        this.displayMetrics = displayMetrics;
        this.resources = resources;
        this.context = context;
        this.compactLayout = compactLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        // change the row's height
        if (compactLayout)
            view.getLayoutParams().height = (int) (displayMetrics.heightPixels*0.66f / getItemCount());
        else
            view.getLayoutParams().height = (int) (displayMetrics.heightPixels*0.76f / getItemCount());

        // Integer division runs left to right: 1920 / 14 = 137, then 137 / 4 = 34 pixels of
        // padding above and below.
        view.setPadding(0,displayMetrics.heightPixels/14/ getItemCount(),0,displayMetrics.heightPixels/14/ getItemCount());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScoresAdapter.ViewHolder holder, int position) {
        if (sortedScores!=null) {
            // sortedScores is read at each position up to getItemCount, which is the size of
            // scores, so it needs at least that many entries.
            Score currentScore = sortedScores.get(position);
            // Badges exist for the first four ranks; a fifth or later row keeps whatever image the
            // layout or a recycled holder already has.
            switch (position) {
                case 0:
                    holder.rankImage.setImageResource(R.drawable.ranking1);
                    break;
                case 1:
                    holder.rankImage.setImageResource(R.drawable.ranking2);
                    break;
                case 2:
                    holder.rankImage.setImageResource(R.drawable.ranking3);
                    break;
                case 3:
                    holder.rankImage.setImageResource(R.drawable.ranking4);
                    break;
            }
            holder.playerNameView.setText(currentScore.getDisplayName());
            // The total is followed by a points label taken from the shared resources.
            String totalScore = String.valueOf(currentScore.calculateTotalScore())+resources.getString(fr.galvotro.common.R.string.points);
            holder.scorePointsView.setText(totalScore);

            // Text sizes in dp follow the screen size bucket; a bucket matching none of the four
            // keeps the sizes from the layout.
            if(((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_SMALL)) {
                holder.playerNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                holder.scorePointsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            }
            else if(((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_NORMAL)){
                holder.playerNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                holder.scorePointsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            }
            else if(((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE)){
                holder.playerNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                holder.scorePointsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            }
            else if(((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE)){
                holder.playerNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                holder.scorePointsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
            }

            if(position==highlightedPosition){
                holder.playerNameView.setTypeface(null,Typeface.BOLD);
                holder.scorePointsView.setTypeface(null,Typeface.BOLD);
            }

            holder.playerNameView.setTextColor(Color.rgb(0,0,40));
            holder.scorePointsView.setTextColor(Color.rgb(0,80,80));

            // Each question slot is drawn as a pair of bars, one for gains and one for losses,
            // sized by applyScoreBars.
            int Q1Points = currentScore.getScoreTab()[0].getPoints();
            applyScoreBars(holder.q1PlusImage,holder.q1MinusImage,Q1Points);
            int Q2Points = currentScore.getScoreTab()[1].getPoints();
            applyScoreBars(holder.q2PlusImage,holder.q2MinusImage,Q2Points);
            int Q3Points = currentScore.getScoreTab()[2].getPoints();
            applyScoreBars(holder.q3PlusImage,holder.q3MinusImage,Q3Points);
            int Q4Points = currentScore.getScoreTab()[3].getPoints();
            applyScoreBars(holder.q4PlusImage,holder.q4MinusImage,Q4Points);
            int Q5Points = currentScore.getScoreTab()[4].getPoints();
            applyScoreBars(holder.q5PlusImage,holder.q5MinusImage,Q5Points);
        }else{
            // With no sorted list, the row's views keep their previous or layout values and only
            // this debug line is logged.
            Log.d("debug", "WTF, sortedScores dans onBindViewHolder est NULL!!");
        }

        // Start offsets stagger each row: the badge fades in at 0 ms, the name slides in at 400,
        // the score bounces at 800, then the five question bar pairs fade in 300 ms apart from
        // 1300 to 2500; these run even when no sorted list was bound.
        Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        anim.setStartOffset(0);
        anim.setDuration(1000);
        holder.rankImage.startAnimation(anim);

        Animation anim1 = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        anim1.setStartOffset(400);
        anim1.setDuration(1000);
        holder.playerNameView.startAnimation(anim1);

        Animation anim2 = AnimationUtils.loadAnimation(context, fr.galvotro.common.R.anim.bounce);
        anim2.setStartOffset(800);
        anim2.setDuration(1100);
        holder.scorePointsView.startAnimation(anim2);

        Animation anim3 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        anim3.setStartOffset(1300);
        anim3.setDuration(1200);
        // The plus and minus bars of a question share one Animation instance so they fade in
        // together.
        holder.q1PlusImage.startAnimation(anim3);
        holder.q1MinusImage.startAnimation(anim3);
        Animation anim4 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        anim4.setStartOffset(1600);
        anim4.setDuration(1200);
        holder.q2PlusImage.startAnimation(anim4);
        holder.q2MinusImage.startAnimation(anim4);
        Animation anim5 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        anim5.setStartOffset(1900);
        anim5.setDuration(1200);
        holder.q3PlusImage.startAnimation(anim5);
        holder.q3MinusImage.startAnimation(anim5);
        Animation anim6 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        anim6.setStartOffset(2200);
        anim6.setDuration(1200);
        holder.q4PlusImage.startAnimation(anim6);
        holder.q4MinusImage.startAnimation(anim6);
        Animation anim7 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        anim7.setStartOffset(2500);
        anim7.setDuration(1200);
        holder.q5PlusImage.startAnimation(anim7);
        holder.q5MinusImage.startAnimation(anim7);

    }

    /**
     * Sizes the bar for one question: a loss sets the minus image to the red drawable and a gain
     * sets the plus image to green, each with a height proportional to the absolute points; zero
     * points leaves both images untouched.
     */
    public final void applyScoreBars(ImageView qPlusImage, ImageView qMinusImage, int QPoints){

        if (QPoints < 0) {

            qMinusImage.setImageResource(R.drawable.rouge);
            // Example: 1920-pixel screen, 4 rows and -10 points gives (int)(1920 * 0.00135 / 4 *
            // 10) = (int)6.48 = 6 pixels.
            qMinusImage.getLayoutParams().height = (int) ((displayMetrics.heightPixels*0.00135f/ getItemCount())*(-QPoints));

        } else if (QPoints > 0) {
            qPlusImage.setImageResource(R.drawable.vert);
            qPlusImage.getLayoutParams().height = (int) ((displayMetrics.heightPixels*0.00135f/ getItemCount())*QPoints);
        }

    }

    // Return the size of your dataset (defined by the number of scores)
    @Override
    public int getItemCount() {
        // The row count and every height divisor in this adapter use this size.
        return scores.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row: the badge, name, score, and a plus
     * and a minus image for each question.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView playerNameView;
        public final TextView scorePointsView;

        public final ImageView rankImage;
        public final ImageView q1PlusImage;
        public final ImageView q2PlusImage;
        public final ImageView q3PlusImage;
        public final ImageView q4PlusImage;
        public final ImageView q5PlusImage;
        public final ImageView q1MinusImage;
        public final ImageView q2MinusImage;
        public final ImageView q3MinusImage;
        public final ImageView q4MinusImage;
        public final ImageView q5MinusImage;

        public ViewHolder(View itemView) {
            super(itemView);
            rankImage = (ImageView) itemView.findViewById(R.id.resultMulti_classementImage);

            playerNameView = (TextView) itemView.findViewById(R.id.resultMulti_playerName);
            scorePointsView = (TextView) itemView.findViewById(R.id.resultMulti_scorePlayer);
            q1PlusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q1Plus);
            q2PlusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q2Plus);
            q3PlusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q3Plus);
            q4PlusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q4Plus);
            q5PlusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q5Plus);

            q1MinusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q1Moins);
            q2MinusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q2Moins);
            q3MinusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q3Moins);
            q4MinusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q4Moins);
            q5MinusImage = (ImageView) itemView.findViewById(R.id.resultMulti_Q5Moins);
        }
    }

    /**
     * Replaces the ordered list and the highlighted row, then rebinds every row, which replays the
     * entry animations; a NullPointerException thrown during the refresh is logged instead of
     * propagated.
     */
    public void setSortedScore(LinkedList<Score> sortedScores, int highlightedPosition){
        try {
            this.sortedScores = sortedScores;
            this.highlightedPosition = highlightedPosition;

            notifyDataSetChanged();
        }
        catch (NullPointerException e){
            Log.d("debug","ScoreAdapter NPE : sortedScores = \" + sortedScores.size()");
        }
    }
}
