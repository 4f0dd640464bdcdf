// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: an ad's media, which the stand-in's ads leave plain.
package com.google.android.gms.ads;

public final class MediaContent {
}
