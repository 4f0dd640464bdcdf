/*
 * Relays notification actions. For each of five known actions (play, pause, next, stop and
 * previous), it sends a new broadcast with the same action string through the given context. The
 * new intent is stored in broadcastIntent before it is sent. An unknown or missing action sends
 * nothing.
 */
package com.renlator.hamzanamira.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationReceiver extends BroadcastReceiver {
    /**
     * Holds the last relayed intent. It is overwritten on each recognized action and stays null
     * until then.
     */
    public Intent broadcastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent fails in Kotlin's parameter check, so nothing is sent.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (intent == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            throw null;
        } else if (intent.getAction() != null) {
            String action = intent.getAction();
            if (action != null) {
                // Each case builds an intent that carries only the action string, with no extras
                // and no target component.
                switch (action) {
                    case "com.ig.music_app.ACTION_PLAY":
                        this.broadcastIntent = new Intent("com.ig.music_app.ACTION_PLAY");
                        Intent playIntent = this.broadcastIntent;
                        // broadcastIntent was just assigned, so this check passes and the
                        // uninitialized-property branch is not taken; the same holds in every case
                        // below.
                        if (playIntent != null) {
                            context.sendBroadcast(playIntent);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("broadcastIntent");
                            throw null;
                        }
                    case "com.ig.music_app.ACTION_PAUSE":
                        this.broadcastIntent = new Intent("com.ig.music_app.ACTION_PAUSE");
                        Intent pauseIntent = this.broadcastIntent;
                        if (pauseIntent != null) {
                            context.sendBroadcast(pauseIntent);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("broadcastIntent");
                            throw null;
                        }
                    case "com.ig.music_app.ACTION_NEXT":
                        this.broadcastIntent = new Intent("com.ig.music_app.ACTION_NEXT");
                        Intent nextIntent = this.broadcastIntent;
                        if (nextIntent != null) {
                            context.sendBroadcast(nextIntent);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("broadcastIntent");
                            throw null;
                        }
                    case "com.ig.music_app.ACTION_STOP":
                        this.broadcastIntent = new Intent("com.ig.music_app.ACTION_STOP");
                        Intent stopIntent = this.broadcastIntent;
                        if (stopIntent != null) {
                            context.sendBroadcast(stopIntent);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("broadcastIntent");
                            throw null;
                        }
                    case "com.ig.music_app.ACTION_PREVIOUS":
                        this.broadcastIntent = new Intent("com.ig.music_app.ACTION_PREVIOUS");
                        Intent previousIntent = this.broadcastIntent;
                        if (previousIntent != null) {
                            context.sendBroadcast(previousIntent);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("broadcastIntent");
                            throw null;
                        }
                    // An unrecognized action is dropped without a broadcast.
                    default:
                        return;
                }
            }
        }
    }
}
