/*
 * Private helper that signals a refresh by emitting a new object.
 */
package app.main

private suspend fun StartupViewModel.refreshSignal() {
    refreshRequests.emit(Any())
}
