/*
 * Three user kinds with lowercase string values, such as ci_test for CI_TEST.
 */
package events;

public enum UserTypeThree {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");
    public final String value;

    UserTypeThree(String str) {
        this.value = str;
    }
}
