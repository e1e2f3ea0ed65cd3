/*
 * Each getInstance call makes a fresh wrapper; e writes msg to logcat at error level under the
 * tag.
 */
package com.tellerel.sdk2.utils.log;

import android.util.Log;

public class LogU {
    private final String tag;

    private LogU(String tag) {
        this.tag = tag;
    }

    public static LogU getInstance(String tag) {
        return new LogU(tag);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
