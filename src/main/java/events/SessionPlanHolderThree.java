/*
 * Wraps one SessionPlanEnumThree constant. Two holders are equal exactly when they hold the same
 * constant, and toString shows that constant or null.
 */
package events;

public final class SessionPlanHolderThree {
    public final SessionPlanEnumThree plan;

    public SessionPlanHolderThree(SessionPlanEnumThree sessionPlanEnumThree) {
        this.plan = sessionPlanEnumThree;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionPlanHolderThree)) {
            return false;
        }
        return this.plan == ((SessionPlanHolderThree) obj).plan;
    }

    public final int hashCode() {
        SessionPlanEnumThree sessionPlanEnumThree = this.plan;
        // A null plan hashes to 0, and two holders whose plans are both null compare equal.
        if (sessionPlanEnumThree == null) {
            return 0;
        }
        return sessionPlanEnumThree.hashCode();
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ")";
    }
}
