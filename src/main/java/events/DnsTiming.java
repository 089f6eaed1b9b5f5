/*
 * Immutable value of two longs, duration and start in that constructor order, with equality and
 * hashing over both and a text form starting Dns(duration=.
 */
package events;

import util.StringResources;

public final class DnsTiming {
    public final long duration;
    public final long start;

    public DnsTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DnsTiming)) {
            return false;
        }
        DnsTiming dnsTiming = (DnsTiming) obj;
        if (this.duration != dnsTiming.duration || this.start != dnsTiming.start) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long durationValue = this.duration;
        // The XOR folds the 64-bit value into 32 bits. For duration 2 and start 5 the result is
        // 2*31+5 = 67.
        int hash = ((int) (durationValue ^ (durationValue >>> 32))) * 31;
        long startValue = this.start;
        return ((int) (startValue ^ (startValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("Dns(duration=").append(this.duration).append(", start="), this.start, ")");
    }
}
