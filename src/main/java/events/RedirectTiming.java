/*
 * Immutable duration and start pair, both longs, with value equality over the two fields and a
 * readable form beginning Redirect(duration=.
 */
package events;

import util.StringResources;

public final class RedirectTiming {
    public final long duration;
    public final long start;

    public RedirectTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedirectTiming)) {
            return false;
        }
        RedirectTiming redirectTiming = (RedirectTiming) obj;
        if (this.duration != redirectTiming.duration || this.start != redirectTiming.start) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long durationValue = this.duration;
        // Each field's long is narrowed by XOR with its own upper 32 bits. Duration 1 and start 1
        // give 31+1 = 32, and equal objects always share this hash.
        int hash = ((int) (durationValue ^ (durationValue >>> 32))) * 31;
        long startValue = this.start;
        return ((int) (startValue ^ (startValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("Redirect(duration=").append(this.duration).append(", start="), this.start, ")");
    }
}
