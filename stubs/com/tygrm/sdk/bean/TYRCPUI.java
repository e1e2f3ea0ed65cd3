/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.bean;

/** The game's role: its zone and role ids. */
public class TYRCPUI {
    private final String zoneid;
    private final String roleid;

    public TYRCPUI(String zoneid, String roleid) {
        this.zoneid = zoneid;
        this.roleid = roleid;
    }

    public String getZoneid() {
        return zoneid;
    }

    public String getRoleid() {
        return roleid;
    }
}
