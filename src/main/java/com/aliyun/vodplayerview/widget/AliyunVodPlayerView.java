package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.core.VodPlayer;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;

/**
 * The video player widget: a video surface with the cover over it until playback starts, a title
 * bar, a play/pause button and a loading indicator. Setting a source starts preparing it; the
 * prepared listener is called once it can start.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /**
     * The colour of the title bar and the play button.
     */
    public enum Theme {
        Red(R.color.alivc_theme_red);

        private final int colorRes;

        Theme(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    private IAliyunVodPlayer player;
    private ImageView coverView;
    private View titleBar;
    private ImageView playButton;
    private ProgressBar loadingView;
    private TextView tipView;
    private IAliyunVodPlayer.OnPreparedListener outPreparedListener;
    private boolean preparing = false;

    public AliyunVodPlayerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.alivc_player_view, this, true);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.alivc_player_surface);
        coverView = (ImageView) findViewById(R.id.alivc_player_cover);
        titleBar = findViewById(R.id.alivc_player_title_bar);
        playButton = (ImageView) findViewById(R.id.alivc_player_play);
        loadingView = (ProgressBar) findViewById(R.id.alivc_player_loading);
        tipView = (TextView) findViewById(R.id.alivc_player_tip);

        player = new VodPlayer(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                preparing = false;
                updateControls();
                if (outPreparedListener != null) {
                    outPreparedListener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                updateControls();
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int arg0, int arg1, String msg) {
                preparing = false;
                tipView.setText(msg);
                tipView.setVisibility(View.VISIBLE);
                updateControls();
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
    }

    /**
     * Shows the image at uri (an http url or a local uri) until playback starts.
     */
    public void setCoverUri(String uri) {
        coverView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(uri).into(coverView);
    }

    /**
     * Starts preparing the source; the prepared listener is called when it can start.
     */
    public void setLocalSource(AliyunLocalSource localSource) {
        preparing = true;
        tipView.setVisibility(View.GONE);
        updateControls();
        player.prepareAsync(localSource);
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBar.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    public void setTheme(Theme theme) {
        int color = getResources().getColor(theme.colorRes);
        titleBar.setBackgroundColor(color);
        playButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        this.outPreparedListener = listener;
    }

    /**
     * Starts or resumes playback; before the source is prepared the player refuses it.
     */
    public void start() {
        player.start();
        if (player.isPlaying()) {
            coverView.setVisibility(View.GONE);
        }
        updateControls();
    }

    public void pause() {
        player.pause();
        updateControls();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * For the host's onStop: playback pauses and keeps its position, so start continues it.
     */
    public void onStop() {
        pause();
    }

    /**
     * For the host's onDestroy: stops and frees the player; the view cannot play afterwards.
     */
    public void onDestroy() {
        player.stop();
        player.release();
        preparing = false;
        updateControls();
    }

    private void updateControls() {
        loadingView.setVisibility(preparing ? View.VISIBLE : View.GONE);
        playButton.setVisibility(preparing ? View.GONE : View.VISIBLE);
        playButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
