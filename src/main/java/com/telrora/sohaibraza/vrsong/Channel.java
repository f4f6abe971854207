/*
 * Builds a one-page list. onCreate sends the request that getFeed returns, and the callback turns
 * each entry of the answer's "items" array into a ChannelVideoInformation in videoList. showList
 * then hides the spinner, sets the empty text and tells mAdapter. Subclasses change only getFeed
 * and getItemId, so parsing and display stay shared. No further page is ever asked for.
 */
package com.telrora.sohaibraza.vrsong;

import RecyclerViewUtils.ItemOffsetDec;

import adapters.VideoAdapterChannel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import model.ChannelVideoInformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rest.ClientRest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the items of the channel whose id is the extra "id"; a tap on a row opens the player.
 */
public class Channel extends AppCompatActivity {

    /**
     * getClass() is the runtime class, so a subclass such as ActivityPlayList logs under its own
     * name.
     */
    final String TAG = getClass().getSimpleName();

    VideoAdapterChannel mAdapter;
    RecyclerView recyclerView;
    TextView textView_empty;
    ProgressWheel progressWheel;

    String api_key="YOUR_API_KEY";
    String part="snippet,id";
    String order="date";
    /**
     * Caps the single request at six items, and with no paging here that is the whole list.
     */
    int  maxResult=6;

    /**
     * Only the response callback fills this list, and mAdapter shows it once showList calls
     * notifyDataSetChanged.
     */
    List<ChannelVideoInformation> videoList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrvideos);

        textView_empty=findViewById(R.id.textView_empty);
        recyclerView=findViewById(R.id.recyclerview);
        progressWheel=findViewById(R.id.progress_wheel);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemOffsetDec(getApplicationContext(), R.dimen.item_offset));
        mAdapter = new VideoAdapterChannel(getApplicationContext(), videoList, R.layout.item_list);
        recyclerView.setAdapter(mAdapter);

        // Built before getFeed, which reaches the client only through ClientRest.get(). The
        // instance itself is not kept here.
        new ClientRest("https://www.googleapis.com/youtube/v3/", getApplicationContext());
        getFeed(getIntent().getStringExtra("id")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // Parsing stops at the first JSONException, but items already added stay
                        // and are still shown.
                        JSONArray items = new JSONObject(response.body()).getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            JSONObject snippet = item.getJSONObject("snippet");

                            ChannelVideoInformation info = new ChannelVideoInformation();
                            info.setVideo_id(getItemId(item));
                            info.setTitle(snippet.getString("title"));
                            info.setDescription(snippet.getString("description"));
                            info.setThumbnail(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                            videoList.add(info);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onResponse: " + e);
                    }
                }
                // Runs on success, refusal and parse failure alike, and onFailure calls it too, so
                // the spinner goes away on every path.
                showList();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showList();
            }
        });
    }

    private void showList() {
        progressWheel.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the text's space. A refused call such as a 403 adds no
        // items, so the text shows.
        textView_empty.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /** The channel's newest items, as the launcher screen asks for its own channel. */
    Call<String> getFeed(String id) {
        // The id goes in as the channel filter of a search, with order asking for the newest
        // first.
        return ClientRest.get().getYoutubeFeed(api_key, id, part, order, maxResult);
    }

    /** The id of a search result, read by its kind as the launcher screen reads it. */
    String getItemId(JSONObject item) throws JSONException {
        // Kind is matched case-insensitively: a playlist gives playlistId, a channel gives
        // channelId, and any other kind gives videoId. For example, kind youtube#playlist with
        // playlistId PL2 yields PL2. A missing key throws.
        JSONObject id = item.getJSONObject("id");
        String kind = id.getString("kind");
        if (kind.equalsIgnoreCase("youtube#playlist")) {
            return id.getString("playlistId");
        } else if (kind.equalsIgnoreCase("youtube#channel")) {
            return id.getString("channelId");
        }
        return id.getString("videoId");
    }
}
