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

    public final TestActivityTraining a;
    public final int kind;

    public TestClickListener(TestActivityTraining a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                a.progressDialog.dismiss();
                a.progress = 1;
                a.score = 0;
                a.resetAvancementAndCurrentScore();
                a.loadGame();
                break;
            case 1:
                a.progressDialog.dismiss();
                a.score = StoreTraining.loadCurrentScore(a.getApplicationContext(), a.testIndex);
                a.goodAnswers = StoreTraining.loadGoodAnswers(a.getApplicationContext(), a.testIndex);
                a.times = StoreTraining.loadTimes(a.getApplicationContext(), a.testIndex);
                a.loadGame();
                break;
            case 2:
                a.soundEnabled = !a.soundEnabled;
                StoreCommon.setSoundState(a.getApplicationContext(), a.soundEnabled);
                a.updateSoundIcon();
                break;
            case 3:
                a.timerEnabled = !a.timerEnabled;
                StoreCommon.setTimerState(a.getApplicationContext(), a.timerEnabled);
                a.updateTimerImage(true);
                break;
        }
    }
}
