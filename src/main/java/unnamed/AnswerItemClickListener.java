/*
 * Scores one tap on a competition answer. It stops the countdown, records and marks the answer,
 * and adds the points and elapsed time to the run's lists. It then shortens the next countdown,
 * plays a sound and shows the stamp. A delayed main-thread task later clears the stamp and loads
 * the next question. The stamp dialog doubles as the lock between answer and next question.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import fr.galvotro.common.adapters.BoutonsReponseAdapter;
import fr.galvotro.garritix.competition.TestActivityCompetition;
import fr.galvotro.garritix.save.StoreCompetition;

/**
 * The answer rule of a competition run. The tapped answer is recorded in the question's game and
 * compared with correctAnswerPos; the buttons show right and wrong, the stamp shows for 700 ms
 * (right) or 1200 ms (wrong), then the next question comes.
 * A right answer scores the seconds still left on the question's countdown (one decimal); a wrong
 * one scores 0 and the run goes on: only a countdown running out ends it. Every answer shortens
 * the next countdown by progressFactor (0.8 up to question 3, then 0.92, 0.965 and 0.995 from
 * question 12), which is what warningTimeMs and the leaderboard's score*10 scale follow.
 */
public class AnswerItemClickListener implements AdapterView.OnItemClickListener {

    public final TestActivityCompetition activity;
    public final BoutonsReponseAdapter buttons;

    public AnswerItemClickListener(TestActivityCompetition activity, BoutonsReponseAdapter buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One answer per question: taps during the stamp are ignored.
        if (activity.stampDialog.isShowing()) return;
        // Cancelling first freezes remainingTimeMs, so the points below use the time at the tap.
        activity.countDownTimer.cancel();
        // questionIndex is already one past the current question, so the stored game is at
        // questionIndex - 1.
        activity.games.getGames().get(activity.questionIndex - 1).setReponseJoueurPos(position);
        buttons.setValues(position, activity.correctAnswerPos);

        final boolean good = position == activity.correctAnswerPos;
        // Rounds to tenths. For example, 4567 ms left gives 45.67, rounded to 46, so 4.6 points.
        final float points = good ? Math.round(activity.remainingTimeMs / 100f) / 10f : 0f;
        activity.score = activity.score + points;
        activity.pointsPerQuestion.add(points);
        // Records the time spent. For example, 8000 ms total with 4567 ms left gives 3.433 s.
        activity.timesPerQuestion.add((activity.totalTimeMs - activity.remainingTimeMs) / 1000f);
        activity.scoreText.setText(StoreCompetition.df.format(activity.score) + " " + activity.getResources().getString(fr.galvotro.common.R.string.points));
        // Applies to the next question. For example, 8000 ms times 0.8 is 6400 ms, and the int
        // cast truncates any fraction.
        activity.totalTimeMs = (int) (activity.totalTimeMs * activity.progressFactor);

        activity.playSound(good ? fr.garritix.R.raw.goodanswer : fr.garritix.R.raw.badanswer);
        activity.stampDialog.setContentView(good ? fr.galvotro.common.R.layout.rightanswer : fr.galvotro.common.R.layout.wronganswer);
        activity.stampDialog.show();
        // Runs on the main looper, since it touches views and the dialog.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The screen may be leaving by then, so nothing is dismissed or loaded on a finishing
            // activity.
            if (activity.isFinishing()) return;
            activity.stampDialog.dismiss();
            // Resets the buttons before the next image, so no right or wrong marking carries over.
            buttons.initValues(true);
            activity.loadNextImage();
        }, good ? TestActivityCompetition.TIME_BEFORE_DISMISS_POPUP_GOOD : TestActivityCompetition.TIME_BEFORE_DISMISS_POPUP_BAD);
    }
}
