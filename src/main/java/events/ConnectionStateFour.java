package events;

/**
 * Each constant's value is its lowercase string, for example not_connected.
 */
public enum ConnectionStateFour {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe");
    public final String value;

    ConnectionStateFour(String str) {
        this.value = str;
    }
}
