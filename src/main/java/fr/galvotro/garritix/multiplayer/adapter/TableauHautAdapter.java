/*
 * Draws a horizontal strip of per-player columns for a multiplayer game, each showing the name,
 * the running total and five question cells coloured by their result. Column widths split 90% of
 * the screen width evenly, so the number of players fixes each width. Player names and scores are
 * matched by position, and the item count comes from the names list. Callers replace entries in
 * the shared scores list through updateMyScore, which always writes index 0, or setOpponentScore;
 * both redraw every column.
 */
package fr.galvotro.garritix.multiplayer.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.galvotro.garritix.multiplayer.score.Score;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;
import fr.garritix.R;

import java.util.List;

public class TableauHautAdapter extends RecyclerView.Adapter<TableauHautAdapter.ViewHolder> {

    /**
     * Raw list: each element is cast to String when bound, so it must hold only strings.
     */
    public final List playerNames;
    public final List<Score>  scores;
    public final int itemLayoutRes;
    public final DisplayMetrics displayMetrics;

    // Constructor
    public TableauHautAdapter(List<String> playerNames, List<Score>  scores, DisplayMetrics displayMetrics, int itemLayoutRes) {
        this.playerNames = playerNames;
        this.scores = scores;
        this.itemLayoutRes = itemLayoutRes;
        this.displayMetrics=displayMetrics;
    }

    @Override
    public TableauHautAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        // change the column's width
        view.getLayoutParams().width = Math.round(displayMetrics.widthPixels*0.90f / getItemCount());

        return new TableauHautAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableauHautAdapter.ViewHolder holder, int position) {
        String playerName = (String) playerNames.get(position);
        holder.playerNameView.setText(playerName);
        holder.itemView.setTag(playerName);
        // scores is read at the same position as the name, so it needs at least as many entries as
        // playerNames.
        Score currentScore = scores.get(position);

        String totalScore = String.valueOf(currentScore.calculateTotalScore());
        holder.scoreView.setText(totalScore);

        // A cell is styled as active only when its index equals the player's current question
        // index.
        applyQuestionStyle(currentScore.getScoreTab()[0],currentScore.getCurrentQuestionIndex()==0,holder.question1View,currentScore.isConnected());
        applyQuestionStyle(currentScore.getScoreTab()[1],currentScore.getCurrentQuestionIndex()==1,holder.question2View,currentScore.isConnected());
        applyQuestionStyle(currentScore.getScoreTab()[2],currentScore.getCurrentQuestionIndex()==2,holder.question3View,currentScore.isConnected());
        applyQuestionStyle(currentScore.getScoreTab()[3],currentScore.getCurrentQuestionIndex()==3,holder.question4View,currentScore.isConnected());
        applyQuestionStyle(currentScore.getScoreTab()[4],currentScore.getCurrentQuestionIndex()==4,holder.question5View,currentScore.isConnected());

        if (!currentScore.isConnected()) {
            int grey = Color.rgb(150, 150, 150);
            holder.playerNameView.setBackground(new ColorDrawable(grey));
        } else {
            // Restores the drawable captured when the holder was created, so a recycled view that
            // was greyed for a disconnected player regains its normal look.
            holder.playerNameView.setBackground(holder.defaultNameBackground);
        }
    }

    public static void applyQuestionStyle(ScoreQuestion scoreQuestion, boolean active, TextView textView, boolean connected) {
        // Clearing any running animation and resetting the text to black first stops a reused view
        // from keeping a previous cell's blink or colour.
        textView.clearAnimation();
        textView.setTextColor(Color.rgb(0, 0, 0));
        switch (scoreQuestion.getEtat()) {
            case INCONNU:
                if (connected) {
                    // An unanswered cell that is the active question blinks yellow, fading alpha
                    // between 0.8 and 1.0 over 900 ms and reversing endlessly.
                    if (active) {
                        textView.setBackgroundColor(Color.rgb(240, 240, 130));
                        Animation anim = new AlphaAnimation(0.8f, 1.0f);
                        anim.setDuration(900); //You can manage the blinking time with this parameter
                        anim.setStartOffset(0);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        textView.startAnimation(anim);
                    } else {
                        // A pending question that is not active gets a white background and very
                        // light grey text.
                        textView.setBackgroundColor(Color.rgb(255, 255, 255));
                        textView.setTextColor(Color.rgb(225,225,225));
                    }
                } else {
                    // A disconnected player's unanswered cells turn grey whether active or not,
                    // while answered cells keep their green or red.
                    textView.setBackgroundColor(Color.rgb(150, 150, 150));
                    textView.setTextColor(Color.rgb(80, 80, 80));
                }
                break;
            case OK:
                textView.setBackgroundColor(Color.rgb(0, 170, 0));
                break;
            case KO:
                textView.setBackgroundColor(Color.rgb(255, 70, 70));
                break;
        }
    }

    // Return the size of your dataset (defined by the number of players)
    @Override
    public int getItemCount() {
        return playerNames.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView playerNameView;
        public final TextView scoreView;
        public final TextView question1View;
        public final TextView question2View;
        public final TextView question3View;
        public final TextView question4View;
        public final TextView question5View;
        public final Drawable defaultNameBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            playerNameView = (TextView) itemView.findViewById(R.id.id_player);
            scoreView = (TextView) itemView.findViewById(R.id.score_player);
            question1View=(TextView) itemView.findViewById(R.id.Q1);
            question2View=(TextView) itemView.findViewById(R.id.Q2);
            question3View=(TextView) itemView.findViewById(R.id.Q3);
            question4View=(TextView) itemView.findViewById(R.id.Q4);
            question5View=(TextView) itemView.findViewById(R.id.Q5);
            // Captured before any binding changes it, so onBindViewHolder can put it back.
            defaultNameBackground = playerNameView.getBackground();
        }
    }

    public void updateMyScore(Score score){
        this.scores.set(0,score);
        // notifyDataSetChanged rebinds every column, not just the changed one.
        notifyDataSetChanged();
    }

    public void setOpponentScore(int index,Score score){
        this.scores.set(index,score);
        notifyDataSetChanged();
    }
}
