package events;

/**
 * Each constant's value is its lowercase string, for example not_connected.
 */
public enum ConnectionStateFive {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe");
    public final String value;

    ConnectionStateFive(String str) {
        this.value = str;
    }
}
