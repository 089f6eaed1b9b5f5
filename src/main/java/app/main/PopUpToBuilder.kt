/*
 * Ready-made popUpTo lambdas for navigation calls that pop inclusively, with or without saving
 * state, plus a do-nothing Boolean callback.
 */
package app.main

import androidx.navigation.PopUpToBuilder as PopUpToConfig

object PopUpToBuilder {
    val ROOT_POP: (PopUpToConfig) -> Unit = { popUpToBuilder ->
        popUpToBuilder.inclusive = true
        popUpToBuilder.saveState = true
    }

    val ROOT_POP_INCLUSIVE: (PopUpToConfig) -> Unit = { popUpToBuilder ->
        popUpToBuilder.inclusive = true
    }

    val NO_OP: (Boolean) -> Unit = {}
}
