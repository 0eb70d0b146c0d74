package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.selvirix.yangtuoke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AliyunVodPlayerViewTest {

    private static final String VIDEO_URL = "file:///sdcard/yangtuoke/note.mp4";
    private static final String BROKEN_URL = "file:///sdcard/yangtuoke/broken.mp4";

    private final List<ShadowMediaPlayer> mediaPlayers = new ArrayList<>();
    private int preparedCount = 0;

    /**
     * Hosts a player view in an activity and sets it up as the app's video screens do: cover,
     * local source, no title bar, red theme, and start() from the prepared listener.
     */
    private AliyunVodPlayerView playInScreen(Activity activity, AliyunLocalSource.AliyunLocalSourceBuilder builder) {
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                mediaPlayers.add(shadow);
            }
        });
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final AliyunVodPlayerView view = new AliyunVodPlayerView(activity);
        container.addView(view);
        view.setCoverUri("file:///sdcard/yangtuoke/cover.jpg");
        view.setLocalSource(builder.build());
        view.setTitleBarCanShow(false);
        view.setTheme(AliyunVodPlayerView.Theme.Red);
        view.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                preparedCount++;
                view.start();
            }
        });
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void localVideoIsPreparedStartedAndPaused() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO_URL), new ShadowMediaPlayer.MediaInfo(60000, 300));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(VIDEO_URL);
        AliyunVodPlayerView view = playInScreen(activity, builder);

        assertFalse(view.isPlaying());
        assertEquals(View.GONE, view.findViewById(R.id.alivc_player_title_bar).getVisibility());
        idle();

        assertEquals(1, preparedCount);
        assertTrue(view.isPlaying());
        ShadowMediaPlayer mediaPlayer = mediaPlayers.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, mediaPlayer.getState());
        assertEquals(View.GONE, view.findViewById(R.id.alivc_player_cover).getVisibility());

        view.pause();
        assertFalse(view.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, mediaPlayer.getState());

        // onStop keeps the position, so start continues (as the detail screen does on scrolling)
        view.start();
        view.onStop();
        assertEquals(ShadowMediaPlayer.State.PAUSED, mediaPlayer.getState());
        view.start();
        assertEquals(ShadowMediaPlayer.State.STARTED, mediaPlayer.getState());

        view.onDestroy();
        assertFalse(view.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, mediaPlayer.getState());
    }

    @Test
    public void sourceThatCannotBePlayedShowsErrorAndNeverStarts() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(BROKEN_URL), new IOException("cannot read"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the detail screen builds a source without url when the note has none
        AliyunVodPlayerView noUrl = playInScreen(activity, new AliyunLocalSource.AliyunLocalSourceBuilder());
        AliyunLocalSource.AliyunLocalSourceBuilder broken = new AliyunLocalSource.AliyunLocalSourceBuilder();
        broken.setSource(BROKEN_URL);
        AliyunVodPlayerView unreadable = playInScreen(activity, broken);
        idle();

        for (AliyunVodPlayerView view : new AliyunVodPlayerView[]{noUrl, unreadable}) {
            view.start();
            assertFalse(view.isPlaying());
            TextView tip = (TextView) view.findViewById(R.id.alivc_player_tip);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertTrue(tip.getText().length() > 0);
        }
        assertEquals(0, preparedCount);
        // only the unreadable url got as far as the media player
        assertEquals(1, mediaPlayers.size());
        assertEquals(ShadowMediaPlayer.State.IDLE, mediaPlayers.get(0).getState());
    }
}
