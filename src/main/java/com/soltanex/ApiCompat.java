/*
 * Wraps construction of an ICU GregorianCalendar and a NotificationChannel in static factory
 * methods. The @TargetApi mark only quiets lint and checks nothing at run time, so callers such as
 * MusicService test Build.VERSION themselves.
 */
package com.soltanex;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.icu.util.GregorianCalendar;
import android.os.Build;

public final class ApiCompat {

    /**
     * Has no body, so calling it before a factory method has no effect.
     */
    public static void prepare() {
    }

    /** NewApi GregorianCalendar(year, month, day) */
    public static GregorianCalendar createCalendar(int year, int month, int dayOfMonth) {
            // The month is zero-based as in ICU's Calendar, so 0 means January.
            return new GregorianCalendar(year, month, dayOfMonth);
    }

    /** NewApi NotificationChannel */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
            return new NotificationChannel(id, name, importance);
    }
}
