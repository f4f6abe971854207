package com.telrora.sohaibraza.vrsong;

import org.json.JSONException;
import org.json.JSONObject;

import rest.ClientRest;

import retrofit2.Call;

/**
 * Lists the videos of the playlist whose id is the extra "id"; a tap on a row opens the player.
 */
public class ActivityPlayList extends Channel {

    /** A null pageToken asks for the first page. */
    @Override
    Call<String> getFeed(String id) {
        return ClientRest.get().getPlayListFeed(null, id, api_key, part, maxResult);
    }

    @Override
    String getItemId(JSONObject item) throws JSONException {
        return item.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
    }
}
