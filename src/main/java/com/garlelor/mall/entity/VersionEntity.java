/*
 * Holds an int Android version with its explain text and url; compare version_android as an int,
 * and note it reads 0 when unset.
 */
package com.garlelor.mall.entity;

public class VersionEntity {
    private String android_explain;
    private String android_url;
    private int version_android;

    public String getAndroid_explain() {
        return android_explain;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public int getVersion_android() {
        return version_android;
    }
}
