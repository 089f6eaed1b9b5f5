/*
 * Wraps one SessionPlanEnumTwo constant. Holders are equal when they hold the same constant, and
 * toString shows the constant's name, or null.
 */
package events;

public final class SessionPlanHolder {
    public final SessionPlanEnumTwo plan;

    public SessionPlanHolder(SessionPlanEnumTwo sessionPlanEnumTwo) {
        this.plan = sessionPlanEnumTwo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionPlanHolder)) {
            return false;
        }
        return this.plan == ((SessionPlanHolder) obj).plan;
    }

    public final int hashCode() {
        SessionPlanEnumTwo sessionPlanEnumTwo = this.plan;
        // A null plan hashes to 0, and two holders with null plans are equal.
        if (sessionPlanEnumTwo == null) {
            return 0;
        }
        return sessionPlanEnumTwo.hashCode();
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ")";
    }
}
