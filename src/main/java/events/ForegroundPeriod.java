/*
 * Two longs, start then duration. Unlike the timing classes in this package, the constructor takes
 * start first, so swapping the arguments yields a different object. Equality needs both values to
 * match, and toString reads InForegroundPeriod(start=.
 */
package events;

import util.StringResources;

public final class ForegroundPeriod {
    public final long start;
    public final long duration;

    public ForegroundPeriod(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForegroundPeriod)) {
            return false;
        }
        ForegroundPeriod foregroundPeriod = (ForegroundPeriod) obj;
        if (this.start != foregroundPeriod.start || this.duration != foregroundPeriod.duration) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long startValue = this.start;
        // Here start is the multiplied term, so start 3 and duration 4 hash to 3*31+4 = 97.
        int hash = ((int) (startValue ^ (startValue >>> 32))) * 31;
        long durationValue = this.duration;
        return ((int) (durationValue ^ (durationValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("InForegroundPeriod(start=").append(this.start).append(", duration="), this.duration, ")");
    }
}
