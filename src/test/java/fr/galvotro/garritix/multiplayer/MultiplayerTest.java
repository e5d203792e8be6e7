/*
 * Drives the multiplayer screen end to end under Robolectric, against ReplacementServer and the
 * resetForTest hooks of Firebase, Games and Google sign-in. The static helpers form a chain: open
 * the main menu, sign a test player in, tap quick game, wait until matchmaking sets roomRef, then
 * answer questions by clicking the answer grid. Several activities built in one test share the
 * same reset database and server, which is how two or three players meet in one room. Background
 * work is awaited with short real sleeps plus main-looper idling. The start countdown and the
 * match clock are moved forward with idleFor on the simulated clock.
 */
package fr.galvotro.garritix.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.save.Statistics;
import fr.galvotro.garritix.save.StoreMulti;
import fr.galvotro.garritix.multiplayer.score.Score;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;
import fr.galvotro.garritix.statistics.StatisticsActivity;
import fr.garritix.MainActivity;
import fr.garritix.MainActivityTest;
import fr.garritix.R;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    @Before
    public void setUp() {
        // The server is shared by every test, so it is cleared after start and each test begins
        // with no rooms and no logged requests.
        ReplacementServer.start();
        ReplacementServer.reset();
        FirebaseDatabase.resetForTest();
        Games.resetForTest();
        // Every test begins signed out; the tests that need a player sign one in themselves.
        GoogleSignIn.signOutForTest();
        // Picasso needs its content provider registered before any activity here loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void idle() {
        // Runs only the main-looper tasks that are already due; it never advances the simulated
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 25 ms apart, which is about 5 seconds of real time. Each round runs
     * posted main-looper work so that callbacks sent from background threads can land. The final
     * assert fails the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The multiplayer screen, opened from the main menu. */
    static MultiplayerActivity open() {
        return screen().get();
    }

    /** The same, with the controller that drives its lifecycle. */
    static ActivityController<MultiplayerActivity> screen() {
        // The screen is reached through the real menu click, so it starts with exactly the intent
        // the menu sends.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.multiplayer).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // setup() runs create, start and resume, and the idle below lets the start-up work they
        // post finish.
        ActivityController<MultiplayerActivity> screen = Robolectric.buildActivity(MultiplayerActivity.class, intent).setup();
        idle();
        return screen;
    }

    /** A test player signed in, on the multiplayer screen, who taps quick game. */
    static MultiplayerActivity quickGame(String id, String name) {
        // Signing in before the screen opens makes it start signed in.
        GoogleSignIn.signInForTest(id, name);
        MultiplayerActivity a = open();
        a.findViewById(R.id.button_quick_game).performClick();
        return a;
    }

    /** The same, once matchmaking has put the player in a room. */
    static MultiplayerActivity inRoom(String id, String name) throws InterruptedException {
        MultiplayerActivity a = quickGame(id, name);
        // roomRef is set only once matchmaking has joined or created a room.
        waitFor(() -> a.roomRef != null);
        return a;
    }

    /** Answers the current question: right, or wrong. */
    static void answer(MultiplayerActivity a, boolean right) {
        int good = ((Game) a.gameList.get(a.currentQuestionIndex)).getBonneReponsePos();
        // A wrong answer takes the next of the four positions, wrapping round: a correct position
        // of 3 gives 0, so it never equals the right one.
        int p = right ? good : (good + 1) % 4;
        GridView grid = a.findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition);
        // The click goes through the grid's item listener with no child view; the position doubles
        // as the id.
        grid.performItemClick(null, p, p);
        idle();
    }

    static List<String> shownRanking(MultiplayerActivity a) {
        RecyclerView rv = a.findViewById(R.id.resultsMulti);
        // A RecyclerView creates view holders only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. The 2000-pixel height must fit every row
        // of the ranking.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads each row's player name in adapter order, so the list gives the ranking from
            // the top.
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.resultMulti_playerName)).getText().toString());
        }
        return names;
    }

    /** Alice and Bob meet in a room; Alice answers all right, Bob all wrong but the 2nd. */
    static MultiplayerActivity[] playMatch() throws InterruptedException {
        // Alice enters matchmaking first, and Bob then joins the room she is waiting in.
        MultiplayerActivity alice = inRoom("a1", "Alice");
        MultiplayerActivity bob = inRoom("b2", "Bob");
        idle();
        // Three simulated seconds let the 3-2-1 start countdown end before anyone answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 5; i++) {
            answer(alice, true);
            // Bob answers right only when i is 1, that is the second question.
            answer(bob, i == 1);
        }
        return new MultiplayerActivity[]{alice, bob};
    }

    @Test
    public void signedOutQuickGameAsksToSignInAndRightAfterSignInFindsARoom() throws InterruptedException {
        ActivityController<MultiplayerActivity> screen = screen();
        MultiplayerActivity a = screen.get();
        a.findViewById(R.id.button_quick_game).performClick();
        // Signed out, quick game only shows the sign-in toast and stays on the main screen.
        assertEquals(a.getString(fr.galvotro.common.R.string.pasGooglePlus), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.screen_main, a.currentScreenId);

        // Signs in through the prompt of this same controller, so the activity under test sees the
        // sign-in.
        MainActivityTest.signInThroughThePrompt(screen);
        a.findViewById(R.id.button_quick_game).performClick();
        waitFor(() -> a.roomRef != null);
        // Pairs each leaderboard button with the string that names its board. Each click must
        // start an activity for result whose LEADERBOARD_ID extra is that string.
        int[][] buttonsAndBoards = {{R.id.classementgoogleOverallMulti, R.string.leaderboard_ranking__multiplayer_total_scores},
                {R.id.classementgoogleBestMulti, R.string.leaderboard_ranking__multiplayer_best_scores}};
        for (int[] buttonAndBoard : buttonsAndBoards) {
            a.findViewById(buttonAndBoard[0]).performClick();
            idle();
            assertEquals(a.getString(buttonAndBoard[1]), shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        }
    }

    @Test
    public void versionCheckShowsTheUpdateOrMaintenanceDialogOrTheNetworkToast() throws InterruptedException {
        // A required version of 2 must bring up the update-needed dialog and leave the player on
        // the main screen.
        ReplacementServer.setMultiplayerVersion("2\n");
        MultiplayerActivity a = quickGame("a1", "Alice");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains(a.getString(fr.galvotro.common.R.string.updateNeeded)));
        assertEquals(R.id.screen_main, a.currentScreenId);

        // A very large version brings up a dialog whose title starts with MAINTENANCE; the wait
        // looks for a dialog other than the first one.
        ReplacementServer.setMultiplayerVersion("100000\n");
        a.findViewById(R.id.button_quick_game).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("MAINTENANCE"));
        assertEquals(R.id.screen_main, a.currentScreenId);

        // With no version served, the screen shows the network error toast instead of a dialog.
        ReplacementServer.setMultiplayerVersion(null);
        a.findViewById(R.id.button_quick_game).performClick();
        String error = a.getString(fr.galvotro.common.R.string.common_google_play_services_network_error_title);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.screen_main, a.currentScreenId);
        // Confirms that the version check went to the server's multiplayer.txt.
        assertTrue(ReplacementServer.requests().contains("GET /multiplayer.txt"));
    }

    @Test
    public void twoPlayersPlayTheSamePuzzlesAndSeeTheSameRanking() throws InterruptedException {
        MultiplayerActivity[] p = playMatch();
        assertEquals(View.VISIBLE, p[0].findViewById(R.id.button_sign_out_multiplayer).getVisibility());
        for (int i = 0; i < 5; i++) {
            // Both devices got the same puzzle type and the same correct position in every slot.
            Game ga = (Game) p[0].gameList.get(i), gb = (Game) p[1].gameList.get(i);
            assertEquals(ga.getTestNumber(), gb.getTestNumber());
            assertEquals(ga.getBonneReponsePos(), gb.getBonneReponsePos());
        }
        assertEquals(R.id.resultMulti, p[0].currentScreenId);
        assertEquals(R.id.resultMulti, p[1].currentScreenId);
        assertEquals(List.of("Alice", "Bob"), shownRanking(p[0]));
        assertEquals(List.of("Alice", "Bob"), shownRanking(p[1]));
        // Each player's own score comes first in their own list. So Bob's own score is at index 0
        // on his side and at index 1 on Alice's side, and both must total the same.
        Score bobSeenByAlice = p[0].multiplayerScore.getScoreList().get(1);
        assertEquals(p[1].multiplayerScore.getScoreList().get(0).calculateTotalScore(), bobSeenByAlice.calculateTotalScore());
        // Alice's win is counted and unlocks the first win; the scores reach the leaderboards.
        assertEquals(1, StoreMulti.getNbMultiplayerGamesWon(p[0]));
        // Games records unlocked achievements and submitted scores, which lets the test check them
        // directly.
        assertTrue(Games.unlockedForTest.contains(p[0].getString(R.string.achievement_multiplayer_1)));
        assertTrue(Games.submittedForTest.containsKey(p[0].getString(R.string.leaderboard_ranking__multiplayer_best_scores)));
    }

    @Test
    public void theMatchClockCountsDownFrom80AndAtZeroEndsTheMatchOfASilentPlayer() throws InterruptedException {
        MultiplayerActivity alice = inRoom("a1", "Alice");
        MultiplayerActivity bob = inRoom("b2", "Bob");
        idle();
        // A volume key neither stops the 3-2-1 nor the clock.
        bob.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Thirteen seconds: 3 for the start countdown, then 10 ticks off the 80, which leaves 70
        // both in roomState and on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(70, bob.roomState);
        assertEquals("70", ((TextView) bob.findViewById(R.id.countdown)).getText().toString());
        for (int i = 0; i < 5; i++) {
            answer(alice, true);
        }
        // Alice has answered every question, but she stays on the game screen while Bob is still
        // silent.
        assertEquals(R.id.screen_game, alice.currentScreenId);

        // Seventy more seconds take the clock from 70 to 0, which ends the match for both players.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("0", ((TextView) bob.findViewById(R.id.countdown)).getText().toString());
        for (MultiplayerActivity p : new MultiplayerActivity[]{alice, bob}) {
            assertEquals(R.id.resultMulti, p.currentScreenId);
            assertEquals(List.of("Alice", "Bob"), shownRanking(p));
        }
        Score bobsScore = bob.multiplayerScore.getScoreList().get(0);
        for (int i = 0; i < 5; i++) {
            // Every question Bob left unanswered is marked KO when the clock hits zero.
            assertEquals(ScoreQuestion.EtatQuestion.KO, bobsScore.getScoreTab()[i].getEtat());
        }
        int total = bobsScore.calculateTotalScore();
        // An answer given after the end leaves Bob's total unchanged.
        answer(bob, true);
        assertEquals(total, bobsScore.calculateTotalScore());
    }

    @Test
    public void aPlayerWhoLeftAMatchNoLongerHearsItsRoomInTheNextMatch() throws InterruptedException {
        MultiplayerActivity alice = inRoom("a1", "Alice");
        MultiplayerActivity bob = inRoom("b2", "Bob");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The back key takes Alice out of the room before any question is answered.
        alice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        alice.findViewById(R.id.button_quick_game).performClick();
        // Alice must host a new room whose key differs from the room Bob is still in.
        waitFor(() -> alice.isHost && !alice.roomRef.getKey().equals(bob.roomRef.getKey()));
        // Carol then joins Alice's new room, not Bob's.
        MultiplayerActivity carol = inRoom("c3", "Carol");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Bob, still in the old room, answers after Carol: Alice's view of Carol stays Carol's.
        answer(carol, false);
        answer(bob, true);
        // Alice's own score is at index 0, so index 1 is Carol; Bob's answer in the old room must
        // not have overwritten it.
        assertEquals(carol.multiplayerScore.getScoreList().get(0).calculateTotalScore(),
                alice.multiplayerScore.getScoreList().get(1).calculateTotalScore());
    }

    @Test
    public void anEmoticonSentArrivesAtTheOther() throws InterruptedException {
        MultiplayerActivity[] p = playMatch();
        RelativeLayout aliceResult = p[0].findViewById(R.id.resultMulti);
        RelativeLayout bobResult = p[1].findViewById(R.id.resultMulti);
        // The child count is taken on Bob's side before the send; both result layouts are expected
        // to start with this count.
        int before = bobResult.getChildCount();
        p[0].findViewById(R.id.emoticon3).performClick();
        idle();
        // It floats on both screens: the sender's and the opponent's.
        assertEquals(before + 1, aliceResult.getChildCount());
        assertEquals(before + 1, bobResult.getChildCount());
        // The added child sits right after the existing ones, at index before, and is the
        // emoticon's image.
        assertTrue(bobResult.getChildAt(before) instanceof ImageView);
    }

    @Test
    public void alonePlayerPlaysBotsAfterTheRoomTimeout() throws InterruptedException {
        MultiplayerActivity a = inRoom("a1", "Alice");
        // The room timeout lets no second player arrive; the extra 3 seconds cover the start
        // countdown, after which the match is against bots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a.roomTimeoutMs + 3000));
        assertTrue(a.isBotGame);
        for (int i = 0; i < 5; i++) {
            answer(a, true);
        }
        // The match clock runs in a bot match too.
        assertTrue(a.roomState < 80);
        // Eighty more seconds run the match clock out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertEquals(R.id.resultMulti, a.currentScreenId);
        // The ranking holds one row per bot plus the player.
        assertEquals(1 + a.botCount, shownRanking(a).size());
        // The emoticon bar is not shown in a bot match.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.barreEmoticones).getVisibility());
    }

    @Test
    public void statisticsShowTheAnswersJustGiven() throws InterruptedException {
        MultiplayerActivity[] p = playMatch();
        MultiplayerActivity bob = p[1];
        // Bob goes back to the menu and opens statistics, and the test builds the activity from
        // the intent he started.
        bob.findViewById(R.id.boutonRetour).performClick();
        bob.findViewById(R.id.statistics).performClick();
        Intent intent = shadowOf(bob).getNextStartedActivity();
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        RadarChart chart = stats.findViewById(R.id.chartStats);
        // Alice's 5 right answers and Bob's 5 answers (the 2nd right), per puzzle type.
        int[] right = new int[15], all = new int[15];
        for (int i = 0; i < 5; i++) {
            int type = ((Game) bob.gameList.get(i)).getTestNumber();
            // For example, a type met only at i = 1 counts 2 right out of 2, giving 100; a type
            // met only at i = 0 counts 1 out of 2, giving 50.
            right[type] += i == 1 ? 2 : 1;
            all[type] += 2;
        }
        for (int type = 0; type < 15; type++) {
            float shown = chart.getData().getDataSetByIndex(0).getEntryForIndex(type).getY();
            // Types that were never played are expected at 0 rather than a division by zero.
            assertEquals(all[type] == 0 ? 0f : 100f * right[type] / all[type], shown, 0.01f);
        }
        stats.findViewById(R.id.statisticsTempsReponse).performClick();
        // The range of response times follows the data, not the 100 of the success rates.
        assertTrue(Float.isNaN(chart.getYAxis().axisMaximum));
        // The response-time entry for the first puzzle's type must equal the stored game time
        // divided by 1000.
        assertEquals(Statistics.loadGameTime(stats, ((Game) bob.gameList.get(0)).getTestNumber()) / 1000,
                chart.getData().getDataSetByIndex(0).getEntryForIndex(((Game) bob.gameList.get(0)).getTestNumber()).getY(), 0.01f);
    }
}
