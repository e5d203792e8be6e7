/*
 * Receives the leaderboard intent from a Play Games task and launches it from the competition test
 * list.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import fr.galvotro.garritix.competition.list.TestListActivityCompetition;

/**
 * Opens the leaderboard screen that Play Games returned for a competition test.
 */
public class LeaderboardIntentListener implements OnSuccessListener<Intent> {

    public final TestListActivityCompetition activity;

    public LeaderboardIntentListener(TestListActivityCompetition activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Intent intent) {
        // REQUEST_LEADERBOARD lets onActivityResult tell this screen's return apart from others.
        activity.startActivityForResult(intent, TestListActivityCompetition.REQUEST_LEADERBOARD);
    }
}
