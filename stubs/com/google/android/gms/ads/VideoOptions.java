// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: the ads it
// answers with carry no video, so the options change nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        /**
         * Drops the flag, which the SDK keeps for video ads.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
