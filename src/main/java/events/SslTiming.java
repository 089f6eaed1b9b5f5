/*
 * Pairs a duration with a start as immutable longs, compared and hashed over both. toString yields
 * text opening Ssl(duration=.
 */
package events;

import util.StringResources;

public final class SslTiming {
    public final long duration;
    public final long start;

    public SslTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SslTiming)) {
            return false;
        }
        SslTiming sslTiming = (SslTiming) obj;
        if (this.duration != sslTiming.duration || this.start != sslTiming.start) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long durationValue = this.duration;
        int hash = ((int) (durationValue ^ (durationValue >>> 32))) * 31;
        // For duration 4 and start 9 the hash is 4*31+9 = 133. Large values make the int
        // arithmetic wrap around.
        long startValue = this.start;
        return ((int) (startValue ^ (startValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("Ssl(duration=").append(this.duration).append(", start="), this.start, ")");
    }
}
