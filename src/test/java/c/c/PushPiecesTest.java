/*
 * Sets out, under Robolectric, the expectations these tests place on n1, z0, z and z1. n1 must
 * hold the application and settings once the app starts. z0 must call a named method on held and
 * weakly held observers, either at once or through the main looper. z must put a Bundle into
 * n1.lastOpened as JSON. z1 must use a connected custom-tabs service to warm up, prepare and
 * optionally open an address.
 */
package c.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushPiecesTest {
    /**
     * Records each state it receives, in order; its method name matches the name each z0 in these
     * tests is built with.
     */
    static class Observer {
        final List<String> states = new ArrayList<>();

        void onState(String state) {
            states.add(state);
        }
    }

    @Test
    public void appStartSetsThePushSdkUp() {
        // Asserts only the state present once the test application has started; this test makes no
        // call of its own.
        assertSame(RuntimeEnvironment.getApplication(), n1.appContext);
        assertEquals(n1.r.Notification, n1.settings.displayOption);
        assertTrue(n1.settings.flag);
    }

    @Test
    public void observableCallsEachLiveObserverAtOnce() {
        Observer held = new Observer();
        Observer weak = new Observer();
        // b receives a direct observer, a WeakReference to a live one and a WeakReference to null.
        // The call is expected to reach both live observers synchronously, skip the empty
        // reference and return true.
        z0<Observer, String> observable = new z0<>("onState", false);
        observable.b.add(held);
        observable.b.add(new WeakReference<>(weak));
        observable.b.add(new WeakReference<>(null));
        assertTrue(observable.a("playing"));
        assertEquals(List.of("playing"), held.states);
        assertEquals(List.of("playing"), weak.states);

        // An Object with no onState method must make the call return false.
        z0<Object, String> none = new z0<>("onState", false);
        none.b.add(new Object());
        assertFalse("no observer has the method", none.a("playing"));
    }

    @Test
    public void asyncObservableCallsObserversOnTheMainThread() {
        Observer observer = new Observer();
        // With true, the call must return before delivering anything; the state arrives only when
        // idle() runs the main looper's queued work.
        z0<Observer, String> observable = new z0<>("onState", true);
        observable.b.add(observer);
        assertTrue(observable.a("paused"));
        assertTrue(observer.states.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("paused"), observer.states);
    }

    @Test
    public void openedNotificationBundleGoesToTheSdkAsJson() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "hello");
        bundle.putInt("count", 3);
        // Run directly on the test thread. The bundle's int must stay a number in the JSON, as
        // getInt reads it back as 3.
        new z(bundle).run();
        assertEquals(1, n1.lastOpened.length());
        JSONObject json = n1.lastOpened.getJSONObject(0);
        assertEquals("hello", json.getString("title"));
        assertEquals(3, json.getInt("count"));
    }

    /** The browser's custom-tabs service, a host that can't run here. */
    static class Browser extends ICustomTabsService.Stub {
        /**
         * Extends the AIDL Stub, so it can be passed as the IBinder to onServiceConnected. It
         * records the warmup flags and the URL given to mayLaunchUrl, and every other call returns
         * a fixed value. warmedUp stays -1 until warmup runs, so reading 0 proves a call with
         * flags 0.
         */
        long warmedUp = -1;
        Uri prepared;

        @Override public boolean warmup(long flags) { warmedUp = flags; return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { return true; }
        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { prepared = url; return true; }
        @Override public Bundle extraCommand(String name, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return false; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    @Test
    public void customTabsConnectionWarmsUpPreparesAndOpensTheAddress() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browserName = new ComponentName("com.example.browser", "Service");
        Browser browser = new Browser();
        // With true, z1 must warm up with flags 0, pass the address to mayLaunchUrl and start an
        // ACTION_VIEW activity for it.
        new z1("https://example.com/page", true).onServiceConnected(browserName, browser);
        assertEquals(0, browser.warmedUp);
        assertEquals(Uri.parse("https://example.com/page"), browser.prepared);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/page", opened.getDataString());

        Browser second = new Browser();
        // With false, only mayLaunchUrl must run; the first started activity was already taken
        // from the queue, so a null here means no second one was started.
        new z1("https://example.com/other", false).onServiceConnected(browserName, second);
        assertEquals(Uri.parse("https://example.com/other"), second.prepared);
        assertNull("only prepared, not opened", shadowOf(app).getNextStartedActivity());
    }
}
