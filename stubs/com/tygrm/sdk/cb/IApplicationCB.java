/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.cb;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationCB {
    void onCreate(Application application);
    void onAttachBaseContext(Context base, Application app);
    void onConfigurationChanged(Configuration newConfig, Application app);
    void onTerminate(Application app);
}
