/*
 * Runnable for the multiplayer screen, with its kind fixed at construction. Kind 0 reposts itself
 * on timerHandler every 100 ms until gameFinished, so a single post starts the whole loop; each
 * tick adds time to the local player's current question and moves each bot on. Kind 1 runs once
 * and turns the room into a bot game only if no opponent name has been set.
 */
package unnamed;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.multiplayer.score.Score;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;

/**
 * Multiplayer timers. Kind 0: the in-game tick, every 100 ms: the time of my current question
 * grows, and in a bot game each bot answers its current question (right 7 times in 10) after 1
 * to 15 s. Kind 1: the room timeout: no opponent came, so the match is played against 1 to 3
 * bots.
 */
public class TimeoutTask implements Runnable {

    public final MultiplayerActivity activity;
    public final int kind;

    public TimeoutTask(MultiplayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                if (activity.gameFinished) {
                    return;
                }
                // Entry 0 of the score list is the local player, and the bots follow from index 1.
                ScoreQuestion mine = activity.multiplayerScore.getScoreList().get(0).getScoreTab()[activity.currentQuestionIndex];
                // Time is added only while the question is still in state INCONNU.
                if (mine.getEtat() == ScoreQuestion.EtatQuestion.INCONNU) {
                    mine.incrementDizainesSecondes();
                }
                if (activity.isBotGame) {
                    boolean answered = false;
                    for (int i = 1; i < activity.multiplayerScore.getScoreList().size(); i++) {
                        Score bot = activity.multiplayerScore.getScoreList().get(i);
                        int q = bot.getCurrentQuestionIndex();
                        // A bot past the last question is finished and is skipped.
                        if (q >= MultiplayerActivity.NB_GAMES_MULTI) {
                            continue;
                        }
                        bot.getScoreTab()[q].incrementDizainesSecondes();
                        int t = bot.getScoreTab()[q].getDizainesSecondes();
                        // At 100 ms per tick, 10 ticks make 1 s and 150 ticks make 15 s. From 1 s
                        // on, each tick has a 1 in 100 chance of an answer, and at 15 s the bot
                        // answers anyway.
                        if (t >= 150 || (t >= 10 && Maths.newRandom(0, 99) == 0)) {
                            // newRandom(0, 9) < 7 holds for 7 of the 10 values; a wrong answer
                            // scores -50.
                            bot.setScoreQuestion(q, Maths.newRandom(0, 9) < 7 ? activity.computeQuestionPoints(i, q) : -50);
                            bot.setCurrentQuestionIndex(q + 1);
                            answered = true;
                        }
                    }
                    if (answered) {
                        activity.updateOpponentScores();
                        activity.checkAllPlayersFinished();
                    }
                }
                // gameFinished is read again after the bots have answered and the finish check has
                // run, so a game that ends on this tick is not reposted.
                if (!activity.gameFinished) {
                    activity.timerHandler.postDelayed(this, 100);
                }
                break;
            }
            case 1:
                if (activity.opponentName.isEmpty()) {
                    activity.isBotGame = true;
                    // botCount is drawn between quickGameMinPlayers and quickGameMaxPlayers, both
                    // bounds included.
                    activity.botCount = Maths.newRandom(activity.quickGameMinPlayers, activity.quickGameMaxPlayers);
                    activity.botOnRef.setValue(true);
                    activity.calculateAndbroadCastQuestions();
                    activity.prepareGameBeforeStart();
                }
                break;
        }
    }
}
