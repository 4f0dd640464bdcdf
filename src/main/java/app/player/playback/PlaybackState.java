/*
 * Two playback states passed to the service's notification display.
 */
package app.player.playback;

public enum PlaybackState {
    PLAYING,
    PAUSED
}
