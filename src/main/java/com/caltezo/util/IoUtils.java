/*
 * Stream helpers. closeQuietly ignores null and close errors, and copyFile calls it in its finally
 * block, so both streams are released whether the copy succeeds or fails.
 */
package com.caltezo.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流与文件的读写工具
 */
public class IoUtils {

    /**
     * 关闭流，null 和关闭时的异常都被忽略
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 复制文件，成功返回 true；失败时不留下写了一半的目标文件
     */
    public static boolean copyFile(File src, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The target is deleted only if the output was opened; if opening either stream
            // failed, an existing dest is left as it was.
            if (out != null) {
                closeQuietly(out);
                // out is closed and set to null before the delete, so the file is not held open
                // during deletion and finally does not close it again.
                out = null;
                dest.delete();
            }
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
