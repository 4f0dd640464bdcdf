/*
 * Runnable that wraps its bundle, converted by c.b.b.c.v.u.a, into a one-element JSONArray and
 * hands it to n1.b with both flags false.
 */
package c.c;

import android.os.Bundle;

import org.json.JSONArray;

public final class z implements Runnable {
    public final Bundle b;

    public z(Bundle bundle) {
        this.b = bundle;
    }

    @Override
    public final void run() {
        Bundle bundle = this.b;
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(c.b.b.c.v.u.a(bundle));
        n1.b(jSONArray, false, false);
    }
}
