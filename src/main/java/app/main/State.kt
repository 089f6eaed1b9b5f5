package app.main

import model.Section
import product.Product

data class State(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: Product,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<Section>
) {

    /**
     * True if either the media or the rooms feature is absent.
     */
    val hasMissingFeature: Boolean = !hasMediaFeature || !hasRoomsFeature
}
