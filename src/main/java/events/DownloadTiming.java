/*
 * Holds a duration and a start as two longs, with duration first in the constructor. Two instances
 * are equal when both values match, and toString starts with Download(duration=.
 */
package events;

import util.StringResources;

public final class DownloadTiming {
    public final long duration;
    public final long start;

    public DownloadTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadTiming)) {
            return false;
        }
        DownloadTiming downloadTiming = (DownloadTiming) obj;
        if (this.duration != downloadTiming.duration || this.start != downloadTiming.start) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long durationValue = this.duration;
        // The hash is 31 times the folded duration plus the folded start. So duration 0 and start
        // 7 hash to 7, while duration 7 and start 0 hash to 217.
        int hash = ((int) (durationValue ^ (durationValue >>> 32))) * 31;
        long startValue = this.start;
        return ((int) (startValue ^ (startValue >>> 32))) + hash;
    }

    public final String toString() {
        return StringResources.appendField(new StringBuilder("Download(duration=").append(this.duration).append(", start="), this.start, ")");
    }
}
