// Stand-in for the JPush client's command result, which no registry here serves.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
