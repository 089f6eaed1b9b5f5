/*
 * Immutable pair of longs, duration then start, that compares, hashes and prints by both values.
 * toString builds text beginning Connect(duration= through StringResources.appendField.
 */
package events;

import util.StringResources;

public final class ConnectTiming {
    public final long duration;
    public final long start;

    public ConnectTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectTiming)) {
            return false;
        }
        ConnectTiming connectTiming = (ConnectTiming) obj;
        if (this.duration != connectTiming.duration || this.start != connectTiming.start) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long durationValue = this.duration;
        // Each long is folded to an int by XOR of its high and low halves, and hash is then 31
        // times duration's value plus start's. For example, duration 1 and start 2 give 33.
        int hash = ((int) (durationValue ^ (durationValue >>> 32))) * 31;
        long startValue = this.start;
        return ((int) (startValue ^ (startValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("Connect(duration=").append(this.duration).append(", start="), this.start, ")");
    }
}
