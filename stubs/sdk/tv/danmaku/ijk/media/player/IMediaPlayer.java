// Stand-in for the ijkplayer SDK: the player type handed to the listeners.
package tv.danmaku.ijk.media.player;

/**
 * Declares only the two listener types, whereas the real interface also declares the playback
 * methods.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
