/*
 * Wraps one SessionPlanEnumFive constant. Two holders are equal exactly when they hold the same
 * constant, and toString shows that constant or null.
 */
package events;

public final class SessionPlanHolderFour {
    public final SessionPlanEnumFive plan;

    public SessionPlanHolderFour(SessionPlanEnumFive sessionPlanEnumFive) {
        this.plan = sessionPlanEnumFive;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionPlanHolderFour)) {
            return false;
        }
        return this.plan == ((SessionPlanHolderFour) obj).plan;
    }

    public final int hashCode() {
        SessionPlanEnumFive sessionPlanEnumFive = this.plan;
        // A null plan hashes to 0, and two holders whose plans are both null compare equal.
        if (sessionPlanEnumFive == null) {
            return 0;
        }
        return sessionPlanEnumFive.hashCode();
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ")";
    }
}
