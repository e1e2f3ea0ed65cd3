/*
 * Application-level callback object for the TYRSDK framework: when the application is created it
 * starts KyzhSdk and registers an activity listener on the TYRSDK singleton. Nearly every activity
 * and application callback only writes a log line through TYRL. The one with behaviour is
 * onKeyDown, which turns the back key into an exit confirmation dialog. On confirm, that dialog
 * sends the user to the home screen, finishes the activity and ends the process.
 */
package qd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tellerel.sdk2.init.KyzhSdk;
import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRABean;
import com.tygrm.sdk.cb.IApplicationCB;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.core.TYRSDK;

public class TYApplication implements IApplicationCB {

    /**
     * Context given at construction; the callbacks here use the Application or Activity passed to
     * each method instead.
     */
    private Context mContext;
    public TYApplication(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(final Application application) {
        TYRL.e("application onCreate ->");

        // KyzhSdk is initialised with the Application before the TYRSDK listener below is
        // registered.
        KyzhSdk.init(application);

        // Apart from onKeyDown, each method of this listener only logs its event name.
        TYRSDK.getInstance().setIActivityListener(new IOtherCB() {
            @Override
            public void onGameLogout(TYRABean gameLoginOrLogout) {
                TYRL.e("application init onGameLogout");
            }

            @Override
            public void onCreate(Activity act) {
                TYRL.e("application init onCreate");
            }

            @Override
            public void onStart(Activity act) {
                TYRL.e("application init onStart");
            }

            @Override
            public void onResume(Activity act) {
                TYRL.e("application init onResume");
            }

            @Override
            public void onPause(Activity act) {
                TYRL.e("application init onPause");
            }

            @Override
            public void onStop(Activity act) {
                TYRL.e("application init onStop");
            }

            @Override
            public void onDestroy(Activity act) {
                TYRL.e("application init onDestroy");
            }

            @Override
            public void onRestart(Activity act) {
                TYRL.e("application init onRestart");
            }

            @Override
            public void onNewIntent(Intent intent, Activity act) {
                TYRL.e("application init onNewIntent");
            }

            @Override
            public void onBackPressed(Activity act) {
                TYRL.e("application init onBackPressed");
            }
            // Only the back key is handled here (true). The ITYRBackCallBack passed in
            // is never called, and the confirm dialog decides what happens.
            @Override
            public boolean onKeyDown(final Activity act, int keyCode, KeyEvent event, ITYRBackCallBack backCallBack) {
                TYRL.e("application init onKeyDown");
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // The dialog is built on the activity that received the key, titled as an exit
                // question with a confirm and a cancel button; a new dialog is built on every back
                // press.
                AlertDialog.Builder builder = new AlertDialog.Builder(act)
                        .setTitle("确定要退出吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm path: dismiss first so the dialog window does not
                                // outlive its activity, then leave for the launcher.
                                dialog.dismiss();
                                // ACTION_MAIN with CATEGORY_HOME opens the home screen;
                                // FLAG_ACTIVITY_NEW_TASK lets it start as its own task outside the
                                // game's.
                                Intent intent=new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                act.startActivity(intent);
                                // The activity is finished and then System.exit(0) ends the whole
                                // process, so nothing after this line runs and other activities
                                // get no further lifecycle callbacks.
                                act.finish();
                                System.exit(0);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; the activity is left running and
                                // the back press still counts as handled.
                                dialog.dismiss();
                            }
                        });
                builder.show();


                // True is returned as soon as the dialog is shown, before the user has chosen
                // either button.
                return true;
            }
            @Override
            public void onAttachedToWindow(Activity act) {
                TYRL.e("application init onAttachedToWindow");
            }
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity act) {
                TYRL.e("application init onRequestPermissionsResult");
            }
            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState, Activity act) {
                TYRL.e("application init onRestoreInstanceState");
            }

            @Override
            public void onSaveInstanceState(Bundle outState, Activity act) {
                TYRL.e("application init onSaveInstanceState");

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
                TYRL.e("application init onActivityResult");
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig, Activity act) {
                TYRL.e("application init onConfigurationChanged");
            }
        });

    }
    /**
     * The remaining application-level callbacks only log; they take no action on the base context,
     * configuration change or termination.
     */
    @Override
    public void onAttachBaseContext(Context base, Application app) {
        TYRL.e("application init onAttachBaseContext");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application app) {
        TYRL.e("application init onConfigurationChanged");
    }

    @Override
    public void onTerminate(Application app) {
        TYRL.e("application init onTerminate");
    }
}
