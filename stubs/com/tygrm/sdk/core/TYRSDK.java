/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.core;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.cb.IOtherCB;

import org.json.JSONObject;

public class TYRSDK {
    private static final TYRSDK INSTANCE = new TYRSDK();
    private static final JSONObject SUB_SDK_PARAM = new JSONObject();
    public IOtherCB activityListener;
    public Boolean initResult;
    public Boolean payResult;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public static JSONObject getSubSdkParam() {
        return SUB_SDK_PARAM;
    }

    public void setIActivityListener(IOtherCB listener) {
        activityListener = listener;
    }

    public void setInitResult(boolean success, String msg) {
        initResult = success;
        TYRL.e("host: init result " + success + " " + msg);
    }

    public void setPayResult(boolean success, TYRPayBean bean) {
        payResult = success;
        TYRL.e("host: pay result " + success);
    }
}
