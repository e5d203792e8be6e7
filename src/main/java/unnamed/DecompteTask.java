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

    public final MultiplayerActivity a;
    public final int kind;

    public DecompteTask(MultiplayerActivity a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                a.decompteDialog3.dismiss();
                if (!a.isFinishing()) {
                    a.decompteDialog2.show();
                }
                break;
            case 1:
                a.decompteDialog2.dismiss();
                if (!a.isFinishing()) {
                    a.decompteDialog1.show();
                }
                break;
            case 2:
                a.decompteDialog1.dismiss();
                a.findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition).setVisibility(View.VISIBLE);
                a.findViewById(R.id.instructionsMultiplayer).setVisibility(View.VISIBLE);
                a.answerButtonsAdapter.initValues(true);
                a.playNextQuestion();
                if (!a.isBotGame) {
                    a.startedRef.setValue(true);
                }
                a.timerHandler = new Handler();
                a.timerTask = new TimeoutTask(a, 0);
                a.timerHandler.postDelayed(a.timerTask, 100);
                a.countDownTimer = new CountDownTimer(a.roomState * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        a.roomState = (int) ((millisUntilFinished + 999) / 1000);
                        ((TextView) a.findViewById(R.id.countdown)).setText(String.valueOf(a.roomState));
                    }

                    @Override
                    public void onFinish() {
                        Score mine = a.multiplayerScore.getScoreList().get(0);
                        for (int i = 0; i < 5; i++) {
                            if (mine.getScoreTab()[i].getEtat() == ScoreQuestion.EtatQuestion.INCONNU) {
                                a.updateMyQuestionScore(ScoreQuestion.EtatQuestion.KO, i);
                            }
                        }
                        a.roomState = 0;
                        ((TextView) a.findViewById(R.id.countdown)).setText("0");
                        a.moveToNextQuestion();
                    }
                }.start();
                break;
        }
    }
}
