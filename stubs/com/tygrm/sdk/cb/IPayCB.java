/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRPayResult;

public interface IPayCB {
    void onCall(TYRPayResult result);
}
