/*
 * Builds the request URL, runs each request in its own AsyncTask, and hands either the parsed
 * RealTimeDeparture or the caught exception to the DepartureCallback on the main thread. pending
 * holds the tasks that have started but not yet delivered, so cancelRequests can reach them;
 * onPostExecute drops a task from it. When a direction is given, departures that do not match are
 * removed from the raw JSON before Gson maps it, so the bean only sees the kept entries.
 */
package com.welrevex.api;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrevex.activity.DepartureCallback;
import com.welrevex.bean.RealTimeDeparture;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches SL's real-time departures off the main thread. The base URL and the key are the system
 * properties sl.api.url and sl.api.key, read at each call.
 */
public class ApiManager {

    /**
     * These are the keys of the departure arrays inside ResponseData that the direction filter
     * walks.
     */
    private static final String[] MODES = {"Metros", "Buses", "Trains", "Trams", "Ships"};

    private final List<FetchTask> pending = new ArrayList<>();

    /**
     * includeAll false asks for metros only. A non-null direction keeps only the departures whose
     * JourneyDirection equals it.
     */
    public void fetchDepartures(String site, boolean includeAll, String direction, DepartureCallback callback) {
        // Metros have no switch here. The other four modes all get the same "true" or "false".
        String modes = String.valueOf(includeAll);
        Uri uri = Uri.parse(System.getProperty("sl.api.url", "https://api.sl.se/api2/") + "realtimedeparturesV4.json")
                .buildUpon()
                .appendQueryParameter("key", System.getProperty("sl.api.key", ""))
                .appendQueryParameter("siteid", site)
                .appendQueryParameter("bus", modes)
                .appendQueryParameter("train", modes)
                .appendQueryParameter("tram", modes)
                .appendQueryParameter("ship", modes)
                .build();
        FetchTask task = new FetchTask(direction, callback);
        pending.add(task);
        // execute queues the task on AsyncTask's serial executor, so requests run one after
        // another.
        task.execute(uri.toString());
    }

    /**
     * A cancelled request calls back nothing.
     */
    public void cancelRequests() {
        for (FetchTask task : pending) {
            // cancel(true) also interrupts a running download. A cancelled task gets onCancelled
            // instead of onPostExecute, so its callback never fires.
            task.cancel(true);
        }
        pending.clear();
    }

    private class FetchTask extends AsyncTask<String, Void, RealTimeDeparture> {

        private final String direction;
        private final DepartureCallback callback;
        /**
         * doInBackground sets this when it returns null, and onPostExecute reads it to report the
         * failure.
         */
        private Exception error;

        FetchTask(String direction, DepartureCallback callback) {
            this.direction = direction;
            this.callback = callback;
        }

        @Override
        protected RealTimeDeparture doInBackground(String... params) {
            try (Reader reader = new InputStreamReader(new URL(params[0]).openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonElement data = json.get("ResponseData");
                // No filtering happens when there is no direction, or when ResponseData is absent
                // or not an object, as in an error reply where ResponseData is null.
                if (direction != null && data != null && data.isJsonObject()) {
                    for (String mode : MODES) {
                        JsonArray ches = data.getAsJsonObject().getAsJsonArray(mode);
                        // Walking backwards means remove(i) only shifts entries that have already
                        // been checked.
                        for (int i = ches.size() - 1; i >= 0; i--) {
                            // A JourneyDirection of 2 reads as "2", so it matches the direction
                            // text taken from the link.
                            if (!direction.equals(ches.get(i).getAsJsonObject().get("JourneyDirection").getAsString())) {
                                ches.remove(i);
                            }
                        }
                    }
                }
                return new Gson().fromJson(json, RealTimeDeparture.class);
            } catch (Exception e) {
                // Any failure ends here and reaches onError: network, parsing, or a mode array or
                // field that is absent.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(RealTimeDeparture departure) {
            pending.remove(this);
            if (departure != null) {
                callback.onDepartures(departure);
            } else {
                callback.onError(error);
            }
        }
    }
}
