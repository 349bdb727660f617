/*
 * Builds small request values, each pairing a numeric code with an optional string argument,
 * through one static factory per kind. Each factory returns a new instance, and nothing can change
 * it afterward because there are no setters.
 */
package app.model8;

/**
 * No constructor is declared, so the implicit public one still exists and yields code 0 with a
 * null argument.
 */
public final class ActionRequest {
    private String argument;
    private int code;

    public static ActionRequest ofShiftChange(String argument) {
        ActionRequest SHIFT_CHANGE = new ActionRequest();
        SHIFT_CHANGE.argument = argument;
        SHIFT_CHANGE.code = 100007;
        return SHIFT_CHANGE;
    }

    /**
     * Sync and cancel carry no argument, so getArgument returns null for them.
     */
    public static ActionRequest ofSync() {
        ActionRequest SYNC = new ActionRequest();
        SYNC.code = 100005;
        return SYNC;
    }

    public static ActionRequest ofNotification(String argument) {
        ActionRequest NOTIFICATION = new ActionRequest();
        NOTIFICATION.argument = argument;
        NOTIFICATION.code = 100004;
        return NOTIFICATION;
    }

    public static ActionRequest ofReminder(String argument) {
        ActionRequest REMINDER = new ActionRequest();
        REMINDER.argument = argument;
        REMINDER.code = 100008;
        return REMINDER;
    }

    public static ActionRequest ofError(String argument) {
        ActionRequest ERROR = new ActionRequest();
        ERROR.argument = argument;
        ERROR.code = 100002;
        return ERROR;
    }

    public static ActionRequest ofCancel() {
        ActionRequest CANCEL = new ActionRequest();
        CANCEL.code = 100006;
        return CANCEL;
    }

    public static ActionRequest ofAlert(String argument) {
        ActionRequest ALERT = new ActionRequest();
        ALERT.argument = argument;
        ALERT.code = 100003;
        return ALERT;
    }

    public String getArgument() {
        return this.argument;
    }

    /**
     * For factory-built requests this is one of 100002 to 100008, and each factory uses a
     * different code.
     */
    public int getCode() {
        return this.code;
    }
}
