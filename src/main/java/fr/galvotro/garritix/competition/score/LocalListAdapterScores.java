/*
 * Backs the local scores ListView with a fixed number of rows for one competition leaderboard.
 * Each row's rank, date, question count and score come from StoreCompetition, using the
 * leaderboard index received from LocalScoreActivity.
 */
package fr.galvotro.garritix.competition.score;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.galvotro.garritix.save.StoreCompetition;
import fr.garritix.R;

public class LocalListAdapterScores extends BaseAdapter {
	
	public final LocalScoreActivity activity;

    /**
     * Static, so every adapter instance shares it; it holds the inflater from whichever activity
     * built an adapter last.
     */
    public static LayoutInflater inflater = null;

	/**
	 * Zero-based; getView adds one before each StoreCompetition lookup.
	 */
	public final int leaderboard;

    // Constructeur
	public LocalListAdapterScores(LocalScoreActivity activity, int leaderboard) {

        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.leaderboard = leaderboard;
		}

    // Override Methode
	@Override
	public int getCount() {
		// The row count does not depend on how many scores are stored; every slot up to NB_SCORES
		// is shown.
		return StoreCompetition.NB_SCORES;
	}

    // Override Methode
	@Override
	public Object getItem(int position) {
		return position;
	}

    // Override Methode
	@Override
	public long getItemId(int position) {
		return position;
	}
	
    // Override Methode
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated without a parent on each call, whatever convertView holds.
        final View vi = inflater.inflate(R.layout.competition_local_score_item, null);

        final TextView numScore = (TextView) vi.findViewById(R.id.numScore);

        // The displayed rank is one-based: position 0 shows "1".
        numScore.setText(String.valueOf(position + 1));
        numScore.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Outwrite.ttf"));

        final TextView dateScore = (TextView) vi.findViewById(R.id.dateScore);
	
        // Both indices are passed one-based, e.g. leaderboard 0 and position 2 read entry 3 of
        // leaderboard 1.
        dateScore.setText(StoreCompetition.getScoreDateCompetition(activity.getApplicationContext(), leaderboard+1 , position+1));
        final TextView questionsScore = (TextView) vi.findViewById(R.id.questionsScore);

        questionsScore.setText(StoreCompetition.getScoreQuestionsCompetition(activity.getApplicationContext(),leaderboard+1 , position+1));
        final TextView scoreScore = (TextView) vi.findViewById(R.id.scoreScore);

        scoreScore.setText(StoreCompetition.getScoreScoreCompetition(activity.getApplicationContext(),leaderboard+1 , position+1));
        return vi;
    }

}
