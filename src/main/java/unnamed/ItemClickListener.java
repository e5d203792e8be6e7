/*
 * Handles a tap on an answer grid, and the kind chooses between a multiplayer match and a training
 * test. In a match, the tap is checked against the current Game, a timed stamp is shown, the
 * question is scored, statistics are saved, and the match advances. In training, the tap is graded
 * against the solutions array, and the score, the per-question result and the time are kept. A
 * sound plays, a stamp shows, the next image loads, and the test ends after the last image.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.save.Statistics;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;
import fr.galvotro.garritix.training.TestActivityTraining;
import fr.garritix.R;

/**
 * Answer taps on an A-D grid. Kind 0: a multiplayer question (slot 4, the arrow, skips it).
 * Kind 1: a training test question.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                MultiplayerActivity activity = (MultiplayerActivity) target;
                // Slot 4 records nothing, no answer, score or statistics, yet the move to the next
                // question still happens.
                if (position < 4) {
                    Game game = (Game) activity.gameList.get(activity.currentQuestionIndex);
                    game.setReponseJoueurPos(position);
                    boolean good = position == game.getBonneReponsePos();
                    activity.answerButtonsAdapter.setValues(position, game.getBonneReponsePos());
                    activity.competitionDialog.setContentView(good ? fr.galvotro.common.R.layout.rightanswer : fr.galvotro.common.R.layout.wronganswer);
                    activity.competitionDialog.show();
                    Handler handler = new Handler();
                    // The dismiss and its handler go into handlerCallbacks_map before posting, so
                    // the pending dismiss can be looked up by its handler.
                    Runnable dismiss = activity.competitionDialog::dismiss;
                    activity.handlerCallbacks_map.put(handler, dismiss);
                    handler.postDelayed(dismiss, good ? MultiplayerActivity.TIME_BEFORE_DISMISS_POPUP_GOOD : MultiplayerActivity.TIME_BEFORE_DISMISS_POPUP_BAD);
                    activity.updateMyQuestionScore(good ? ScoreQuestion.EtatQuestion.OK : ScoreQuestion.EtatQuestion.KO, activity.currentQuestionIndex);
                    Statistics.saveGameStat(activity, good, game.getTestNumber());
                    // Time spent is the current time minus questionStartTime, in milliseconds.
                    Statistics.saveGameTime(activity, game.getTestNumber(), Calendar.getInstance().getTimeInMillis() - activity.questionStartTime);
                }
                // When moveToNextQuestion returns false, the grid is reset and the next question
                // is played from here.
                if (!activity.moveToNextQuestion()) {
                    activity.answerButtonsAdapter.initValues(true);
                    activity.playNextQuestion();
                }
                break;
            }
            case 1: {
                final TestActivityTraining activity = (TestActivityTraining) target;
                // The answer is right when the tapped slot (0..3 for A..D) is the solution.
                boolean good = position == activity.solutions[activity.progress - 1];
                // Time used on this question: the countdown starts at 60800 ms.
                long used = 60800 - activity.remainingTime;
                if (good) {
                    activity.score++;
                }
                activity.goodAnswers[activity.progress - 1] = good;
                // Seconds are floored and capped at 60: 15 800 ms used gives 15.
                activity.times[activity.progress - 1] = (int) Math.min(60, used / 1000);
                // totalTime sums milliseconds, not the floored seconds.
                activity.totalTime += used;
                activity.playSound(good ? R.raw.goodanswer : R.raw.badanswer);
                // The stamp shows briefly over the next question.
                activity.sizedDialog.setContentView(good ? fr.galvotro.common.R.layout.rightanswer : fr.galvotro.common.R.layout.wronganswer);
                activity.sizedDialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(activity.sizedDialog::dismiss, good ? 700 : 1200);
                activity.loadNextImage();
                // Checked after loadNextImage, so it sees progress as that call leaves it; once
                // progress exceeds images.length(), the test finishes.
                if (activity.progress > activity.images.length()) {
                    activity.finishTest();
                }
                break;
            }
        }
    }
}
