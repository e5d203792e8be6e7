/*
 * Click handler for a training test screen, with its kind fixed at construction. The two
 * resume-dialog kinds dismiss progressDialog and set the activity's score fields before calling
 * loadGame, so loadGame has to come last. The sound and timer kinds flip a flag, save it through
 * StoreCommon and redraw the matching icon, so the stored state and the icon always follow the
 * field.
 */
package unnamed;

import android.view.View;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.TestActivityTraining;

/**
 * Clicks on a training test screen. Kind 0: restart the started test at 1; 1: resume it where it
 * was; 2: sound on/off; 3: timer on/off.
 */
public class TestClickListener implements View.OnClickListener {

    public final TestActivityTraining activity;
    public final int kind;

    public TestClickListener(TestActivityTraining activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.progressDialog.dismiss();
                // Progress and score are reset in memory before resetAvancementAndCurrentScore
                // runs, so loadGame starts from question 1 with a score of 0.
                activity.progress = 1;
                activity.score = 0;
                activity.resetAvancementAndCurrentScore();
                activity.loadGame();
                break;
            case 1:
                activity.progressDialog.dismiss();
                // Score, good answers and times are restored from StoreTraining for this
                // testIndex; progress is not touched here, so loadGame keeps the activity's
                // current value.
                activity.score = StoreTraining.loadCurrentScore(activity.getApplicationContext(), activity.testIndex);
                activity.goodAnswers = StoreTraining.loadGoodAnswers(activity.getApplicationContext(), activity.testIndex);
                activity.times = StoreTraining.loadTimes(activity.getApplicationContext(), activity.testIndex);
                activity.loadGame();
                break;
            case 2:
                activity.soundEnabled = !activity.soundEnabled;
                StoreCommon.setSoundState(activity.getApplicationContext(), activity.soundEnabled);
                activity.updateSoundIcon();
                break;
            case 3:
                activity.timerEnabled = !activity.timerEnabled;
                StoreCommon.setTimerState(activity.getApplicationContext(), activity.timerEnabled);
                activity.updateTimerImage(true);
                break;
        }
    }
}
