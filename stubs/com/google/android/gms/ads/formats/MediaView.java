// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: the view for a native ad's media, which the stand-in's ads leave empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing; the SDK's view displays the given media.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
