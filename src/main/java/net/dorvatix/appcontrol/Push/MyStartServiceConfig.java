/*
 * Keeps the ad settings and ad lists current. Each start replaces the shared house-ad and
 * interstitial lists in Constants. When the network is up, it fires asynchronous GET requests
 * whose callbacks write status flags into the database handler and fill those lists. The requests
 * run in parallel, so the order of their callbacks is not fixed, and the lists fill only as
 * responses arrive. Whether or not the network was up, a Handler on the calling thread then
 * re-requests the status flags every hour, rescheduling itself on each run.
 */
package net.dorvatix.appcontrol.Push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Database.HouseAds;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.Server.ServerConfig;
import net.dorvatix.appcontrol.UI.DailogeNotice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStartServiceConfig extends Service {
    /**
     * A Service is itself a Context, so this refers to the service itself; it is passed to each
     * new DatabaseHandler.
     */
    Context context = this;
    final DailogeNotice dialogNotice = new DailogeNotice();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null; //not using this
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fresh lists are assigned before any request, so a repeat start discards ads gathered
        // earlier; the callbacks append to whichever list Constants holds when they run.
        Constants.houseads = new ArrayList<>();
        Constants.interstitial = new ArrayList<>();
        // Without a network nothing is fetched now, but the hourly refresh below is still
        // scheduled.
        if (FCMActivity.isNetworkAvailable(getApplicationContext())) {
            RequestParams params = new RequestParams();
            // Callbacks reach the handler through Constants, so each reassignment replaces the
            // instance that later callbacks use.
            Constants.databaseHandler = new DatabaseHandler(context);
            // Each item maps its libelle string to an integer status in the database; because the
            // try sits inside the loop, a JSONException on one item skips only that item.
            Server.get("/adsstat/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject s = response.getJSONObject(i);
                            Constants.databaseHandler.updateConfig(s.getString("libelle"), Integer.parseInt(s.getString("status")));
                        } catch (JSONException e) {
                        }
                    }
                }

            });

            // House-ad items supply link, title and emoticon, the last stored as the image; here
            // the try wraps the whole loop, so one malformed item stops the rest while earlier
            // items stay added.
            Server.get("/hadsstatus/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);
                    try {
                        for (int i = 0; i < response.length(); i++) {

                            JSONObject jsonObject = response.getJSONObject(i);
                            HouseAds houseads = new HouseAds();
                            houseads.link = jsonObject.getString("link");
                            houseads.title = jsonObject.getString("title");
                            houseads.image = jsonObject.getString("emoticon");
                            Constants.houseads.add(houseads);
                        }
                    } catch (JSONException e) {

                    }
                }


            });
            // Parsed the same way as the house ads, but the entries go to the interstitial list.
            Server.get("/interstitialstatus/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);
                    try {
                        for (int i = 0; i < response.length(); i++) {

                            JSONObject jsonObject = response.getJSONObject(i);
                            HouseAds houseads = new HouseAds();
                            houseads.link = jsonObject.getString("link");
                            houseads.title = jsonObject.getString("title");
                            houseads.image = jsonObject.getString("emoticon");
                            Constants.interstitial.add(houseads);
                        }
                    } catch (JSONException e) {

                    }
                }


            });
            Constants.databaseHandler = new DatabaseHandler(context);

            // A second status request with a new handler instance; both responses apply the same
            // updates, so whichever arrives later sets the final flags.
            Server.get("/adsstat/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject s = response.getJSONObject(i);
                            Constants.databaseHandler.updateConfig(s.getString("libelle"), Integer.parseInt(s.getString("status")));
                        } catch (JSONException e) {
                        }
                    }
                }

            });


        }
        // Refresh the ad configuration every hour
        final Handler handler = new Handler();
        // Rebuilds the database handler, re-requests the status flags, then posts itself again,
        // giving a one-hour cycle; nothing here removes the callback.
        Runnable runnable = new Runnable() {

            @Override

            public void run() {

                Constants.databaseHandler = new DatabaseHandler(context);

                RequestParams params = new RequestParams();

                Server.get("/adsstat/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONArray response) {
                        super.onSuccess(statusCode, response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject s = response.getJSONObject(i);
                                Constants.databaseHandler.updateConfig(s.getString("libelle"), Integer.parseInt(s.getString("status")));

                            } catch (JSONException e) {
                            }
                        }
                    }

                });
                // Rescheduling right after issuing the request, rather than after its response,
                // keeps the interval at one hour regardless of network delay.
                handler.postDelayed(this, DateUtils.HOUR_IN_MILLIS);
            }
        };
        // The first scheduled refresh comes one hour after start; any immediate fetch is the one
        // done in the block above.
        handler.postDelayed(runnable, DateUtils.HOUR_IN_MILLIS);
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * Defers only to the superclass, so removing the task from recents changes nothing here.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
