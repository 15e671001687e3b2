/*
 * Plays one video full screen on a SurfaceView through IjkMediaPlayer, with a play/pause button, a
 * progress bar and a choice of normal or half speed. The player lives only as long as the surface:
 * surfaceCreated builds it, and surfaceDestroyed releases it and clears the prepared flag and data
 * source, so a play on a new surface starts from scratch. Tapping play resolves a data source from
 * the URL. If that fails, it fetches the video through loader 7 and resumes from onLoadResult.
 * While playing, a chain of delayed progress messages updates the bar and ends once the player is
 * no longer playing.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.video.VideoDataSource;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @description 视频播放界面
 */
public class VideoPlayerActivity extends BaseLoaderActivity implements SurfaceHolder.Callback {

    private static final String TAG = "VideoPlayerActivity";

    /**
     * Intent extra keys. KEY_VIDEO_URL also keys the URL in the loader parameters.
     */
    private static final String KEY_VIDEO_URL = "video_url";
    private static final String KEY_VIDEO_PIC_URL = "video_pic_url";
    /**
     * MSG_UPDATE_PROGRESS is the progress tick message; INTERVAL is the delay passed to
     * sendDelayedEmptyMessage between ticks.
     */
    private static final int MSG_UPDATE_PROGRESS = 0;
    private static final int INTERVAL = 100;

    private ImageView thumbnailView;
    private ImageView backButton;
    private SurfaceView surfaceView;
    private ImageView playButton;
    private ProgressBar progressBar;
    private TextView normalSpeedView;
    private TextView halfSpeedView;

    /**
     * Null until surfaceCreated and again after surfaceDestroyed. Callers check for null before
     * using it.
     */
    private IjkMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    /**
     * Null means no source has been resolved for the current player yet. It is reset whenever the
     * surface is destroyed.
     */
    private VideoDataSource dataSource = null;
    private String videoUrl;
    private String videoPicUrl;
    /**
     * Set once prepareAsync has been issued on the current player, not once preparation has
     * finished. Later play() calls therefore call start() instead.
     */
    private boolean prepared;
    /**
     * Kept apart from the player so that a speed chosen while no player exists is applied when
     * surfaceCreated makes one.
     */
    private float playbackSpeed = 1.0f;

    /**
     * Does nothing for a null context or an empty video URL. The picture URL may be empty, and
     * then no thumbnail is loaded.
     */
    public static void start(Context context, String videoUrl, String videoPicUrl) {
        if (context != null && !TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(KEY_VIDEO_URL, videoUrl);
            intent.putExtra(KEY_VIDEO_PIC_URL, videoPicUrl);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        // The message handler is set up before anything can post a tick, and the extras are read
        // before initViews because initViews uses videoPicUrl to load the thumbnail.
        initMessageHandler();
        readIntentExtras();
        initViews();
        // Checked again for launches that bypass start(). The views are already set up by then,
        // and finish just closes the screen.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses and ends the progress chain; the player itself is released when the surface
        // is destroyed.
        pause();
    }

    /**
     * Stores 0.5 and applies it if a player exists, then marks half speed as the selected label.
     * The selected label is disabled so it cannot be tapped again, and it gets the highlight
     * colour and select icon. This mirrors setNormalSpeed.
     */
    private void setHalfSpeed() {
        playbackSpeed = 0.5f;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(playbackSpeed);
        }
        Drawable selectDrawable = getResources().getDrawable(R.mipmap.icon_speed_select);
        // Bounds must be set because setCompoundDrawables draws each drawable with its current
        // bounds.
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        Drawable noselectDrawable = getResources().getDrawable(R.mipmap.icon_speed_noselect);
        noselectDrawable.setBounds(0, 0, noselectDrawable.getMinimumWidth(), noselectDrawable.getMinimumHeight());
        halfSpeedView.setEnabled(false);
        halfSpeedView.setTextColor(Color.parseColor("#FF6300"));
        halfSpeedView.setCompoundDrawables(null, null, selectDrawable, null);
        normalSpeedView.setEnabled(true);
        normalSpeedView.setTextColor(Color.parseColor("#616669"));
        normalSpeedView.setCompoundDrawables(null, null, noselectDrawable, null);
    }

    /**
     * Mirror of setHalfSpeed for 1.0. initViews also calls it once to set the starting state of
     * both labels.
     */
    private void setNormalSpeed() {
        playbackSpeed = 1.0f;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(playbackSpeed);
        }
        Drawable selectDrawable = getResources().getDrawable(R.mipmap.icon_speed_select);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        Drawable noselectDrawable = getResources().getDrawable(R.mipmap.icon_speed_noselect);
        noselectDrawable.setBounds(0, 0, noselectDrawable.getMinimumWidth(), noselectDrawable.getMinimumHeight());
        halfSpeedView.setEnabled(true);
        halfSpeedView.setTextColor(Color.parseColor("#616669"));
        halfSpeedView.setCompoundDrawables(null, null, noselectDrawable, null);
        normalSpeedView.setEnabled(false);
        normalSpeedView.setTextColor(Color.parseColor("#FF6300"));
        normalSpeedView.setCompoundDrawables(null, null, selectDrawable, null);
    }

    private void requestVideo() {
        // With no network, only a toast is shown. dataSource stays null, so the next tap on play
        // tries again.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
        } else {
            showLoadingDialog(getString(R.string.loading_video));
            HashMap<String, Object> params = new HashMap<>();
            params.put(KEY_VIDEO_URL, videoUrl);
            // Loader id 7 is the case handled in onLoadResult, whose String result is the input
            // for fromEncryptedVideo.
            startLoader(7, params);
        }
    }

    private void hideThumbnail() {
        thumbnailView.setVisibility(View.GONE);
    }

    /**
     * If fromVideoUrl yields nothing, the video is fetched through the loader. onLoadResult
     * sets dataSource and calls back here, so the second pass goes straight to play().
     */
    private void preparePlayback() {
        if (dataSource == null) {
            dataSource = VideoDataSource.fromVideoUrl(videoUrl);
            if (dataSource == null) {
                requestVideo();
                return;
            } else {
                // Relies on the caller having checked that mediaPlayer is non-null; both the play
                // button and onLoadResult do so.
                mediaPlayer.setDataSource(dataSource);
            }
        }
        play();
    }

    /**
     * Does nothing while already playing. Otherwise it issues prepareAsync on the first call for
     * this player and start() after that. Either way it shows the pause icon, starts the progress
     * chain and hides the thumbnail.
     */
    private void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (!prepared) {
                // prepareAsync returns at once, and preparation finishes later in onPrepared.
                mediaPlayer.prepareAsync();
                prepared = true;
            } else {
                mediaPlayer.start();
            }
            playButton.setImageResource(R.mipmap.zanting);
            scheduleProgressUpdate();
            hideThumbnail();
        }
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * A released player cannot be reused, which is why surfaceDestroyed sets the field to null
     * right after.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void scheduleProgressUpdate() {
        sendDelayedEmptyMessage(MSG_UPDATE_PROGRESS, INTERVAL);
    }

    private void cancelProgressUpdate() {
        // Pending ticks are not removed; this posts a tick with no delay. onMessage reschedules
        // only while the player is playing, so after a pause or completion the chain ends at that
        // tick.
        sendDelayedEmptyMessage(MSG_UPDATE_PROGRESS, 0);
    }

    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        videoPicUrl = getIntent().getStringExtra(KEY_VIDEO_PIC_URL);
    }

    private void initViews() {
        thumbnailView = (ImageView) findViewById(R.id.video_thumbnail);
        if (!TextUtils.isEmpty(videoPicUrl)) {
            // The image loads asynchronously. On success the bitmap is also set as the view's
            // background.
            ImageLoader.getInstance().displayImage(videoPicUrl, thumbnailView, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    thumbnailView.setBackground(new BitmapDrawable(loadedImage));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
        backButton = (ImageView) findViewById(R.id.btn_iv_left);
        surfaceView = (SurfaceView) findViewById(R.id.video_surface);
        playButton = (ImageView) findViewById(R.id.btn_play);
        progressBar = (ProgressBar) findViewById(R.id.play_progress);
        normalSpeedView = (TextView) findViewById(R.id.btn_normal_speed);
        halfSpeedView = (TextView) findViewById(R.id.btn_half_speed);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // The player is created only in this callback's surfaceCreated, so the play button does
        // nothing until the surface exists.
        surfaceHolder.addCallback(this);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VideoPlayerActivity.this.finish();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles playback: a playing player is paused; otherwise playback is prepared or
                // resumed.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pause();
                    } else {
                        preparePlayback();
                    }
                }
            }
        });

        halfSpeedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setHalfSpeed();
            }
        });

        normalSpeedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNormalSpeed();
            }
        });

        setNormalSpeed();

        // Sizes a 16:9 landscape box from the screen width minus 40dp. For example, with a 1080 px
        // screen where dip2px gives 120, width is 960 and height is 16*960/9 = 1706. The play view
        // becomes 1706 wide and 960 high, and the bottom bar 1706 wide.
        int width = DisplayUtils.getScreenWidth(this);
        width -= DisplayUtils.dip2px(this, 40.0F);
        int height = 16 * width / 9;
        FrameLayout playView = (FrameLayout) findViewById(R.id.play_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        params.width = height;
        params.height = width;
        playView.setLayoutParams(params);
        RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params2.width = height;
        bottomLayout.setLayoutParams(params2);
    }

    @Override
    protected void onLoadResult(int code, LoaderTask task) {
        switch (code) {
            case 7:
                // The loading dialog opened in requestVideo is closed first, whatever the outcome.
                dismissLoadingDialog();
                // The surface, and with it the player, may be gone by the time the download ends.
                // The file is kept, so the next play on a new surface finds it.
                if (mediaPlayer == null) {
                    break;
                }
                // A null or empty path, or a path fromEncryptedVideo cannot turn into a source,
                // both end in the failure toast.
                String result = (String) task.result;
                if (!TextUtils.isEmpty(result)) {
                    dataSource = VideoDataSource.fromEncryptedVideo(result);
                    if (dataSource != null) {
                        mediaPlayer.setDataSource(dataSource);
                        // dataSource is now non-null, so preparePlayback skips resolving and goes
                        // straight to play().
                        preparePlayback();
                    } else {
                        ToastUtils.showToast(R.string.loading_video_fail);
                    }
                } else {
                    ToastUtils.showToast(R.string.loading_video_fail);
                }
                break;
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // msg.what is not checked, so any message acts as a progress tick. The chain continues
        // only while the player is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            float currentPosition = mediaPlayer.getCurrentPosition();
            float duration = mediaPlayer.getDuration();
            float max = progressBar.getMax();
            // Scales the position to the bar's range. For example, position 30000, duration 120000
            // and max 100 give 30000*100/120000 = 25.
            int progress = (int) (currentPosition * max / duration);
            progressBar.setProgress(progress);
            scheduleProgressUpdate();
        }
    }

    public void pause() {
        // Only acts while playing. It swaps the icon back to play and ends the tick chain.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.mipmap.bofang);
            mediaPlayer.pause();
            cancelProgressUpdate();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.logMessage(TAG, "surfaceChanged, videoId: " + videoUrl);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.logMessage(TAG, "surfaceCreated, videoId: " + videoUrl);
        // Guards against building a second player while one already exists for this surface.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            // Applies the speed chosen before this player existed.
            mediaPlayer.setSpeed(playbackSpeed);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Sends video output to the holder registered in initViews.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    LogUtil.logMessage(TAG, "onPrepared, videoId: " + videoUrl);
                    // Playback starts only now, so a tick that ran during a longer preparation
                    // saw no playing player and ended the chain; it starts again from here.
                    removeMessage(MSG_UPDATE_PROGRESS);
                    scheduleProgressUpdate();
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    LogUtil.logMessage(TAG, "onCompletion");
                    // Resets the bar and icon. prepared stays true, so the next tap calls start()
                    // on the same player.
                    progressBar.setProgress(0);
                    cancelProgressUpdate();
                    playButton.setImageResource(R.mipmap.bofang);
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logMessage(TAG, "surfaceDestroyed, videoId: " + videoUrl);
        // Stop and release come first, then the field and the flags are cleared. The next
        // surfaceCreated then builds a new player, and the next play resolves its data source
        // again.
        stopPlayer();
        releasePlayer();
        mediaPlayer = null;
        prepared = false;
        dataSource = null;
    }
}
