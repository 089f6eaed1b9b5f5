/*
 * Three user kinds with lowercase string values, such as ci_test for CI_TEST.
 */
package events;

public enum UserTypeFive {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");
    public final String value;

    UserTypeFive(String str) {
        this.value = str;
    }
}
