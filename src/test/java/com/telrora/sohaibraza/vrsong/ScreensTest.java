/*
 * Opens the playlist, channel and player screens against the local server from ServerTest. It
 * checks the request each screen sends, the rows it shows and the screen a tap starts. Each test
 * enqueues its answers before opening a screen, because onCreate sends the request at once.
 */
package com.telrora.sohaibraza.vrsong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rest.ClientRest;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ServerTest {

    <T extends Channel> T open(Class<T> screen, String id) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        // showList hides the spinner on success and on failure, so this wait ends either way.
        await(() -> activity.progressWheel.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void playlistScreenListsItsVideosAndOpensThePlayer() throws Exception {
        // Descriptions are passed as JSON text, so the quoted One becomes the string One.
        server.enqueue(page(null, item("video", "v1", "First", "\"One\""), item("video", "v2", "Second", "\"\"")));
        ActivityPlayList activity = open(ActivityPlayList.class, "PL1");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/youtube/v3/playlistItems", request.getRequestUrl().encodedPath());
        assertEquals("PL1", request.getRequestUrl().queryParameter("playlistId"));
        // The playlist screen passes a null pageToken, which Retrofit leaves out of the URL.
        assertEquals(null, request.getRequestUrl().queryParameter("pageToken"));
        assertEquals("Second", text(row(activity.recyclerView, 1), R.id.txt_title));
        row(activity.recyclerView, 1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YoutubeVideoPlayer.class.getName(), started.getComponent().getClassName());
        // The extra comes from snippet.resourceId.videoId, which item() sets to the same id.
        assertEquals("v2", started.getStringExtra("id"));
    }

    @Test
    public void channelScreenListsItsItemsAndShowsTheEmptyTextWhenRefused() throws Exception {
        server.enqueue(page(null, item("video", "v1", "First", "\"One\""), item("playlist", "PL2", "Second", "\"\"")));
        Channel activity = open(Channel.class, "UC1");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/youtube/v3/search", request.getRequestUrl().encodedPath());
        assertEquals("UC1", request.getRequestUrl().queryParameter("channelId"));
        assertEquals("One", text(row(activity.recyclerView, 0), R.id.txt_description));
        // getItemId reads the playlist item by its kind, so the row keeps PL2 rather than a video
        // id.
        assertEquals("PL2", activity.videoList.get(1).getVideo_id());
        assertEquals(View.INVISIBLE, activity.textView_empty.getVisibility());

        server.enqueue(new MockResponse().setResponseCode(403));
        // A fresh activity has its own empty videoList. The 403 skips parsing, so the empty text
        // shows.
        assertEquals(View.VISIBLE, open(Channel.class, "UC1").textView_empty.getVisibility());
    }

    @Test
    public void playerLoadsTheEmbedPageOfItsVideo() {
        YoutubeVideoPlayer activity = Robolectric.buildActivity(YoutubeVideoPlayer.class,
                new Intent().putExtra("id", "v1")).setup().get();
        assertEquals("https://www.youtube.com/embed/v1", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void searchByWordsAnswersTheRawBody() throws Exception {
        server.enqueue(page(null, item("video", "v1", "Found", "\"\"")));
        new ClientRest("https://www.googleapis.com/youtube/v3/");
        // Calls the client directly, with no activity or context involved.
        String body = ClientRest.get().getYoutubeSearchFeed(null, "vr songs", "KEY", "snippet", 5).execute().body();

        // A second page built from the same items supplies the expected text, showing that the
        // body arrives unparsed.
        assertEquals(page(null, item("video", "v1", "Found", "\"\"")).getBody().readUtf8(), body);
        assertEquals("vr songs", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("q"));
    }
}
