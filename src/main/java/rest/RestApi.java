/*
 * Declares the YouTube Data API GET calls, resolved against the base URL that ClientRest sets.
 * Retrofit adds each @Query argument as a query parameter, omits any passed as null, and returns
 * the raw body as a Call<String>. Three calls use the search endpoint and one uses playlistItems;
 * the pageToken variants fetch pages after the first.
 */
package rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestApi {

    @GET("search")
    Call<String> getYoutubeFeed(@Query("key") String key, @Query("channelId") String channelId, @Query("part") String part,
                                           @Query("order") String order, @Query("maxResults") int maxResults);


    @GET("search")
    Call<String> getYoutubeSearchFeed(@Query("pageToken")String pageToken, @Query("q") String query, @Query("key") String key,
                                      @Query("part") String part, @Query("maxResults") int maxResults);


    @GET("search")
    Call<String> getMoreYoutubeFeed(@Query("pageToken")String pageToken, @Query("key") String key, @Query("channelId") String channelId, @Query("part") String part,
                                           @Query("order") String order, @Query("maxResults") int maxResults);


    @GET("playlistItems")
    Call<String> getPlayListFeed(@Query("pageToken")String pageToken, @Query("playlistId") String playlistId, @Query("key") String key,
                                         @Query("part") String part, @Query("maxResults") int maxResults);
}
