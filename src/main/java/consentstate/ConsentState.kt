/*
 * The three states getConsent can report for consent.
 */
package consentstate

enum class ConsentState {
    GRANTED,
    NOT_GRANTED,
    PENDING,
}
