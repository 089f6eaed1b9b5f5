/*
 * Holds one navigable section: its identity, optional bundle, destination and kind.
 */
package app.main

import android.os.Bundle

data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: MainDestination,
    val sectionType: SectionType
)
