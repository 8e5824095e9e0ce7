// Stand-in for the JPush client's notification, which no registry here serves.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extras as a JSON object string. */
    public String notificationExtras;
}
