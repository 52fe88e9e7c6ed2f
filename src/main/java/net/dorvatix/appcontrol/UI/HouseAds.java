/*
 * Full-screen dialog showing one interstitial ad. When its view is created, it requests the
 * interstitial list, refills the shared Constants list from the response, picks one entry at
 * random, loads that entry's image and opens its store page on tap. The view is returned empty and
 * is filled only when the response arrives. An empty list dismisses the dialog.
 */
package net.dorvatix.appcontrol.UI;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Random;

import net.dorvatix.appcontrol.Database.ImageDownloaderTask;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.R;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.Server.ServerConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseAds extends DialogFragment {
    /**
     * The chosen ad, set only in the response callback; the image click listener reads it at click
     * time.
     */
    private net.dorvatix.appcontrol.Database.HouseAds houseads = null;
    public String link = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar so the ad covers the screen; the style must be set
        // here in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.house_ads, container, false);
        final Random randomGenerator = new Random();
        RequestParams params = new RequestParams();
        // Because the request is asynchronous, the returned layout has no image or listeners until
        // onSuccess runs.
        Server.get("/interstitialstatus/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                super.onSuccess(statusCode, response);
                try {
                    // Clearing first replaces whatever the service or an earlier dialog stored, so
                    // the list reflects only this response.
                    Constants.interstitial.clear();
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject jsonObject = response.getJSONObject(i);
                        net.dorvatix.appcontrol.Database.HouseAds houseads = new net.dorvatix.appcontrol.Database.HouseAds();
                        houseads.link = jsonObject.getString("link");
                        houseads.title = jsonObject.getString("title");
                        houseads.image = jsonObject.getString("emoticon");
                        Constants.interstitial.add(houseads);
                    }

                    if (Constants.interstitial.isEmpty()) {
                        // This runs from a network callback, possibly after the fragment state was
                        // saved, which is why the state-loss variant of dismiss is used.
                        dismissAllowingStateLoss();
                        return;
                    }
                    // nextInt(size) gives an index from 0 to size-1; with three ads it returns 0,
                    // 1 or 2.
                    int i = randomGenerator.nextInt(Constants.interstitial.size());
                    houseads = Constants.interstitial.get(i);
                    Button btn_exit = (Button) rootView.findViewById(R.id.ha_cancel);
                    ImageView full_image = (ImageView) rootView.findViewById(R.id.full_img);
                    new ImageDownloaderTask(full_image).execute(houseads.image);
                    btn_exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    full_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                getActivity().startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + houseads.link))));
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                } catch (JSONException e) {

                }
            }


        });
        return rootView;
    }
}
