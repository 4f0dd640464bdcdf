// Stand-in for the push SDK's bundle helper, which no registry serves.
package c.b.b.c.v;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class u {
    /** The bundle's keys and values as a JSON object. */
    public static JSONObject a(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
