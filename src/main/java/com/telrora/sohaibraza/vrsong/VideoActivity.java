/*
 * Lists a YouTube channel's search results in a scrolling list, one page of up to six at a time,
 * and shows a fullscreen interstitial ad. onCreate sends the first request and sets up the
 * RecyclerView, and the scroll listener asks for each later page. getMoreVideoDatalist queues the
 * call, and its callback parses the JSON into VideoInfo objects appended to videoInfoList, the
 * same list the adapter reads. The callback then stores the next page token in page_token, which
 * the next request sends, so requests and responses share that field and the list.
 */
package com.telrora.sohaibraza.vrsong;

import RecyclerViewUtils.EndlessRecyclerOnScrollListener;
import RecyclerViewUtils.ItemOffsetDec;

import adapters.VideosListAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rest.ClientRest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.Utils;

public class VideoActivity extends AppCompatActivity {

    private AdView mAdView;

    final String TAG = VideoActivity.class.getSimpleName();

    VideosListAdapter mAdapter;
    RecyclerView recyclerView;
    TextView textView_empty;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout load_more_view;
   EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    ProgressWheel progressWheel;

    String api_key="YOUR_API_KEY";
    String channel_id="YOUR_CHANNEL_ID";
    String part="snippet,id";
    String order="date";
    /**
     * Each opening starts from the first page. It starts as a single space and is replaced by
     * nextPageToken after each parsed response; null once the last page is in.
     */
    String page_token=" ";

    /**
     * Sent as maxResults, so each response adds at most six items.
     */
    int  maxResult=6;


    List<VideoInfo> videoInfoList;
    String id,title,description;

    InterstitialAd mInterstitialAd;



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");

        // Runs on every resume, the first one included, right after onCreate, so it relies on
        // onCreate having created endlessRecyclerOnScrollListener.
        endlessRecyclerOnScrollListener.reset(0, true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the window title.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView adds content, so these calls
        // have to come first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_vrvideos);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView = findViewById(R.id.adView);
         mInterstitialAd.loadAd(adRequest);

        // The ad is shown the moment it finishes loading, over whatever the activity is showing
        // then.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });


        textView_empty=findViewById(R.id.textView_empty);
        recyclerView=findViewById(R.id.recyclerview);
        load_more_view=findViewById(R.id.load_more_view);
        progressWheel=findViewById(R.id.progress_wheel);

        linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        // This one list object is given to the adapter and appended to by every response;
        // replacing it rather than adding to it would leave the adapter holding the old list.
        videoInfoList=new ArrayList<>();
        videoInfoList.clear();

        // The request is asynchronous and Retrofit on Android delivers its callback on the main
        // thread, so the callback cannot run before onCreate returns; mAdapter, set below, is
        // ready when the callback uses it.
        getMoreVideoDatalist(page_token);

        recyclerView.setLayoutManager(linearLayoutManager);
        ItemOffsetDec itemDecorationSC = new ItemOffsetDec(getApplicationContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecorationSC);


        mAdapter = new VideosListAdapter(getApplicationContext(), videoInfoList,R.layout.item_list);
        recyclerView.setAdapter(mAdapter);


        // The page counter passed in is only logged; page_token, not the counter, decides which
        // page is fetched.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                Log.i(TAG, "onLoadMore: "+current_page);

                // The last page is in: there is nothing more to ask for.
                if (page_token == null) return;
                load_more_view.setVisibility(View.VISIBLE);
                getMoreVideoDatalist(page_token);
            }
        };
        
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);


        // When offline only the message and dialog are added; the request above is already queued.
        if(!Utils.isConnected(this))
        {
            textView_empty.setVisibility(View.VISIBLE);
            showDilog();

        }

    }

    /**
     * The dialog has a single button, which opens the system Wi-Fi settings.
     */
    private void showDilog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage("Network not available.\nGo to the setting.");

        alertDialogBuilder.setPositiveButton("Go",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));


            }
        });



        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns videoInfoList at once, before the response arrives, so the returned list does not
     * yet hold the requested page; new items reach the screen only through the adapter refresh in
     * the callback.
     */
    List<VideoInfo> getMoreVideoDatalist(String page){
        Log.i(TAG, "getMoreVideoDatalist: ");

        // Constructing a ClientRest replaces the static RestApi that ClientRest.get() returns, so
        // this line must run before get() below; it runs on every request.
        new ClientRest("https://www.googleapis.com/youtube/v3/", getApplicationContext());

       Call<String> call =ClientRest.get().getMoreYoutubeFeed(page, api_key, channel_id, part, order, maxResult);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body().toString();

                    try {
                        // Every JSON null value becomes a one-space JSON string; strings are
                        // matched whole so that "null" inside text stays as it is.
                        Matcher nulls = Pattern.compile("\"[^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+\"|\\bnull\\b").matcher(result);
                        StringBuffer json = new StringBuffer();
                        while (nulls.find())
                            nulls.appendReplacement(json, nulls.group().equals("null") ? "\" \"" : Matcher.quoteReplacement(nulls.group()));
                        result = nulls.appendTail(json).toString();

                        JSONObject obj = new JSONObject(result);

                        JSONArray jsonArray = obj.getJSONArray("items");

                        // Absent on the last page, which leaves the token null.
                        String nextPageToken=obj.optString("nextPageToken", null);

                        Log.i(TAG, "onResponse: "+jsonArray.length());


                        // A missing field in any item throws JSONException and ends the loop;
                        // items added before it stay in the list, but the adapter is not notified
                        // and the token is not advanced.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject OBJ = jsonArray.getJSONObject(i);

                            JSONObject Job_id = OBJ.getJSONObject("id");
                            JSONObject Jobj_snpt = OBJ.getJSONObject("snippet");


                            String kind = Job_id.getString("kind");

                            // Playlists, videos and channels keep their id under different keys,
                            // and the kind is compared ignoring case.
                            if(kind.equalsIgnoreCase("youtube#playlist")) {

                                id = Job_id.getString("playlistId");
                            }
                            else if(kind.equalsIgnoreCase("youtube#video")) {
                                id = Job_id.getString("videoId");

                            }

                            else if(kind.equalsIgnoreCase("youtube#channel")) {

                                id = Job_id.getString("channelId");
                            }

                            title = Jobj_snpt.getString("title");
                            description = Jobj_snpt.getString("description");

                            VideoInfo videoInfo = new VideoInfo();
                            videoInfo.setKind(kind);
                            videoInfo.setVideo_id(id);
                            videoInfo.setTitle(title);
                            videoInfo.setDescription(description);

                            JSONObject thmb = Jobj_snpt.getJSONObject("thumbnails");
                            JSONObject medium = thmb.getJSONObject("medium");
                            String url = medium.getString("url");
                            videoInfo.setThumbnail(url);


                            Log.i(TAG, "onResponse: "+description);


                            videoInfoList.add(videoInfo);

                        }

                       // The empty message follows the whole list, not this page, so an empty
                       // later page leaves earlier items showing.
                       if(videoInfoList.size() > 0)
                        {
                            textView_empty.setVisibility(View.INVISIBLE);
                        }
                        else{
                           textView_empty.setVisibility(View.VISIBLE);

                        }




                        progressWheel.setVisibility(View.GONE);

                        mAdapter.notifyDataSetChanged();
                        // Set only after the whole page parses; on any failure page_token keeps
                        // its old value, so the next onLoadMore asks for the same page again. A
                        // null here makes onLoadMore stop requesting.
                        page_token=nextPageToken;
                        Log.i(TAG, "onResponse: "+page_token);

                        load_more_view.setVisibility(View.GONE);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "getDataList: " + e.toString());

                        progressWheel.setVisibility(View.GONE);
                        load_more_view.setVisibility(View.GONE);

                    }
                } else {
                    // A non-2xx reply adds no items and leaves the token unchanged.
                    response.code();
                    Log.e("Error", response.errorBody().toString());

                    progressWheel.setVisibility(View.GONE);
                    load_more_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Network or conversion failures only hide the loading views.
                progressWheel.setVisibility(View.GONE);
                load_more_view.setVisibility(View.GONE);

            }
        });


        return videoInfoList;
    }



}
