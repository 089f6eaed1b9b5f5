/*
 * Two plans, each carrying its number in a public final field.
 */
package events;

public enum SessionPlanEnumFive {
    PLAN_1(1),
    PLAN_2(2);
    /**
     * Declared as Number, but holds the Integer the constant passes in.
     */
    public final Number value;

    SessionPlanEnumFive(Integer num) {
        this.value = num;
    }
}
