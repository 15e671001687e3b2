/*
 * Feeds a decrypted video held in memory to the ijk player through IMediaDataSource. The factories
 * decrypt a cached file into a byte array and wrap it, and the player then reads slices through
 * readAt.
 */
package com.talnelio.finger.language.dictionary.video;

import com.talnelio.finger.language.dictionary.jni.JniUtil;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class VideoDataSource implements IMediaDataSource {

    private volatile byte[] videoBuffer;

    public VideoDataSource(byte[] buffer) {
        videoBuffer = buffer;
        LogUtil.logMessage("VideoDataSource", "videoBuffer.length=" + (videoBuffer != null ? videoBuffer.length : 0));
    }

    public static VideoDataSource fromVideoUrl(String videoUrl) {
        String filePath = FileSystemUtil.getCachePathForUrl(videoUrl);
        return fromEncryptedVideo(filePath);
    }

    public static VideoDataSource fromEncryptedVideo(String encryptedPath) {
        byte[] buffer = JniUtil.decrypt(encryptedPath);
        // Null or empty decryption output yields null instead of a source, so callers must check
        // the result before handing it to the player.
        if (buffer != null && buffer.length > 0) {
            return new VideoDataSource(buffer);
        }
        return null;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        long length = 0;
        if (videoBuffer != null) {
            // Locks on the array itself, the same monitor that readAt uses.
            synchronized (videoBuffer) {
                length = videoBuffer.length;
            }
        }
        return length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        int length = -1;
        LogUtil.logMessage("VideoDataSource",
                "readAt: position=" + position + ", offset=" + offset + ", size=" + size);
        if (videoBuffer != null) {
            synchronized (videoBuffer) {
                final int bufferSize = videoBuffer.length;
                // A position at or past the end returns -1, which marks the end of data.
                if (position < bufferSize) {
                    int blockSize;
                    // Clamps the copy to the bytes left. For example, with 100 bytes, position 90
                    // and size 20, blockSize is 20 - (110 - 100) = 10.
                    if (position + size > bufferSize) {
                        blockSize = size - (int) (position + size - bufferSize);
                    } else {
                        blockSize = size;
                    }
                    System.arraycopy(videoBuffer, (int) position, buffer, offset, blockSize);
                    length = blockSize;
                }
            }
        }
        return length;
    }
}
