/*
 * Drives the launcher screen, VideoActivity, against the local server. It covers the first request
 * and its query, rows and their descriptions, the screen each kind of row opens, page-by-page
 * loading on scroll, empty and failed answers, and the offline dialog. Every test enqueues answers
 * before launching, and launch waits until the spinner is gone.
 */
package com.telrora.sohaibraza.vrsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends ServerTest {

    /**
     * Returns to minus from items with ids v-from up to v-(to-1); videos(6, 9) gives v6, v7 and
     * v8.
     */
    static String[] videos(int from, int to) {
        String[] items = new String[to - from];
        for (int i = from; i < to; i++) {
            items[i - from] = item("video", "v" + i, "Video " + i, "\"About " + i + "\"");
        }
        return items;
    }

    VideoActivity launch() throws InterruptedException {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        await(() -> activity.progressWheel.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheChannelsNewestItemsAndTheAd() throws Exception {
        // The three descriptions cover empty text, JSON null and ordinary text.
        server.enqueue(page(null, item("video", "v1", "Plans annulled", "\"\""),
                item("playlist", "PL1", "A playlist", "null"), item("channel", "UC2", "A channel", "\"Its videos\"")));
        VideoActivity activity = launch();

        // The first request sends pageToken as a single space, encoded %20, and asks for the six
        // newest items.
        assertEquals("/youtube/v3/search?pageToken=%20&key=YOUR_API_KEY&channelId=YOUR_CHANNEL_ID&part=snippet%2Cid"
                + "&order=date&maxResults=6", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Plans annulled", text(row(activity.recyclerView, 0), R.id.txt_title));
        // An empty description hides its view, a null one shows as a space, and ordinary text
        // shows as given.
        assertEquals(View.GONE, row(activity.recyclerView, 0).findViewById(R.id.txt_description).getVisibility());
        assertEquals(" ", text(row(activity.recyclerView, 1), R.id.txt_description));
        assertEquals("Its videos", text(row(activity.recyclerView, 2), R.id.txt_description));
        assertEquals(View.INVISIBLE, activity.textView_empty.getVisibility());
        // loadAd marks the ad loaded on the main looper, which launch has idled. One log entry
        // means show ran once.
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void tappingARowOpensTheScreenOfItsKind() throws Exception {
        server.enqueue(page(null, item("playlist", "PL1", "A playlist", "\"\""),
                item("channel", "UC2", "A channel", "\"\""), item("video", "v3", "A video", "\"\"")));
        VideoActivity activity = launch();

        Class<?>[] screens = {ActivityPlayList.class, Channel.class, YoutubeVideoPlayer.class};
        String[] ids = {"PL1", "UC2", "v3"};
        // getNextStartedActivity hands back started intents one at a time, so each click is
        // checked against its own intent.
        for (int i = 0; i < 3; i++) {
            row(activity.recyclerView, i).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(ids[i], started.getStringExtra("id"));
        }
    }

    @Test
    public void scrollingAppendsPagesUntilTheLastAndReopeningStartsOver() throws Exception {
        // Six items with a nextPageToken of P2, then three with none, so a full scroll reaches
        // nine rows.
        server.enqueue(page("P2", videos(0, 6)));
        server.enqueue(page(null, videos(6, 9)));
        VideoActivity activity = launch();
        assertEquals(" ", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("pageToken"));

        // A scroll far past the end reaches the last rows, which should ask for the page named P2.
        activity.recyclerView.scrollBy(0, 100000);
        await(() -> activity.videoInfoList.size() == 9);
        assertEquals("P2", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("pageToken"));
        assertEquals("Video 8", activity.videoInfoList.get(8).getTitle());
        assertEquals(View.GONE, activity.load_more_view.getVisibility());

        activity.recyclerView.scrollBy(0, 100000);
        // A condition that never holds makes await run its full 5 s, 500 steps of 10 ms, so a late
        // third request would still be counted.
        await(() -> false);
        assertEquals(2, server.getRequestCount());
        assertEquals(View.GONE, activity.load_more_view.getVisibility());

        server.enqueue(page(null, videos(0, 1)));
        // A new activity starts from the first page again, not from P2.
        launch();
        assertEquals(" ", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("pageToken"));
    }

    @Test
    public void emptyAnswersAndErrorsLeaveTheListAsItWas() throws Exception {
        server.enqueue(page(null));
        assertEquals(View.VISIBLE, launch().textView_empty.getVisibility());

        server.enqueue(new MockResponse().setResponseCode(500));
        VideoActivity refused = launch();
        assertEquals(View.GONE, refused.progressWheel.getVisibility());
        assertTrue(refused.videoInfoList.isEmpty());

        server.enqueue(page("P2", videos(0, 6)));
        // The second page's connection drops at once, so that call fails instead of answering.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        VideoActivity failed = launch();
        failed.recyclerView.scrollBy(0, 100000);
        // Checked before any waiting, so the footer must show as soon as the scroll asks for more.
        assertEquals(View.VISIBLE, failed.load_more_view.getVisibility());
        await(() -> failed.load_more_view.getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.load_more_view.getVisibility());
        // The failure hides the footer again and keeps the six rows already shown.
        assertEquals(6, failed.videoInfoList.size());
    }

    @Test
    public void offlineShowsTheDialogThatOpensWifiSettings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Utils.isConnected reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        server.enqueue(page(null));
        VideoActivity activity = launch();

        assertEquals(View.VISIBLE, activity.textView_empty.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
