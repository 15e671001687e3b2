/*
 * Stores strings on disk, one file per key in a cache directory, with a byte limit and a
 * file-count limit. Both limits are kept by deleting the file least recently written or read.
 * getCache hands out one shared instance per directory and process id. put writes the file and has
 * DiskCache account for it; getAsString refreshes the file's access time, reads it, and lets
 * ExpiryCodec drop expired values. putWithExpiry prefixes the value with a header holding the
 * write time and a lifetime in seconds.
 */
package com.talnelio.finger.language.dictionary.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AppCache {
    /**
     * Keyed by the absolute directory path plus an underscore and the process id.
     */
    private static Map<String, AppCache> instances = new HashMap<String, AppCache>();
    private DiskCache diskCache;

    public AppCache(File cacheDir, long maxSize, int maxFileNum) {
        // If the directory is missing and cannot be made, diskCache stays null. Every operation
        // then ignores writes and returns null or false.
        if (!cacheDir.exists() && !cacheDir.mkdirs())
            return;
        diskCache = new DiskCache(cacheDir, maxSize, maxFileNum);
    }

    public static AppCache getCache(Context ctx) {
        return getCache(ctx, "ACache");
    }

    public static AppCache getCache(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // Limits are 50,000,000 bytes and no practical file-count limit.
        return getCache(f, 50 * 1000 * 1000L, Integer.MAX_VALUE);
    }

    public static AppCache getCache(File cacheDir, long max_zise, int max_count) {
        AppCache manager = instances.get(cacheDir.getAbsoluteFile() + processSuffix());
        if (manager == null) {
            manager = new AppCache(cacheDir, max_zise, max_count);
            instances.put(cacheDir.getAbsolutePath() + processSuffix(), manager);
        }
        return manager;
    }

    private static String processSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public void put(String key, String value) {
        // Empty keys, null values and a cache without a directory are ignored.
        if (TextUtils.isEmpty(key) || (null == value) || (diskCache == null))
            return;
        // The old file of this key leaves the totals first, so addFile counts only the new one.
        diskCache.deleteEntry(key);
        File file = diskCache.getFile(key);
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            diskCache.addFile(file);
        }
    }

    public void putWithExpiry(String key, String value, int seconds) {
        if (TextUtils.isEmpty(key) || (value == null))
            return;
        // The header records the write time, so seconds counts from now. For example, 60 means the
        // value reads back as null once more than a minute has passed.
        put(key, ExpiryCodec.wrapValue(seconds, value));
    }

    public boolean remove(String key) {
        // False when there is no disk cache or no file was deleted.
        return diskCache != null && diskCache.deleteEntry(key);
    }

    public String getAsString(String key) {
        if (TextUtils.isEmpty(key) || (diskCache == null))
            return null;
        // Touching updates the file and map times before the read, so reads count as use for
        // eviction.
        File file = diskCache.touch(key);
        if (!file.exists())
            return null;
        String result = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            String line = "";
            String readString = "";
            while ((line = in.readLine()) != null) {
                readString = readString + line;
            }
            // An expired value is removed from disk and from the totals, and the caller gets null.
            if (ExpiryCodec.isExpired(readString)) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                remove(key);
                return null;
            }
            // A value without a header comes back unchanged.
            result = ExpiryCodec.stripHeader(readString);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public class DiskCache {
        /**
         * Holds the last write or access time per file, in milliseconds; evictOldest picks the
         * smallest.
         */
        private final Map<File, Long> fileTimes;
        protected File cacheDir;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        private final long maxSize;
        private final int maxCount;

        private DiskCache(File cacheDir, long size, int count) {
            // Synchronized because the scan thread fills it while puts and reads update it.
            fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
            this.cacheDir = cacheDir;
            maxSize = size;
            maxCount = count;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs on a background thread; it adds the files it finds to what puts have
            // counted meanwhile.
            scanExistingFiles();
        }

        private File touch(String key) {
            File file = getFile(key);
            Long time = System.currentTimeMillis();
            // Saving the time on the file lets a later scan restore the same eviction order.
            file.setLastModified(time);
            fileTimes.put(file, time);
            return file;
        }

        private void scanExistingFiles() {
            (new Thread(new Runnable() {
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            size += fileSize(file);
                            count++;
                            // lastModified serves as the access time, which touch and addFile keep
                            // current.
                            fileTimes.put(file, file.lastModified());
                        }
                        totalSize.addAndGet(size);
                        fileCount.addAndGet(count);
                    }
                }
            }
            )).start();
        }

        private void addFile(File file) {
            int current = fileCount.get();
            // Makes room by count first: evicts the oldest files until one more fits, lowering
            // both totals for each eviction.
            while (current + 1 > maxCount) {
                long freed = evictOldest();
                totalSize.addAndGet(-freed);
                current = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);
            long length = fileSize(file);
            long currentSize = totalSize.get();
            // Then makes room by size. For example, with maxSize 100, a total of 90 and a 30-byte
            // file, evicting a 40-byte file gives 50, and 50 + 30 fits, leaving 80.
            while (length + currentSize > maxSize) {
                long freed = evictOldest();
                currentSize = totalSize.addAndGet(-freed);
            }
            totalSize.addAndGet(length);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        private long evictOldest() {
            if (fileTimes.isEmpty()) {
                return 0;
            }
            File oldestFile = null;
            Long oldestTime = null;
            Set<Map.Entry<File, Long>> set = fileTimes.entrySet();
            // Iterating a synchronized map's entry set needs a lock on the map itself.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : set) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        long accessTime = entry.getValue();
                        // The comparison is strictly smaller, so among equal times the first entry
                        // iterated stays.
                        if (accessTime < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = entry.getValue();
                        }
                    }
                }
            }
            long fileSize = fileSize(oldestFile);
            // The entry goes even when no file was deleted (a key read but never stored, or one
            // already removed), so the next pass picks another and eviction ends.
            oldestFile.delete();
            fileTimes.remove(oldestFile);
            return fileSize;
        }

        private long fileSize(File file) {
            return file.length();
        }

        private File getFile(String key) {
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            // The file name is the key's hashCode in decimal, so keys with equal hash codes share
            // one file. Key a has hashCode 97 and lives in file 97.
            File file = new File(cacheDir, "" + key.hashCode());
            return file;
        }

        private boolean deleteEntry(String key) {
            File file = getFile(key);
            // The length is read before deleting, because a deleted file reports 0.
            long length = fileSize(file);
            // A missing file cannot be deleted, so the totals stay untouched and the result is
            // false.
            if (!file.delete())
                return false;
            fileTimes.remove(file);
            totalSize.addAndGet(-length);
            fileCount.addAndGet(-1);
            return true;
        }
    }

    private static class ExpiryCodec {

        /**
         * Compares each byte with the char and returns the first match, or -1 if none matches.
         */
        private static int indexOf(byte[] source, char ch) {
            for (int i = 0; i < source.length; i++)
                if (source[i] == ch)
                    return i;
            return -1;
        }

        /**
         * Builds the header as a 13-digit zero-padded write time, a dash, the seconds, then a
         * space. At time 5000 with 60 seconds, it is 0000000005000-60 followed by a space.
         */
        private static String createHeader(int seconds) {
            long millis = System.currentTimeMillis();
            String header = "" + millis;
            while (header.length() < 13) {
                header = "0" + header;
            }
            return header + "-" + seconds + " ";
        }

        private static boolean isExpired(byte[] source) {
            String[] header = splitHeader(source);
            if ((header != null) && (header.length == 2)) {
                String trimZeroHeader = header[0];
                // Leading zeros are trimmed before parsing. For 0000000005000-60 the time is 5000,
                // and the value expires once now passes 5000 + 60 * 1000 = 65000.
                while (trimZeroHeader.startsWith("0")) {
                    trimZeroHeader = trimZeroHeader.substring(1, trimZeroHeader.length());
                }
                long timeMillis = Long.valueOf(trimZeroHeader).longValue();
                long seconds = Long.valueOf(header[1]).longValue();
                if (System.currentTimeMillis() > timeMillis + seconds * 1000) {
                    return true;
                }
            }
            return false;
        }

        private static byte[] subBytes(byte[] source, int srcBegin, int srcEnd) {
            // Copies bytes from srcBegin up to srcEnd. If the source ends sooner, the rest of the
            // result stays zero.
            int len = srcEnd - srcBegin;
            if (len < 0)
                throw new IllegalArgumentException(srcBegin + " > " + srcEnd);
            byte[] result = new byte[len];
            System.arraycopy(source, srcBegin, result, 0, Math.min(source.length - srcBegin, len));
            return result;
        }

        private static String wrapValue(int seconds, String value) {
            return createHeader(seconds) + value;
        }

        private static boolean hasHeader(byte[] source) {
            // A header needs more than 15 bytes, a dash at index 13 and a first space after index
            // 14, so at least one seconds digit sits between them.
            return (source != null) && (source.length > 15) && (source[13] == '-') && (indexOf(source, ' ') > 14);
        }

        private static boolean isExpired(String source) {
            return isExpired(source.getBytes());
        }

        private static String[] splitHeader(byte[] source) {
            if (!hasHeader(source))
                return null;
            return new String[]{new String(subBytes(source, 0, 13)), new String(subBytes(source, 14, indexOf(source, ' ')))};
        }

        private static String stripHeader(String source) {
            // The header is ASCII, so its byte offsets match char offsets and the String's indexOf
            // finds the same space.
            if ((source != null) && hasHeader(source.getBytes()))
                return source.substring(source.indexOf(' ') + 1, source.length());
            return source;
        }
    }
}
