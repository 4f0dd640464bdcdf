// Stand-in for the push-notification SDK's entry point, which no registry serves: it keeps the
// settings that App.onCreate hands it and logs opened notifications, as there is no push server here.
package c.c;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

public final class n1 {
    /** The application context handed to d(Context); the SDK's pieces open their views with it. */
    public static Context appContext;
    /** The builder whose a() ran last: the settings in force. */
    public static f_2 settings;
    /** The data of the last opened notification handed to b. */
    public static JSONArray lastOpened;

    /** How a notification that arrives while the app is in focus is shown. */
    public enum r {
        Notification
    }

    public static final class f_2 {
        public r displayOption;
        public boolean flag;

        public f_2 a(r displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public f_2 a(boolean flag) {
            this.flag = flag;
            return this;
        }

        /** Initialises the SDK with these settings. */
        public void a() {
            settings = this;
            Log.i("n1", "push set up: " + displayOption + ", " + flag);
        }
    }

    public static f_2 d(Context context) {
        appContext = context.getApplicationContext();
        return new f_2();
    }

    /** Handles opened notifications' data; with no push server here it keeps and logs it. */
    public static void b(JSONArray data, boolean fromAlert, boolean fromForeground) {
        lastOpened = data;
        Log.i("n1", "notification opened: " + data);
    }
}
