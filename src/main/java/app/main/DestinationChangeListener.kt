/*
 * Reacts to each navigation change: it marks the view model ready or not ready, and for the logout
 * screen it hides two menu views and reports entering or leaving logout to the view model.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.R
import com.branelor.app.main.activity.MainActivity

class DestinationChangeListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Known destinations go through markReady, while any other destination writes false
        // straight into readyFlow.
        if(activity.allDestinationIds.contains(destination.id)) {
            activity.mainViewModel.markReady()
        } else {
            activity.mainViewModel.readyFlow.value = false
        }

        if (destination.id == R.id.logoutFragment) {
            activity.binding.roomsMenuBadgeView.visibility = View.GONE
            activity.binding.tvMenu.visibility = View.GONE
            activity.isFirstLaunch = true
            activity.mainViewModel.onAction(LogoutScreenEntered)
        } else {
            // Every non-logout destination, repeated ones included, clears isFirstLaunch and sends
            // LogoutScreenLeft again.
            activity.isFirstLaunch = false
            activity.mainViewModel.onAction(LogoutScreenLeft)
        }
    }
}
