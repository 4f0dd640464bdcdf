/*
 * Copies the generated R.id values of activity_main's views into constants of the same names,
 * giving one class to refer to them through.
 */
package app.player;

import com.renlator.hamzanamira.R;

/**
 * The views that MainActivity looks up in activity_main.
 */
public final class ViewIds {
    public static final int custom_toolbar = R.id.custom_toolbar;
    public static final int play_pause = R.id.play_pause;
    public static final int currentSongProgress = R.id.currentSongProgress;
    public static final int skip_next = R.id.skip_next;
    public static final int skip_previous = R.id.skip_previous;
    public static final int shuffle = R.id.shuffle;
    public static final int repeat = R.id.repeat;
    public static final int length_txt = R.id.length_txt;
    public static final int remaining_length_txt = R.id.remaining_length_txt;
    public static final int recyclerView = R.id.recyclerView;

    /**
     * Private, so the class only holds constants and has no instances.
     */
    private ViewIds() {
    }
}
