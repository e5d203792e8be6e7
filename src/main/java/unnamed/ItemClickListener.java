package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.save.Statistics;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;

/**
 * Answer taps on an A-D grid. Kind 0: a multiplayer question (slot 4, the arrow, skips it).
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
        }
    }
}
