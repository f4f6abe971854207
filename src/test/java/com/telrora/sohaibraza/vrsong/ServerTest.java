package com.telrora.sohaibraza.vrsong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;

/** Points the app at a local server that answers as the YouTube Data API does. */
public abstract class ServerTest {

    MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("youtube.api.root", server.url("/youtube/v3/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("youtube.api.root");
        server.shutdown();
    }

    /** A search result; description is JSON, so that it may be null. */
    static String item(String kind, String id, String title, String description) {
        return "{\"id\":{\"kind\":\"youtube#" + kind + "\",\"" + kind + "Id\":\"" + id + "\"},"
                + "\"snippet\":{\"title\":\"" + title + "\",\"description\":" + description + ","
                + "\"resourceId\":{\"videoId\":\"" + id + "\"},"
                + "\"thumbnails\":{\"medium\":{\"url\":\"file:///" + id + ".png\"}}}}";
    }

    static MockResponse page(String nextPageToken, String... items) {
        return new MockResponse().setBody("{" + (nextPageToken == null ? "" : "\"nextPageToken\":\"" + nextPageToken + "\",")
                + "\"items\":[" + String.join(",", items) + "]}");
    }

    /** Runs the main looper until done holds or 5 s have passed, then lets the layout settle. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the row into view, so that it is laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
