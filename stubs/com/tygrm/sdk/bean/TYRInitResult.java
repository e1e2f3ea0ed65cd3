/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.bean;

public class TYRInitResult {
}
