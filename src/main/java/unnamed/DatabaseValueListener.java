/*
 * Reacts to Firebase value events for multiplayer, and the kind chosen at construction decides how
 * a snapshot changes the shared MultiplayerActivity state. Matchmaking either joins an open room
 * or creates one and arms a timeout. The game listeners then fill the question list, learn the
 * opponent, and mirror the opponent's emoticons and scores. Host and guest take different paths:
 * the host builds and broadcasts the questions once an opponent's name arrives, while the guest
 * prepares the game when those questions arrive. In the score list, index 0 is this player and
 * index 1 the opponent.
 */
package unnamed;

import android.os.Handler;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import fr.galvotro.common.parcelable.Games;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.multiplayer.score.Score;

/**
 * Multiplayer's Firebase listeners. Kind 8: matchmaking over "rooms" (join a waiting room as "p2",
 * else open one as "p1" and wait for the room timeout). Kinds 1 to 4 hear the game node and the
 * opponent: 1 the questions (Base64), 2 the opponent's name, 3 the opponent's emoticon, 4 the
 * opponent's score (Base64 of the 12 bytes publishMyScore writes).
 */
public class DatabaseValueListener implements ValueEventListener {

    public final MultiplayerActivity activity;
    public final int kind;

    public DatabaseValueListener(MultiplayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        switch (kind) {
            case 8: {
                // Cleared before matchmaking because the kind-2 listener accepts a name only while
                // this is empty, so it takes the first name that arrives.
                activity.opponentName = "";
                for (DataSnapshot room : snapshot.getChildren()) {
                    // A room is joinable only if it is not started, has no bot, its first player
                    // has joined and no second player is set yet.
                    if (room.child("started").getValue() == null && room.child("botOn").getValue() == null
                            && Boolean.TRUE.equals(room.child("p1Joigned").getValue())
                            && room.child("p2Player").getValue() == null) {
                        activity.isHost = false;
                        // Joining takes the p2 role with p1 as the opponent, and the return stops
                        // at the first fitting room. Unlike the host, the guest starts listening
                        // for questions at once.
                        activity.initDatabaseReferences("rooms/" + room.getKey(), "games/" + room.getKey(), "p2", "p1");
                        activity.myPlayerRef.setValue(activity.playerName);
                        activity.myJoinedRef.setValue(true);
                        activity.setDataListeners();
                        activity.setQuestionsListener();
                        return;
                    }
                }
                // No open room was found: push() makes a new unique key, and this player becomes
                // host as p1.
                String key = activity.firebaseDatabase.getReference("rooms").push().getKey();
                activity.isHost = true;
                activity.initDatabaseReferences("rooms/" + key, "games/" + key, "p1", "p2");
                activity.myPlayerRef.setValue(activity.playerName);
                activity.myJoinedRef.setValue(true);
                activity.setDataListeners();
                // If no opponent shows up within roomTimeoutMs, TimeoutTask kind 1 runs; the
                // kind-2 branch removes it once a name arrives.
                activity.timeoutHandler = new Handler();
                activity.timeoutTask = new TimeoutTask(activity, 1);
                activity.timeoutHandler.postDelayed(activity.timeoutTask, activity.roomTimeoutMs);
                break;
            }
            case 1:
                // Questions are taken only once: after gameReady, later writes to this node are
                // ignored.
                if (value != null && !activity.gameReady) {
                    activity.gameList = MultiplayerActivity.decodeReceivedGames(activity, Base64.decode((String) value, Base64.DEFAULT));
                    activity.allGames = new Games(activity.gameList);
                    if (!activity.isHost) {
                        activity.prepareGameBeforeStart();
                    }
                }
                break;
            case 2:
                if (value != null && activity.opponentName.isEmpty() && !activity.isBotGame) {
                    activity.opponentName = (String) value;
                    // For the host, a name means the room is full: the room timeout is cancelled,
                    // then the questions are computed and sent, and the game is prepared.
                    if (activity.isHost) {
                        activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                        activity.calculateAndbroadCastQuestions();
                        activity.prepareGameBeforeStart();
                    }
                } else if (value == null && activity.gameReady && !activity.gameFinished && !activity.isBotGame) {
                    // The opponent left the room.
                    activity.multiplayerScore.getScoreList().get(1).setConnected(false);
                    activity.updateOpponentScores();
                }
                break;
            case 3:
                if (value != null) {
                    // Firebase returns whole numbers as Long, so the value is read through Number.
                    activity.playEmoticon(((Number) value).intValue(), false);
                }
                break;
            case 4:
                if (value != null && activity.gameReady) {
                    // Layout read here: question i's score is the two bytes at 1 + 2*i (question 0
                    // at bytes 1 and 2, question 1 at 3 and 4), and byte 11 is the opponent's
                    // current question index; byte 0 is not read.
                    byte[] bytes = Base64.decode((String) value, Base64.DEFAULT);
                    Score opponent = activity.multiplayerScore.getScoreList().get(1);
                    for (int i = 0; i < MultiplayerActivity.NB_GAMES_MULTI; i++) {
                        opponent.setScoreQuestion(i, MultiplayerActivity.readTwoBytesAsInt(activity, bytes, 1 + 2 * i));
                    }
                    opponent.setCurrentQuestionIndex(bytes[11]);
                    activity.updateOpponentScores();
                    // Runs after each opponent update, on the freshly stored scores.
                    activity.checkAllPlayersFinished();
                }
                break;
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
