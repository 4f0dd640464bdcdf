/*
 * Holds an address and a launch flag for use when a Custom Tabs service binds; the connect
 * callback does the work and disconnection is ignored.
 */
package c.c;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

public class z1 extends CustomTabsServiceConnection {
    public boolean c;
    public String b;

    public z1(String url, boolean openActivity) {
        this.b = url;
        this.c = openActivity;
    }

    /**
     * Warms the browser up and prepares a session for the address in b; with c set, opens it.
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        client.warmup(0);
        CustomTabsSession session = client.newSession(null);
        // Without a session nothing is hinted or opened.
        if (session == null) {
            return;
        }
        Uri uri = Uri.parse(this.b);
        // mayLaunchUrl lets the browser prefetch the address before any tab is shown.
        session.mayLaunchUrl(uri, null, null);
        if (this.c) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(session).build();
            customTabsIntent.intent.setData(uri);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            n1.appContext.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
