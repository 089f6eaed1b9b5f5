/*
 * Signals a refresh by emitting a new object on refreshRequests.
 */
package app.main

suspend fun StartupViewModel.emitSecondaryRefresh() {
    refreshRequests.emit(Any())
}
