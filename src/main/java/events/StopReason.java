/*
 * Five stop reasons, each holding its snake_case string in value; for example, MAX_DURATION holds
 * max_duration.
 */
package events;

public enum StopReason {
    APP_LAUNCH("app_launch"),
    INACTIVITY_TIMEOUT("inactivity_timeout"),
    MAX_DURATION("max_duration"),
    EXPLICIT_STOP("explicit_stop"),
    BACKGROUND_EVENT("background_event");
    public final String value;

    StopReason(String str) {
        this.value = str;
    }
}
