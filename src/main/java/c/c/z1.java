package c.c;

import android.content.ComponentName;

public class z1 extends b.d.b.d_2 {
    public boolean c;
    public String b;

    public z1(String tag, boolean bound) {
        this.b = tag;
        this.c = bound;
    }

    /**
     * Disconnection is ignored; b and c keep their values.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
