/*
 * Checks that SQLServerCommunication reaches ReplacementServer: the score, IQ and registration
 * posts, and the averages it reads back. The posts run in the background, so the test polls the
 * server's request log. The downloads report through two callbacks each, which write the fields,
 * and the test polls those fields while idling the main looper, since results land there. The
 * server is stopped after each test.
 */
package fr.galvotro.garritix.save;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SQLServerCommunicationTest {
    /**
     * Each field is written only by the download callbacks; a callback that is never called leaves
     * its field null.
     */
    private Map<Integer, Double> training, competition, missing;

    @After
    public void stopServer() {
        ReplacementServer.stop();
    }

    @Test
    public void postsReachTheServerAndTheAveragesFollowThem() throws Exception {
        ReplacementServer.start();
        ReplacementServer.reset();
        SQLServerCommunication.storeTrainingScoreFirstTry(3, 8);
        SQLServerCommunication.storeTrainingScoreFirstTry(3, 5);
        SQLServerCommunication.storeCompetitionScore(2, 123.5f);
        SQLServerCommunication.storeQI("GCMDefaultID", 112.4f, 5, 2);
        SQLServerCommunication.storeRegIdinServer(RuntimeEnvironment.getApplication(), "GCMDefaultID", 5, 7.5f, 130);
        // Runs the main-looper work before polling, so the posts are started; the wait then allows
        // up to 100 rounds of 50 ms for the five requests to arrive.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 100 && ReplacementServer.requests().size() < 5; i++)
            Thread.sleep(50);
        List<String> requests = ReplacementServer.requests();
        // Both training posts for test 3 are counted, so exactly five requests are expected.
        assertEquals(5, requests.size());
        assertTrue(requests.contains("POST /logicaltests/trainingstats.php?&numtest=3&score=8"));
        assertTrue(requests.contains("POST /logicaltests/competitionstats.php?&numtest=2&score=123.5"));
        // The IQ of 112.4 is sent as the whole number 112.
        assertTrue(requests.contains("POST /logicaltests/iqstats2.php?registration_id=GCMDefaultID&iq=112&nbtestsdone=5&age_range=2"));
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("POST /register61.php?regId=GCMDefaultID&versioncode=")
                && r.contains("&nbtrainingtests=5&scoremoyen=7.5&bestscorecompetition=130&androidversion=35&timeinapp=")));

        // A failed download leaves the list without averages (the tasks run in turn).
        SQLServerCommunication.retrieveStatsFromDatabase(m -> missing = (Map) m, m -> missing = m, "http://stats.example/logicaltests/none.php");
        // The averages served follow the posts; the activity and its adapter both get them.
        SQLServerCommunication.retrieveStatsFromDatabase(m -> {}, m -> training = m, "http://stats.example/logicaltests/gettrainingstats.php");
        SQLServerCommunication.retrieveStatsFromDatabase(m -> competition = (Map) m, m -> {}, "http://stats.example/logicaltests/getcompetitionstats.php");
        // Polls until the two successful downloads have called back. Since the tasks run in turn,
        // the failed download before them has finished by then.
        for (int i = 0; i < 100 && (training == null || competition == null); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(68, training.size());
        // The training average for test 3 follows the two posts: (8 + 5) / 2 = 6.5.
        assertEquals(6.5, training.get(3), 0.001);
        assertEquals(5.0, training.get(0), 0.001);
        assertEquals(15, competition.size());
        assertEquals(123.5, competition.get(2), 0.001);
        assertEquals(100.0, competition.get(14), 0.001);
        // The failed download called neither callback.
        assertNull(missing);
    }
}
