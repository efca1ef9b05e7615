/*
 * Stores Serializable objects on disk under string keys with DiskLruCache, and can also empty the
 * app's cache and files directories. put and get both go through openEntry, which picks the cache
 * directory, takes or opens that directory's instance from the shared map, and returns an editor
 * for the MD5 of the key. Values are Java-serialized into the entry's single slot. get reads the
 * committed value through an editor and then aborts the edit, so reading changes nothing.
 */
package com.garlelor.mall.cache;

import android.content.Context;
import android.os.Environment;

import com.caltezo.util.IoUtils;
import com.jakewharton.disklrucache.DiskLruCache;
import com.garlelor.mall.util.AppInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 缓存管理
 * </p>
 **/
public class DiskCache {

    public static final String objectDir = "object";
    /**
     * There is one value per entry, so index 0 is the only slot that put and get use.
     */
    private static int valueCount = 1;
    /**
     * The limit is 10 * 1024 * 1024 = 10,485,760 bytes for the directory, and DiskLruCache evicts
     * the least recently used entries beyond it.
     */
    private static int maxSize = 10 * 1024 * 1024;
    /**
     * DiskLruCache discards existing entries when it is opened with a different app version, so a
     * new version code starts with an empty cache.
     */
    private static int appVersion = AppInfo.getVersionCode();
    /**
     * Open cache instances, one per directory, shared by every call.
     */
    private static final Map<File, DiskLruCache> caches = new HashMap<File, DiskLruCache>();

    public static void put(Context context, Serializable value, String key) {
        DiskLruCache.Editor editor;
        ObjectOutputStream oos = null;
        try {
            editor = openEntry(context, objectDir, key);
            // edit returns null while another edit of the same key is open, and the value is then
            // dropped without an error.
            if (editor == null) {
                return;
            }
            oos = new ObjectOutputStream(editor.newOutputStream(0));
            oos.writeObject(value);
            oos.flush();
            // Only commit makes the written value visible to later reads.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(oos);
        }
    }

    public static Serializable get(Context context, String key) {
        DiskLruCache.Editor editor = null;
        ObjectInputStream ois = null;
        try {
            editor = openEntry(context, objectDir, key);
            if (editor == null) {
                return null;
            }
            // newInputStream returns null when the entry has no committed value yet, and get
            // reports that as a miss.
            InputStream in = editor.newInputStream(0);
            if (in == null) {
                return null;
            }
            ois = new ObjectInputStream(in);
            return (Serializable) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(ois);
            if (editor != null) {
                try {
                    // Aborting ends the edit the read opened and leaves the stored value as it
                    // was. Without it the key would stay in edit, and later put calls would get a
                    // null editor.
                    editor.abort();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Opens the cache directory once with the class-wide version, value count and size, and reuses it.
     */
    public static DiskLruCache.Editor openEntry(Context context, String objectDir, String key) throws IOException {
        File dir = getDiskCacheDir(context, objectDir);
        DiskLruCache cache;
        synchronized (caches) {
            cache = caches.get(dir);
            // A closed instance is replaced, so callers never edit through a closed cache.
            if (cache == null || cache.isClosed()) {
                cache = DiskLruCache.open(dir, appVersion, valueCount, maxSize);
                caches.put(dir, cache);
            }
        }
        return cache.edit(hashKey(key));
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // The external cache is used when external storage is mounted or not removable; otherwise
        // the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // For example, the uniqueName object gives the object subfolder of the chosen cache path.
        return new File(cachePath + File.separator + uniqueName);
    }

    public static String hashKey(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the key falls back to the decimal String.hashCode, which can
            // be negative, so a key can start with a minus sign.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Clears the app's internal cache and files directories (the config store lives elsewhere,
     * in app_config, and is kept).
     */
    public static void clearAppCache(Context context) {
        clearDirectory(context.getCacheDir());
        clearDirectory(context.getFilesDir());
    }

    /**
     * Deletes everything inside dir and keeps dir itself. A null or missing dir is left alone.
     */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // is not empty.
                clearDirectory(file);
            }
            file.delete();
        }
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so byte -1 becomes ff. Single
            // digits are padded, so 0x0A becomes 0a, and every MD5 digest gives 32 lowercase hex
            // characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

}
