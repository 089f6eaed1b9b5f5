/*
 * A no-argument function type whose OwnerSupplier returns the wrapped activity's default ViewModel
 * creation extras each time it is invoked.
 */
package app.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

interface ComponentSupplier : () -> CreationExtras {
    class OwnerSupplier(private val owner: ComponentActivity) :
        ComponentSupplier {
        override fun invoke(): CreationExtras {
            return owner.defaultViewModelCreationExtras
        }
    }
}
