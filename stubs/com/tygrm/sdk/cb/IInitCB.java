/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRInitResult;

public interface IInitCB {
    void onCall(TYRInitResult result);
}
