package events;

/**
 * Each constant's value is its lowercase string, for example not_connected.
 */
public enum ConnectionStateOne {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe");
    public final String value;

    ConnectionStateOne(String str) {
        this.value = str;
    }
}
