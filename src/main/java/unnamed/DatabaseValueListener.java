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

    public final MultiplayerActivity a;
    public final int kind;

    public DatabaseValueListener(MultiplayerActivity a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        switch (kind) {
            case 8: {
                a.opponentName = "";
                for (DataSnapshot room : snapshot.getChildren()) {
                    if (room.child("started").getValue() == null && room.child("botOn").getValue() == null
                            && Boolean.TRUE.equals(room.child("p1Joigned").getValue())
                            && room.child("p2Player").getValue() == null) {
                        a.isHost = false;
                        a.initDatabaseReferences("rooms/" + room.getKey(), "games/" + room.getKey(), "p2", "p1");
                        a.myPlayerRef.setValue(a.playerName);
                        a.myJoinedRef.setValue(true);
                        a.setDataListeners();
                        a.setQuestionsListener();
                        return;
                    }
                }
                String key = a.database1.getReference("rooms").push().getKey();
                a.isHost = true;
                a.initDatabaseReferences("rooms/" + key, "games/" + key, "p1", "p2");
                a.myPlayerRef.setValue(a.playerName);
                a.myJoinedRef.setValue(true);
                a.setDataListeners();
                a.timeoutHandler = new Handler();
                a.timeoutTask = new TimeoutTask(a, 1);
                a.timeoutHandler.postDelayed(a.timeoutTask, a.roomTimeoutMs);
                break;
            }
            case 1:
                if (value != null && !a.gameReady) {
                    a.gameList = MultiplayerActivity.decodeReceivedGames(a, Base64.decode((String) value, Base64.DEFAULT));
                    a.allGames = new Games(a.gameList);
                    if (!a.isHost) {
                        a.prepareGameBeforeStart();
                    }
                }
                break;
            case 2:
                if (value != null && a.opponentName.isEmpty() && !a.isBotGame) {
                    a.opponentName = (String) value;
                    if (a.isHost) {
                        a.timeoutHandler.removeCallbacks(a.timeoutTask);
                        a.calculateAndbroadCastQuestions();
                        a.prepareGameBeforeStart();
                    }
                } else if (value == null && a.gameReady && !a.gameFinished && !a.isBotGame) {
                    // The opponent left the room.
                    a.multiplayerScore.getScoreList().get(1).setConnected(false);
                    a.updateOpponentScores();
                }
                break;
            case 3:
                if (value != null) {
                    a.playEmoticon(((Number) value).intValue(), false);
                }
                break;
            case 4:
                if (value != null && a.gameReady) {
                    byte[] bytes = Base64.decode((String) value, Base64.DEFAULT);
                    Score opponent = a.multiplayerScore.getScoreList().get(1);
                    for (int i = 0; i < 5; i++) {
                        opponent.setScoreQuestion(i, MultiplayerActivity.readTwoBytesAsInt(a, bytes, 1 + 2 * i));
                    }
                    opponent.setCurrentQuestionIndex(bytes[11]);
                    a.updateOpponentScores();
                    a.checkAllPlayersFinished();
                }
                break;
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
