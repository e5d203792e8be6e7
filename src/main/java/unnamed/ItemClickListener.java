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
                MultiplayerActivity a = (MultiplayerActivity) target;
                if (position < 4) {
                    Game game = (Game) a.gameList.get(a.currentQuestionIndex);
                    game.setReponseJoueurPos(position);
                    boolean good = position == game.getBonneReponsePos();
                    a.answerButtonsAdapter.setValues(position, game.getBonneReponsePos());
                    a.competitionDialog.setContentView(good ? fr.galvotro.common.R.layout.rightanswer : fr.galvotro.common.R.layout.wronganswer);
                    a.competitionDialog.show();
                    Handler handler = new Handler();
                    Runnable dismiss = a.competitionDialog::dismiss;
                    a.handlerCallbacks_map.put(handler, dismiss);
                    handler.postDelayed(dismiss, good ? 700 : 1000);
                    a.updateMyQuestionScore(good ? ScoreQuestion.EtatQuestion.OK : ScoreQuestion.EtatQuestion.KO, a.currentQuestionIndex);
                    Statistics.saveGameStat(a, good, game.getTestNumber());
                    Statistics.saveGameTime(a, game.getTestNumber(), Calendar.getInstance().getTimeInMillis() - a.questionStartTime);
                }
                if (!a.moveToNextQuestion()) {
                    a.answerButtonsAdapter.initValues(true);
                    a.playNextQuestion();
                }
                break;
            }
            case 1: {
                final TestActivityTraining a = (TestActivityTraining) target;
                // The answer is right when the tapped slot (0..3 for A..D) is the solution.
                boolean good = position == a.solutions[a.progress - 1];
                // Time used on this question: the countdown starts at 60800 ms.
                long used = 60800 - a.remainingTime;
                if (good) {
                    a.score++;
                }
                a.goodAnswers[a.progress - 1] = good;
                a.times[a.progress - 1] = (int) Math.min(60, used / 1000);
                a.totalTime += used;
                a.playSound(good ? R.raw.goodanswer : R.raw.badanswer);
                // The stamp shows briefly over the next question.
                a.sizedDialog.setContentView(good ? fr.galvotro.common.R.layout.rightanswer : fr.galvotro.common.R.layout.wronganswer);
                a.sizedDialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(a.sizedDialog::dismiss, good ? 700 : 1200);
                a.loadNextImage();
                if (a.progress > a.images.length()) {
                    a.finishTest();
                }
                break;
            }
        }
    }
}
