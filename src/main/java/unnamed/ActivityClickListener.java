/*
 * Dispatches a screen's leave or toggle buttons on an integer kind, casting the target to the
 * screen type that kind belongs to. A kind with no case does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.TestActivityCompetition;
import fr.galvotro.garritix.training.score.ScoreResultTrainingActivity;

/**
 * Buttons that leave a screen. Kinds 1 (OK of the training corrections), 3 (OK of a test's
 * example), 4 (back of the local scores) and 10 (back of the IQ estimate): the screen's own back.
 * Kind 11: OK of the training result, back to the training list. Kind 13: the sound icon of a
 * competition run, which turns the sound on or off and keeps the choice.
 */
public class ActivityClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The kind decides the cast, so a target that doesn't match its kind throws
        // ClassCastException on the first tap.
        switch (kind) {
            case 1:
            case 3:
            case 4:
            case 10:
                ((Activity) target).onBackPressed();
                break;
            case 11:
                ((ScoreResultTrainingActivity) target).changeActivityToTrainingList();
                break;
            case 13: {
                TestActivityCompetition activity = (TestActivityCompetition) target;
                // Flips first, then stores, then redraws, so the saved state and the icon always
                // match the new value.
                activity.soundOn = !activity.soundOn;
                StoreCommon.setSoundState(activity.getApplicationContext(), activity.soundOn);
                activity.updateSoundIcon();
                break;
            }
        }
    }
}
