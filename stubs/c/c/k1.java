// Stand-in for the push SDK's main-thread helper, which no registry serves.
package c.c;

import android.os.Handler;
import android.os.Looper;

public final class k1 {
    /** Runs the runnable on the main thread. */
    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
