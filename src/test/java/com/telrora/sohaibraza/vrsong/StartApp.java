package com.telrora.sohaibraza.vrsong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part, for the README's start command: starts the launcher screen against the API
 * stand-in on port 8080 and prints the rows that its list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("youtube.api.root", "http://127.0.0.1:8080/youtube/v3/");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.progressWheel.getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (VideoInfo row : activity.videoInfoList) {
            System.out.println(row.getTitle() + " | " + row.getDescription());
        }
    }
}
