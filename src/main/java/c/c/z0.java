/*
 * Keeps observers, stored directly or through a WeakReference, and notifies them by reflection
 * with the method named in a; c_4 picks direct calls or handing each call to k1.a. The list in b
 * starts empty.
 */
package c.c;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class z0<ObserverType, StateType> {
    public String a;
    public List<Object> b;
    public boolean c_4;

    public z0(String methodName, boolean async) {
        this.a = methodName;
        this.c_4 = async;
        this.b = new ArrayList();
    }

    // Calls the method named by a with the new state on every live observer, through k1 when c_4 is set.
    public boolean a(final StateType stateType) {
        boolean isNotified = false;
        for (Object next : this.b) {
            // Observers may be held through weak references.
            if (next instanceof WeakReference) {
                // A cleared reference yields null and that observer is skipped.
                next = ((WeakReference) next).get();
            }
            if (next != null) {
                try {
                    final Object object = next;
                    // getDeclaredMethod searches only the observer's own class for a parameter
                    // type exactly equal to the state's runtime class, so an inherited method or
                    // one taking a supertype is missed; the exception is printed and the observer
                    // skipped, as with a null state.
                    final Method declaredMethod = next.getClass().getDeclaredMethod(this.a, stateType.getClass());
                    declaredMethod.setAccessible(true);
                    if (this.c_4) {
                        k1.a(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    declaredMethod.invoke(object, new Object[]{stateType});
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        });
                    } else {
                        declaredMethod.invoke(object, new Object[]{stateType});
                    }
                    // In the async case this counts the observer as notified once the call is
                    // handed off, before it has run.
                    isNotified = true;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return isNotified;
    }
}
