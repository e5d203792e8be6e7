package unnamed;

import android.view.View;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.TestActivityCompetition;
import fr.galvotro.garritix.competition.score.LocalScoreActivity;

/**
 * Buttons that leave a screen. Kind 4: back of the local scores, to the competition list. Kind
 * 13: the sound icon of a competition run, which turns the sound on or off and keeps the choice.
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
        switch (kind) {
            case 4:
                ((LocalScoreActivity) target).onBackPressed();
                break;
            case 13: {
                TestActivityCompetition a = (TestActivityCompetition) target;
                a.soundOn = !a.soundOn;
                StoreCommon.setSoundState(a.getApplicationContext(), a.soundOn);
                a.updateSoundIcon();
                break;
            }
        }
    }
}
