/*
 * AsyncQueryHandler subclass built on the given content resolver; it adds no behaviour of its own.
 */
package c.c.x3.d;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class b_2 extends AsyncQueryHandler {
    public b_2(SonyHomeBadger sonyHomeBadger, ContentResolver contentResolver) {
        super(contentResolver);
    }
}
