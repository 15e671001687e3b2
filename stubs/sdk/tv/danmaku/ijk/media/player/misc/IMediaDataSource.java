// Stand-in for the ijkplayer SDK: a source of media bytes read by position.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaDataSource {

    /**
     * Copies up to size bytes from position into buffer at offset. Returns the count copied, or
     * -1 at the end of the data.
     */
    int readAt(long position, byte[] buffer, int offset, int size);

    long getSize();

    void close();
}
