/*
 * Copies two manifest meta-data values into AppInfo as text, for later requests to send.
 */
package com.tellerel.sdk2.init;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tellerel.sdk2.AppInfo;

/** Reads the SDK's settings from the manifest meta-data author and member_id. */
public class KyzhSdk {

    public static void init(Application application) {
        Bundle metaData = null;
        try {
            // metaData is null when the manifest declares no meta-data, and metaValue treats that
            // like a missing key.
            metaData = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, both fields end up as empty strings rather than null.
            e.printStackTrace();
        }
        AppInfo.author = metaValue(metaData, "author");
        AppInfo.memberId = metaValue(metaData, "member_id");
    }

    /** A numeric meta-data value comes as a number, so it is read as text; a missing one is "". */
    private static String metaValue(Bundle metaData, String key) {
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? "" : value.toString();
    }
}
