// Stand-in for the RongCloud IM SDK's ImageMessage (not served by Maven): an image message body, pointing at the
// image's thumbnail and local file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private final Uri thumbUri;
    private final Uri localUri;
    private final boolean full;

    private ImageMessage(Uri thumbUri, Uri localUri, boolean full) {
        this.thumbUri = thumbUri;
        this.localUri = localUri;
        this.full = full;
    }

    /**
     * @param full whether the original image is sent rather than a reduced one
     */
    public static ImageMessage obtain(Uri thumbUri, Uri localUri, boolean full) {
        return new ImageMessage(thumbUri, localUri, full);
    }

    public Uri getLocalUri() {
        return localUri;
    }
}
