/*
 * Declares a call taking a context, component and count that may throw b_2, and a string-list
 * getter.
 */
package c.c.x3;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface a_2 {
    void a(Context context, ComponentName componentName, int count) throws b_2;

    List<String> a();
}
