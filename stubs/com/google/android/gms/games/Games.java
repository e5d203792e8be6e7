// Stand-in for Google Play Games (v1): the clients keep the unlocks, scores and saved games they are given, for tests to read.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {
    public static final Api<Void> API = new Api<>();
    /** The saved games: an in-memory store by name. */
    public static com.google.android.gms.games.snapshot.Snapshots Snapshots = new com.google.android.gms.games.snapshot.Snapshots();

    /** Test hook: ids of the achievements unlocked. */
    public static final Set<String> unlockedForTest = ConcurrentHashMap.newKeySet();
    /** Test hook: leaderboard id -> last score submitted. */
    public static final Map<String, Long> submittedForTest = new ConcurrentHashMap<>();

    /** Test hook: forgets achievements, scores and saved games. */
    public static void resetForTest() {
        unlockedForTest.clear();
        submittedForTest.clear();
        Snapshots = new com.google.android.gms.games.snapshot.Snapshots();
    }

    /**
     * The context and account are ignored, so even null gives a working client, whereas Play Games
     * ties each client to the account given.
     */
    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient();
    }

    public static final class Players {
        public static String getCurrentPlayerId(GoogleApiClient client) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
            return account != null ? account.getId() : null;
        }
    }
}
