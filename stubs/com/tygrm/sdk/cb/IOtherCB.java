/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.cb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRABean;

public interface IOtherCB {
    void onGameLogout(TYRABean gameLoginOrLogout);
    void onCreate(Activity act);
    void onStart(Activity act);
    void onResume(Activity act);
    void onPause(Activity act);
    void onStop(Activity act);
    void onDestroy(Activity act);
    void onRestart(Activity act);
    void onNewIntent(Intent intent, Activity act);
    void onBackPressed(Activity act);
    boolean onKeyDown(Activity act, int keyCode, KeyEvent event, ITYRBackCallBack backCallBack);
    void onAttachedToWindow(Activity act);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity act);
    void onRestoreInstanceState(Bundle savedInstanceState, Activity act);
    void onSaveInstanceState(Bundle outState, Activity act);
    void onActivityResult(int requestCode, int resultCode, Intent data, Activity act);
    void onConfigurationChanged(Configuration newConfig, Activity act);
}
