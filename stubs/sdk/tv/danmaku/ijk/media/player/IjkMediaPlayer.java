// Stand-in for the ijkplayer SDK: a player without a decoder. It reads the data source, keeps
// the play state and a clock-driven position, and reports preparation and completion on the main
// thread. Nothing is drawn or heard.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer implements IMediaPlayer {

    /**
     * The clip lasts one millisecond per byte of data, but never less than this.
     */
    private static final long MIN_DURATION_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private IMediaDataSource dataSource;
    private long duration;
    private float speed = 1.0f;
    private boolean prepared;
    private boolean playing;
    // Position at baseTime. While playing it grows from there by elapsed uptime times speed.
    private long basePosition;
    private long baseTime;

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            basePosition = duration;
            if (completionListener != null) {
                completionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setAudioStreamType(int streamType) {
        // No sound is played, so the stream type has no effect.
    }

    public void setDisplay(SurfaceHolder holder) {
        // No frames are decoded, so nothing is drawn on the surface.
    }

    /**
     * Reads the whole source once; its byte count sets the duration.
     */
    public void setDataSource(IMediaDataSource source) {
        // The real player reads the source on its own thread as playback needs data, but here
        // every byte is read at once on the calling thread.
        long size = source.getSize();
        byte[] buffer = new byte[64 * 1024];
        long read = 0;
        while (read < size) {
            int count = source.readAt(read, buffer, 0, (int) Math.min(buffer.length, size - read));
            if (count <= 0) {
                break;
            }
            read += count;
        }
        dataSource = source;
        // The real player takes the duration from the media itself, but here a 5000-byte source
        // gives 5000 ms and a 200-byte one gives the 1000 ms floor.
        duration = Math.max(MIN_DURATION_MS, read);
    }

    /**
     * Preparation finishes on the next turn of the main looper. As with ijkplayer's default
     * start-on-prepared option, playback then starts by itself and onPrepared is reported.
     */
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                basePosition = 0;
                startClock();
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    /**
     * Resumes a prepared player, from the beginning after completion. While preparation is still
     * pending this does nothing, since playback starts when it ends.
     */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        startClock();
    }

    public void pause() {
        if (playing) {
            stopClock();
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        basePosition = 0;
    }

    public void release() {
        stop();
        preparedListener = null;
        completionListener = null;
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setSpeed(float speed) {
        if (playing) {
            stopClock();
            this.speed = speed;
            startClock();
        } else {
            this.speed = speed;
        }
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long elapsed = SystemClock.uptimeMillis() - baseTime;
        return Math.min(duration, basePosition + (long) (elapsed * speed));
    }

    public long getDuration() {
        return duration;
    }

    private void startClock() {
        playing = true;
        baseTime = SystemClock.uptimeMillis();
        handler.postDelayed(completionTask, (long) Math.ceil((duration - basePosition) / speed));
    }

    private void stopClock() {
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
    }
}
