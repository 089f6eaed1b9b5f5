/*
 * Two constants whose value is their number: PLAN_1 is 1 and PLAN_2 is 2.
 */
package events;

public enum SessionPlanEnumThree {
    PLAN_1(1),
    PLAN_2(2);
    public final Number value;

    SessionPlanEnumThree(Integer num) {
        this.value = num;
    }
}
