/*
 * Immutable snapshot of the main screen's feature flags, current product, section targets and
 * login progress.
 */
package app.main

import common.FixedValue
import common.ValueSource
import product.Product

data class MainState(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: Product,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<MainSection>,
    val isFinishedLogin: Boolean = false,
    val isReady: Boolean = false,
    val data: ValueSource = FixedValue(false),
) {
    /** Signed in, as the session reports it. */
    val isLoggedIn: Boolean get() = data.get()

    /**
     * Computed once at construction and true when either feature is absent; unlike isLoggedIn, it
     * does not follow later changes in its inputs.
     */
    val hasMissingFeature: Boolean = !hasMediaFeature || !hasRoomsFeature
}
