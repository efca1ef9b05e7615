// Stand-in for the UMeng share SDK's UMImage (not served by Maven): an image for a share, from a URL or a resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resourceId;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.url = null;
        this.resourceId = resourceId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
