package unnamed;

import android.view.View;

import fr.galvotro.garritix.training.score.ScoreResultTrainingActivity;

/**
 * Buttons that leave a screen. Kind 11: OK of the training result, back to the training list.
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
            case 11:
                ((ScoreResultTrainingActivity) target).changeActivityToTrainingList();
                break;
        }
    }
}
