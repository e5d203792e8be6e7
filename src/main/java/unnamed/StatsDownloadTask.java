/*
 * Background download of a JSON object from the given URL, turned into a map from integer key to
 * double. onPostExecute hands the map to the adapter first and then to the activity, or does
 * nothing when doInBackground returned null.
 */
package unnamed;

import android.os.AsyncTask;

import fr.galvotro.garritix.common.ListAdapterInterface;
import fr.galvotro.garritix.common.TestListInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Downloads the world averages, a JSON object of test index to average, and hands them to the
 * list and its adapter. A failed download leaves the list without averages.
 */
public class StatsDownloadTask extends AsyncTask<Void, Void, HashMap<Integer, Double>> {
    private final TestListInterface activity;
    private final ListAdapterInterface adapter;
    private final String url;

    public StatsDownloadTask(TestListInterface activity, ListAdapterInterface adapter, String url) {
        this.activity = activity;
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    protected HashMap<Integer, Double> doInBackground(Void... voids) {
        // try-with-resources closes the stream whether parsing succeeds or fails.
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read as UTF-8 and parsed at once: {"0": 101.5, "3": 98} gives 0 →
            // 101.5 and 3 → 98.0.
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            HashMap<Integer, Double> moyennes = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                moyennes.put(Integer.valueOf(key), json.getDouble(key));
            }
            return moyennes;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(HashMap<Integer, Double> moyennes) {
        if (moyennes == null)
            return;
        adapter.setMoyennes(moyennes);
        activity.setMoyennes((Map) moyennes);
    }
}
