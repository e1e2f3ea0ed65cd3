/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
}
