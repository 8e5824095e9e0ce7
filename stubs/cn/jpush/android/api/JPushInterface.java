// Stand-in for the JPush client (a push service that no registry here serves): it keeps the
// push state and alias on this device and sends nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean stopped = true;
    private static String alias;

    public static void init(Context context) {
        stopped = false;
        Log.i("JPush", "init");
    }

    public static void stopPush(Context context) {
        stopped = true;
        Log.i("JPush", "stopPush");
    }

    public static void resumePush(Context context) {
        stopped = false;
        Log.i("JPush", "resumePush");
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i("JPush", "setAlias " + sequence + " " + alias);
    }

    public static String getAlias() {
        return alias;
    }
}
