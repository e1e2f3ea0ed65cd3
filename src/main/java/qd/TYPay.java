/*
 * Payment callback: takes the order from TYRSDK and hands its order number, zone, amount and role
 * id to KyzhLib.startPay. It maps the listener's success or error to setPayResult with an empty
 * TYRPayBean.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.PayListener;
import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRCPUI;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayResult;
import com.tygrm.sdk.cb.IPayCB;
import com.tygrm.sdk.core.TYRSDK;

public class TYPay implements IPayCB{
    private Activity mActivity;
    private TYRPayResult result;

    public TYPay(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCall(TYRPayResult payResult) {
        TYRL.e("TYPay init onCall()");
        this.result = payResult;
        String orderNo = result.getRelease_order_no();
        String desc = result.getProduct_name();
        String amount = result.getAmount();
        TYRCPUI role = result.getCp_userinfo();

        // price is the amount rounded to a whole number, e.g. "12.5" gives 13; a null or
        // non-numeric amount leaves the default 1.
        int price = 1;
        try {
            price = Math.round(Float.parseFloat(amount)) ;

        } catch (Exception ex) {

        }
        // The order number fills two argument slots and the amount goes through as the original
        // string.
        KyzhLib.startPay(this.mActivity,  orderNo,  role.getZoneid(), amount,  orderNo,  role.getRoleid(), new PayListener() {
            @Override
            public void success(String msg) {
                Log.w("channelsdk","pay suc :"+msg);
                TYRSDK.getInstance().setPayResult(true,new TYRPayBean());
            }

            @Override
            public void error(String msg) {
                Log.w("channelsdk","pay err :"+msg);
                TYRSDK.getInstance().setPayResult(false,new TYRPayBean());
            }
        });

    }

}
