/*
 * Initialisation callback that reads the channel keys from the TYRSDK sub-SDK parameters into
 * static fields. It passes them with the stored activity to KyzhLib.init and reports the outcome
 * back with setInitResult.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.InitListener;
import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRInitResult;
import com.tygrm.sdk.cb.IInitCB;
import com.tygrm.sdk.core.TYRSDK;

public class TYInit implements IInitCB{
    private Activity mActivity;
    public TYInit(Activity act){
        this.mActivity = act;
    }
    public static String APP_ID;
    public static String LOGIN_KEY;
    public static String PAY_KEY;
    private static String dy_APP_ID;

    @Override
    public void onCall(final TYRInitResult initResult) {
        TYRL.e("TYInit init onCall()");//游戏的初始化操作
        // The values are stored in public static fields, so they keep the last onCall's values for
        // later readers.
        APP_ID=TYRSDK.getSubSdkParam().optString("APP_ID");
        LOGIN_KEY=TYRSDK.getSubSdkParam().optString("LOGIN_KEY");
        PAY_KEY=TYRSDK.getSubSdkParam().optString("PAY_KEY");
        dy_APP_ID=TYRSDK.getSubSdkParam().optString("dy_APP_ID");


        KyzhLib.init(mActivity, APP_ID, LOGIN_KEY, PAY_KEY, false, true, new InitListener() {
            @Override
            public void success() {
                Log.w("channelsdk","init suc");
                // Success and failure both pass an empty message; only the boolean tells TYRSDK
                // which case occurred.
                TYRSDK.getInstance().setInitResult(true,"");
                //初始化成功的回调
            }

            @Override
            public void error() {
                Log.w("channelsdk","init fal");
                TYRSDK.getInstance().setInitResult(false,"");
                //初始化失败

            }
        });


    }

}
