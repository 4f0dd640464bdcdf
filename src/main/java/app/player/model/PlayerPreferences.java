/*
 * Keeps the player's repeat mode, shuffle flag and night mode in one private SharedPreferences
 * file named by preferencesName. Every getter and setter fetches that file from the context
 * afresh, so nothing needs setting up after construction and the calls may come in any order.
 * Setters commit through apply(), which updates the in-memory copy at once and writes to disk in
 * the background, so a get right after a set already sees the new value.
 */
package app.player.model;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerPreferences {
    public final Context context;
    public final String preferencesName;
    public SharedPreferences preferences;

    /**
     * A null context is rejected by checkNotNullParameter, which throws; the trailing throw null
     * is never reached.
     */
    public PlayerPreferences(Context context) {
        if (context != null) {
            this.context = context;
            // Every method opens the file by this exact string, so changing it makes values stored
            // under the old name unreachable.
            this.preferencesName = " com.eg.music_app.storage";
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    public final int getRepeatingMode() {
        // The file is looked up on each call and cached in preferences, which
        // nothing here reads back.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        if (sharedPreferences != null) {
            // Repeat mode reads as 1 until something is stored; any int written by
            // setRepeatingMode comes back unchanged, with no range check.
            return sharedPreferences.getInt("repeatingMode", 1);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setNightMode(int nightMode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("nightMode", nightMode).apply();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final int getNightMode() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        // An unset value reads as 0, which MainActivity leaves at the system default.
        return sharedPreferences.getInt("nightMode", 0);
    }

    public final void setShuffleMode(boolean shuffleMode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("shuffleMode", shuffleMode).apply();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void setRepeatingMode(int repeatingMode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("repeatingMode", repeatingMode).apply();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final boolean isShuffleMode() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        if (sharedPreferences != null) {
            // Shuffle reads as false until setShuffleMode has stored a value.
            return sharedPreferences.getBoolean("shuffleMode", false);
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
