/*
 * Dialog listing recommended apps as up to nine icon tiles in three rows of three, each opening
 * the app's store page. With no network it shows a local list holding one bundled entry. Otherwise
 * it requests the banner list from the server and builds tiles from each item's emoticon image URL
 * and link. Both paths share one row layout: items 1 to 3 go to the first row, 4 to 6 and 7 to 9
 * reveal and fill the second and third rows, and more than nine items shows the more-apps button.
 * Cancel only closes the dialog, while exit finishes the host activity.
 */
package net.dorvatix.appcontrol.UI;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.dorvatix.appcontrol.Functions.Recommandation;
import net.dorvatix.appcontrol.Push.FCMActivity;
import net.dorvatix.appcontrol.R;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.Server.ServerConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedApps extends DialogFragment {

    /**
     * Offline entries; their order in the list sets the order of the tiles.
     */
    private List<Recommandation> localSuggestion = new ArrayList<Recommandation>();
    public boolean more_apps = false;
    private int more_apps_size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.recomended_app, container, false);

        Button button_cancel = (Button) rootView.findViewById(R.id.btn_cancel_dialog);
        Button button_exit = (Button) rootView.findViewById(R.id.btn_exit_dialog);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // The offline path fills the tiles at once; on the online path the rows stay empty until
        // the response arrives.
        if (!FCMActivity.isNetworkAvailable(getActivity())) {
            Recommandation app1 = new Recommandation(R.drawable.icon512_1, "net.dorvatix.fingerprint.lockscreen");
            localSuggestion.add(app1);
            createLocalSuggestion(rootView, localSuggestion);

        } else {
            RequestParams params = new RequestParams();
            Server.get("/bannerstatus/" + ServerConfig.app_id, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONArray response) {
                    super.onSuccess(statusCode, response);
                    // The response can arrive after the fragment has detached; with no activity,
                    // building views and loading animations would fail, so the callback returns
                    // early.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // A JSONException partway through leaves the tiles already added in place.
                        createRemoteSuggestion(rootView, response);
                    } catch (JSONException e) {
                    }


                }


            });
        }
        return rootView;
    }

    /**
     * Indices run from 1 so the row checks read as 1 to 3, 4 to 6 and 7 to 9, with item i stored
     * at i-1. Example: with 5 entries, items 1 to 3 fill the first row, 4 and 5 reveal and fill
     * the second, the third row stays hidden and so does the button. Entries past the ninth get no
     * tile.
     */
    public void createLocalSuggestion(View rootview, List<Recommandation> localSuggestion) {
        Button bmore_apps = (Button) rootview.findViewById(R.id.more_apps);

        LinearLayout firstligne = (LinearLayout) rootview.findViewById(R.id.firstligne);
        LinearLayout secondligne = (LinearLayout) rootview.findViewById(R.id.secondligne);
        LinearLayout thirdligne = (LinearLayout) rootview.findViewById(R.id.thirdligne);


        // The second and third rows start hidden and become visible only when an item lands in
        // them.
        secondligne.setVisibility(View.GONE);
        thirdligne.setVisibility(View.GONE);


        for (int i = 1; i < localSuggestion.size() + 1; i++) {


            if (i <= 3) {

                firstligne.addView(createLinear(i, localSuggestion.get(i - 1).icon, localSuggestion.get(i - 1).link));
                Log.e("i reco", i + " first ligne");
            }
            if (i > 3 && i <= 6) {
                secondligne.setVisibility(View.VISIBLE);
                secondligne.addView(createLinear(i, localSuggestion.get(i - 1).icon, localSuggestion.get(i - 1).link));

                Log.e("i reco", i + " second ligne");
            }
            if (i > 6 && i <= 9) {
                thirdligne.setVisibility(View.VISIBLE);
                thirdligne.addView(createLinear(i, localSuggestion.get(i - 1).icon, localSuggestion.get(i - 1).link));

                Log.e("i reco", i + " Third ligne");
            }

        }
        if (localSuggestion.size() > 9) {
            bmore_apps.setVisibility(View.VISIBLE);
        } else {
            bmore_apps.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical tile with a bundled drawable icon over a Download label; both open the
     * store page for the package name in app, and a missing store app is ignored.
     */
    public LinearLayout createLinear(int i, int icon, final String app) {
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object is given to both icon and label, so both get these margins.
        lp.setMargins(30, 15, 10, 5);
        ImageView img = new ImageView(getActivity());
        img.setImageResource(icon);

        Animation set =
                AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
        img.setAnimation(set);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                } catch (ActivityNotFoundException e) {
                }
            }

        });
        TextView text = new TextView(getActivity());
        text.setText("Download");
        text.setTextColor(Color.WHITE);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(lp);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                } catch (ActivityNotFoundException e) {
                }
            }

        });


        ll.addView(img);
        // Params set after addView still apply, because setLayoutParams requests a new layout.
        img.setLayoutParams(lp);
        ll.addView(text);
        return ll;
    }

    /**
     * Remote variant: the icon is a URL loaded through Universal Image Loader into a fixed 200 by
     * 200 pixel tile, and the same params size the label too.
     */
    public LinearLayout createRemoteLinear(int i, String icon, final String app) {
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, 200);
        lp.setMargins(30, 15, 10, 5);
        ImageView img = new ImageView(getActivity());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // The loader is configured on every tile build with memory and disk caching; repeat init
        // calls do not replace the first configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
        // displayImage works asynchronously, so the icon appears after a download or a cache hit.
        ImageLoader.getInstance().displayImage(icon, img);

        Animation set =
                AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
        img.setAnimation(set);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                } catch (ActivityNotFoundException e) {
                }
            }

        });
        TextView text = new TextView(getActivity());
        text.setText("Download");
        text.setTextColor(Color.WHITE);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(lp);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                } catch (ActivityNotFoundException e) {
                }
            }

        });


        ll.addView(img);
        img.setLayoutParams(lp);
        ll.addView(text);
        return ll;
    }

    /**
     * Uses the same row layout as the local version but reads each item's emoticon and link from
     * the JSON array; getString throws when a key is missing, which stops the loop for the
     * remaining items. Example: 12 items give three full rows, items 10 to 12 get no tile, and the
     * more-apps button is shown.
     */
    public void createRemoteSuggestion(View rootview, JSONArray response) throws JSONException {
        Button bmore_apps = (Button) rootview.findViewById(R.id.more_apps);
        LinearLayout firstligne = (LinearLayout) rootview.findViewById(R.id.firstligne);
        LinearLayout secondligne = (LinearLayout) rootview.findViewById(R.id.secondligne);
        LinearLayout thirdligne = (LinearLayout) rootview.findViewById(R.id.thirdligne);
        secondligne.setVisibility(View.GONE);
        thirdligne.setVisibility(View.GONE);
        for (int i = 1; i < response.length() + 1; i++) {
            JSONObject obj = response.getJSONObject(i - 1);
            if (i <= 3) {

                firstligne.addView(createRemoteLinear(i, obj.getString("emoticon"), obj.getString("link")));
                Log.e("i reco", i + " first ligne");
            }
            if (i > 3 && i <= 6) {
                secondligne.setVisibility(View.VISIBLE);
                secondligne.addView(createRemoteLinear(i, obj.getString("emoticon"), obj.getString("link")));

                Log.e("i reco", i + " second ligne");
            }
            if (i > 6 && i <= 9) {
                thirdligne.setVisibility(View.VISIBLE);
                thirdligne.addView(createRemoteLinear(i, obj.getString("emoticon"), obj.getString("link")));

                Log.e("i reco", i + " Third ligne");
            }

        }
        if (response.length() > 9) {
            bmore_apps.setVisibility(View.VISIBLE);
        } else {
            bmore_apps.setVisibility(View.GONE);
        }
    }

}
