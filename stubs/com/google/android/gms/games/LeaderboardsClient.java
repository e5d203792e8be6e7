// Stand-in for Google Play Games' LeaderboardsClient: records submitted scores in Games.submittedForTest; a leaderboard's Intent carries its id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    LeaderboardsClient() {
    }

    /**
     * The last score wins, even a worse one, whereas leaderboards keep the best.
     */
    public void submitScore(String leaderboardId, long score) {
        Games.submittedForTest.put(leaderboardId, score);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
    }
}
