// Stand-in for Google Play Games' AchievementsClient: records unlocks in Games.unlockedForTest.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    AchievementsClient() {
    }

    public void unlock(String id) {
        Games.unlockedForTest.add(id);
    }

    /** Steps are not recorded: nothing reads them. */
    public void increment(String id, int numSteps) {
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
