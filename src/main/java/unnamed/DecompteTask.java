/*
 * Runs one step of the pre-match countdown, picked by kind. The first two steps swap countdown
 * dialogs, and the last one opens the match and starts the two clocks. The match clock is a
 * CountDownTimer whose ticks keep roomState as the seconds left. When it ends, the unanswered
 * questions are marked wrong and moveToNextQuestion is called.
 */
package unnamed;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.multiplayer.score.Score;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;
import fr.garritix.R;

/**
 * The 3-2-1 countdown before a match. Kind 0: "3" gives way to "2"; kind 1: "2" to "1"; kind 2:
 * "1" closes and the match starts (the answer buttons, the first question, the tick, the match
 * clock: roomState and the countdown label count down each second from 80; at 0 the questions
 * still unanswered count as wrong, and the finished match is published and checked).
 */
public class DecompteTask implements Runnable {

    public final MultiplayerActivity activity;
    public final int kind;

    public DecompteTask(MultiplayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.decompteDialog3.dismiss();
                // No next dialog is shown once the activity is finishing, because showing a dialog
                // on a finishing activity can fail.
                if (!activity.isFinishing()) {
                    activity.decompteDialog2.show();
                }
                break;
            case 1:
                activity.decompteDialog2.dismiss();
                if (!activity.isFinishing()) {
                    activity.decompteDialog1.show();
                }
                break;
            case 2:
                activity.decompteDialog1.dismiss();
                activity.findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.instructionsMultiplayer).setVisibility(View.VISIBLE);
                activity.answerButtonsAdapter.initValues(true);
                activity.playNextQuestion();
                if (!activity.isBotGame) {
                    // Skipped in a bot match; otherwise the database is told that the match has
                    // begun.
                    activity.startedRef.setValue(true);
                }
                activity.timerHandler = new Handler();
                activity.timerTask = new TimeoutTask(activity, 0);
                // TimeoutTask kind 0 first runs after 100 ms.
                activity.timerHandler.postDelayed(activity.timerTask, 100);
                // roomState must hold the match length in seconds at this point, because the timer
                // reads it once to set its length.
                activity.countDownTimer = new CountDownTimer(activity.roomState * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up so the label never shows a second early: 79 400 ms left gives
                        // (79 400 + 999) / 1000 = 80, and 78 001 ms gives 79.
                        activity.roomState = (int) ((millisUntilFinished + 999) / 1000);
                        ((TextView) activity.findViewById(R.id.countdown)).setText(String.valueOf(activity.roomState));
                    }

                    @Override
                    public void onFinish() {
                        Score mine = activity.multiplayerScore.getScoreList().get(0);
                        for (int i = 0; i < MultiplayerActivity.NB_GAMES_MULTI; i++) {
                            // Each question still in the INCONNU state is scored KO for this
                            // player.
                            if (mine.getScoreTab()[i].getEtat() == ScoreQuestion.EtatQuestion.INCONNU) {
                                activity.updateMyQuestionScore(ScoreQuestion.EtatQuestion.KO, i);
                            }
                        }
                        activity.roomState = 0;
                        ((TextView) activity.findViewById(R.id.countdown)).setText("0");
                        activity.moveToNextQuestion();
                    }
                }.start();
                break;
        }
    }
}
