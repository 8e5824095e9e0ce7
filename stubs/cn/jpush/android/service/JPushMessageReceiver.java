// Stand-in for the JPush client's receiver (a push service that no registry here serves): a
// BroadcastReceiver that hands an opened notification and a command result to their callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_COMMAND_RESULT = "cn.jpush.android.intent.COMMAND_RESULT";
    /** The opened notification's extras, a JSON object string. */
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_CMD = "cmd";
    /** The command result's Bundle. */
    public static final String EXTRA_CMD_EXTRA = "cmd_extra";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
            onNotifyMessageOpened(context, message);
        } else if (ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            CmdMessage message = new CmdMessage();
            message.cmd = intent.getIntExtra(EXTRA_CMD, 0);
            message.extra = intent.getBundleExtra(EXTRA_CMD_EXTRA);
            onCommandResult(context, message);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }
}
