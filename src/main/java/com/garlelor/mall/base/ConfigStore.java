/*
 * Keeps string key-value settings in a Properties file named config, inside the app's private
 * config directory. Every read or write reloads the whole file from disk, and putValue and
 * removeKeys write the full set back, so each change rewrites the file. The singleton keeps the
 * Context from the first getInstance call and ignores the ones passed later.
 */
package com.garlelor.mall.base;

import android.content.Context;

import com.caltezo.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * @description 轻量级的本地存储工具，存储在Data/Data/包名目录下
 */
public class ConfigStore {

    private static ConfigStore instance;
    private Context context;
    private static final String CONFIG_DIR = "config";

    public static ConfigStore getInstance(Context context) {
        if(instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    /**
     * loadProperties never returns null, so a missing key and an unreadable file both give null
     * here.
     */
    public String getValue(String key) {
        Properties properties = loadProperties();
        if(properties != null) {
            return properties.getProperty(key);
        }
        return null;
    }

    public Properties loadProperties() {
        FileInputStream inputStream = null;
        Properties properties = new Properties();

        try {
            // 取得配置目录
            File dir = context.getDir(CONFIG_DIR, Context.MODE_PRIVATE);
            // On first use the file does not exist yet. The IOException is printed and an empty
            // Properties is returned.
            inputStream = new FileInputStream(dir.getPath() + File.separator + CONFIG_DIR);
            properties.load(inputStream);
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return properties;
    }

    private void saveProperties(Properties properties) {
        FileOutputStream outputStream = null;
        try {
            // 取得配置文件
            File dir = context.getDir(CONFIG_DIR, Context.MODE_PRIVATE);
            File configFile = new File(dir, CONFIG_DIR);
            outputStream = new FileOutputStream(configFile);
            properties.store(outputStream, null);
            outputStream.flush();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

    public void putValue(String key, String value) {
        // 保存键值对
        Properties properties = loadProperties();
        // Properties.setProperty throws NullPointerException for a null key or value.
        properties.setProperty(key, value);

        // 保存到本地
        saveProperties(properties);
    }

    /**
     * 移除指定的key对应的内容
     */
    public void removeKeys(String... keys) {
        Properties properties = loadProperties();
        // Absent keys are skipped without error, and the file is rewritten even when nothing was
        // removed.
        for (String key : keys) {
            properties.remove(key);
        }
        saveProperties(properties);
    }
}
