/*
 * Value object of two longs, duration then start, compared field by field. toString opens with
 * FirstByte(duration= and relies on StringResources.appendField for the start and the closing
 * parenthesis.
 */
package events;

import util.StringResources;

public final class FirstByteTiming {
    public final long duration;
    public final long start;

    public FirstByteTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstByteTiming)) {
            return false;
        }
        FirstByteTiming firstByteTiming = (FirstByteTiming) obj;
        if (this.duration != firstByteTiming.duration || this.start != firstByteTiming.start) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long durationValue = this.duration;
        // For duration 10 and start 1 this gives 10*31+1 = 311. Values above 32 bits are first
        // reduced by XOR of their two halves.
        int hash = ((int) (durationValue ^ (durationValue >>> 32))) * 31;
        long startValue = this.start;
        return ((int) (startValue ^ (startValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("FirstByte(duration=").append(this.duration).append(", start="), this.start, ")");
    }
}
