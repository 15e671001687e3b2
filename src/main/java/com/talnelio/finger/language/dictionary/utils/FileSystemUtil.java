/*
 * Resolves the app's working directories and does small file and stream chores. getAppRootDir
 * picks a writable base from MainApplication's context: the external cache dir, or else the
 * internal files dir, each with a trailing separator. It then appends finger_language/, and the
 * photo, crop and video getters build subfolders under that root and try to create them. Stream
 * and asset reads return the whole contents as a String, while copy, delete and clear take paths
 * as strings. Most methods catch exceptions, pass them to LogUtil and report failure by returning
 * null or false instead of throwing.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileSystemUtil {
    public static Uri getFileUri(Context context, String authority, File file) {
        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * Returns either null or a path ending in a separator, because both base getters add one
     * before finger_language/ is appended. Example: an external cache of /storage/x/cache/ gives
     * /storage/x/cache/finger_language/.
     */
    public static String getAppRootDir() {
        String baseRoot = getExternalCacheDirPath();

        if (TextUtils.isEmpty(baseRoot)) {
            baseRoot = getFilesDirPath();
        }

        if (!TextUtils.isEmpty(baseRoot)) {
            baseRoot += "finger_language/";

            File dirPath = new File(baseRoot);
            // A plain file with that name fails isDirectory, and mkdirs then returns false, so the
            // root becomes null rather than pointing at a file.
            if (!dirPath.exists() || !dirPath.isDirectory()) {
                if (!dirPath.mkdirs()) {
                    baseRoot = null;
                }
            }
        }

        return baseRoot;
    }

    /**
     * Reads 1024-byte chunks until read returns -1, then decodes all bytes with the platform
     * default charset. The input stream is always closed here, so callers must not reuse it.
     * Returns null for a null stream or a failed read.
     */
    public static String readStreamToString(InputStream inputStream) {
        String content = null;

        if (inputStream != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;

            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }

                content = byteArrayOutputStream.toString();
            } catch (Exception ex) {
                LogUtil.logException("FileSystemUtil", ex);
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception ex) {
                        LogUtil.logException("FileSystemUtil", ex);
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.logException("FileSystemUtil", ex);
                    }
                }
            }
        }

        return content;
    }


    /**
     * True when the directory already existed or mkdirs created it. False when a plain file holds
     * that name or creation fails.
     */
    public static boolean ensureDirectory(String directory) {
        boolean bRet = false;
        File file = new File(directory);
        if (file.exists() && file.isDirectory()) {
            bRet = true;
        } else {
            if (file.mkdirs())
                bRet = true;
        }
        return bRet;
    }

    /**
     * Returns false early when the source is missing, is not a regular file or cannot be read. An
     * existing target is truncated and overwritten by FileOutputStream, and a missing one gets its
     * parent directories created first.
     */
    public static boolean copyFile(String inputFileSrc, String toFileSrc) {
        FileInputStream input = null;
        FileOutputStream output = null;
        boolean ret = false;
        try {
            File file = new File(inputFileSrc);
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                return false;
            }

            File toFile = new File(toFileSrc);
            if (!toFile.exists()) {
                // getParentFile is null for a bare file name, so this line throws; the catch below
                // turns that into a false result.
                toFile.getParentFile().mkdirs();
                toFile.createNewFile();
            }

            // 新建文件输入流
            input = new FileInputStream(file);

            // 新建文件输出流
            output = new FileOutputStream(toFile);

            // 缓冲数组
            byte[] b = new byte[1024];
            int len = 0;
            while ((len = input.read(b)) != -1) {
                output.write(b, 0, len);
            }
            // Set only after every chunk is written, so an exception inside the loop leaves the
            // result false.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();

            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Needs both read and write access. Otherwise, or when getExternalCacheDir returns null
     * because storage is unavailable, it yields null and getAppRootDir falls back to the files
     * dir.
     */
    private static String getExternalCacheDirPath() {
        Context context = MainApplication.getInstance();
        String path;
        if (context == null) {
            path = null;
        } else {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                path = null;
            } else if (cacheDir.canWrite() && cacheDir.canRead()) {
                path = cacheDir.getAbsolutePath();
                if (TextUtils.isEmpty(path)) {
                    path = null;
                } else {
                    if (!path.endsWith(File.separator)) {
                        path += File.separator;
                    }
                }
            } else {
                path = null;
            }
        }
        return path;
    }


    /**
     * The returned path does not show whether ensureDirectory succeeded. The result is null only
     * when no root is available.
     */
    public static String getTakePhotoDir() {
        String appRootDir = getAppRootDir();
        String photoDir;
        if (TextUtils.isEmpty(appRootDir)) {
            photoDir = null;
        } else {
            photoDir = appRootDir + "take_photo" + File.separator;
            if (!isDirectoryExists(photoDir)) {
                ensureDirectory(photoDir);
            }
        }
        return photoDir;
    }

    public static boolean isDirectoryExists(String path) {
        boolean result = false;

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);

            if (file != null && file.exists() && file.isDirectory()) {
                result = true;
            }
        }

        return result;
    }


    /**
     * Built the same way as getTakePhotoDir, using the crop_image folder.
     */
    public static String getCropImageDir() {
        String appRootDir = getAppRootDir();
        String photoDir;
        if (TextUtils.isEmpty(appRootDir)) {
            photoDir = null;
        } else {
            photoDir = appRootDir + "crop_image" + File.separator;
            if (!isDirectoryExists(photoDir)) {
                ensureDirectory(photoDir);
            }
        }
        return photoDir;
    }

    /**
     * Opens the named file from the APK assets through the application context and reads it fully.
     * Returns null for an empty name, a missing asset or a read failure.
     */
    public static String readAssetAsString(String assetFileName) {
        String content = null;

        if (!TextUtils.isEmpty(assetFileName)) {
            InputStream inputStream = null;

            try {
                inputStream = MainApplication.getInstance().getApplicationContext().getAssets().open(assetFileName);
                content = FileSystemUtil.readStreamToString(inputStream);
            } catch (Exception ex) {
                LogUtil.logException("FileSystemUtil", ex);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.logException("FileSystemUtil", ex);
                    }
                }

            }

        }
        return content;
    }

    public static boolean fileExists(String filePath) {
        boolean result = false;

        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);

            if (file != null && file.exists()) {
                result = true;
            }

        }

        return result;
    }

    /**
     * Same pattern with the folder vedio; getCachePathForUrl places its files here.
     */
    public static String getVideoDir() {
        String appRootDir = getAppRootDir();
        String videoDir;
        if (TextUtils.isEmpty(appRootDir)) {
            videoDir = null;
        } else {
            videoDir = appRootDir + "vedio" + File.separator;
            if (!isDirectoryExists(videoDir)) {
                ensureDirectory(videoDir);
            }
        }
        return videoDir;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete cannot remove a
     * non-empty directory. The result is true whenever the path existed as a file or directory,
     * even if a delete call returned false. If listFiles returns null, the loop throws and the
     * result is false.
     */
    public static boolean deleteRecursively(String fileFullPath) {
        boolean result = false;

        if (!TextUtils.isEmpty(fileFullPath)) {
            File file = new File(fileFullPath);
            if (file != null && file.exists()) {
                try {
                    if (file.isFile()) {
                        file.delete();
                        result = true;
                    } else if (file.isDirectory()) {
                        File files[] = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            deleteRecursively(files[i].getAbsolutePath());
                        }

                        file.delete();
                        result = true;
                    }
                } catch (Exception ex) {
                    LogUtil.logException("FileSystemUtil", ex);
                }
            }
        }

        return result;
    }

    /**
     * Deletes every child but keeps the directory itself. An empty directory also returns true,
     * while a missing path or a plain file returns false.
     */
    public static boolean clearDirectory(String directory) {
        boolean result = false;

        if (!TextUtils.isEmpty(directory)) {
            File file = new File(directory);
            if (file != null && file.exists() && file.isDirectory()) {
                try {
                    File files[] = file.listFiles();
                    if (files != null && files.length != 0) {
                        for (int i = 0; i < files.length; i++) {
                            deleteRecursively(files[i].getAbsolutePath());
                        }

                        result = true;
                    } else {
                        result = true;
                    }
                } catch (Exception ex) {
                    LogUtil.logException("FileSystemUtil", ex);
                }
            }
        }

        return result;
    }

    private static String getFilesDirPath() {
        Context context = MainApplication.getInstance();
        String path;
        if (context == null) {
            path = null;
        } else {
            File filesDir = context.getFilesDir();
            if (filesDir == null) {
                path = null;
            } else if (filesDir.canWrite() && filesDir.canRead()) {
                path = filesDir.getAbsolutePath();
                if (TextUtils.isEmpty(path)) {
                    path = null;
                } else {
                    if (!path.endsWith(File.separator)) {
                        path += File.separator;
                    }
                }
            } else {
                path = null;
            }
        }
        return path;
    }

    /**
     * Names the cache file after the MD5 of the URL, so the same URL always maps to the same file
     * in the video directory.
     */
    public static String getCachePathForUrl(String videoUrl) {
        return TextUtils.isEmpty(videoUrl) ? null : getVideoDir() + toMd5(videoUrl);
    }

    /**
     * Null or empty input yields null instead of a hash.
     */
    public static String toMd5(String content) {
        String md5 = (TextUtils.isEmpty(content)) ? null : Md5Util.md5(content);
        return md5;
    }
}
