// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: a native ad's texts and media.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

public final class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final MediaContent mediaContent;

    /**
     * Public here; in the SDK the class is abstract and ads come from a loader.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
