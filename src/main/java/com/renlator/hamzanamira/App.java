/*
 * On creation, the Application subclass stores itself and a FirebaseAnalytics instance in static
 * fields, registers the notification channel "MusicServiceChannel", and then runs a chained setup
 * on n1 with this context.
 */
package com.renlator.hamzanamira;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import c.c.n1;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class App extends MultiDexApplication {
    public static FirebaseAnalytics analytics;
    public static Application application;

    /**
     * Runs only on API 26 and later, where notification channels exist; a missing
     * NotificationManager throws NullPointerException.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("MusicServiceChannel", "IGPlayer", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager systemService = getSystemService(NotificationManager.class);
            if (systemService != null) {
                systemService.createNotificationChannel(notificationChannel);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Valid only after onCreate has set application; any earlier call throws NullPointerException.
     */
    public static final Context getAppContext() {
        Application application = App.application;
        if (application != null) {
            Context applicationContext = application.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "application!!.applicationContext");
            return applicationContext;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
        // Set before the channel and n1 setup, so getAppContext works from this point on.
        application = this;
        createNotificationChannel();
        n1.f_2 builder = n1.d(this);
        builder.a(n1.r.Notification);
        builder.a(true);
        builder.a();
    }
}
