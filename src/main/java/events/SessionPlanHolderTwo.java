/*
 * Wraps one SessionPlanEnumFour constant. Two holders are equal exactly when they hold the same
 * constant, and toString shows that constant or null.
 */
package events;

public final class SessionPlanHolderTwo {
    public final SessionPlanEnumFour plan;

    public SessionPlanHolderTwo(SessionPlanEnumFour sessionPlanEnumFour) {
        this.plan = sessionPlanEnumFour;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionPlanHolderTwo)) {
            return false;
        }
        return this.plan == ((SessionPlanHolderTwo) obj).plan;
    }

    public final int hashCode() {
        SessionPlanEnumFour sessionPlanEnumFour = this.plan;
        // A null plan hashes to 0, and two holders whose plans are both null compare equal.
        if (sessionPlanEnumFour == null) {
            return 0;
        }
        return sessionPlanEnumFour.hashCode();
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ")";
    }
}
