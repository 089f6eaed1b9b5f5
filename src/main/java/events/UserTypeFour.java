/*
 * Three user kinds with lowercase string values, such as ci_test for CI_TEST.
 */
package events;

public enum UserTypeFour {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");
    public final String value;

    UserTypeFour(String str) {
        this.value = str;
    }
}
