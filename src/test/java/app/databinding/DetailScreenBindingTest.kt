/*
 * Inflates the detail screen layout into its generated binding inside a Robolectric activity,
 * attaches a DetailViewModel and a subtitle, and checks what the views show before and after the
 * view model changes. The order of steps matters. The lifecycle owner is set before the view model
 * so that LiveData values are observed. Each round of changes is followed by idling the main
 * looper and calling executePendingBindings, because bindings otherwise run on a later frame. The
 * test ends by clicking the card action and reading the navigation event that the click posts.
 */
package app.databinding

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.branelor.app.main.R
import model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.DetailViewModel

@RunWith(RobolectricTestRunner::class)
class DetailScreenBindingTest {
    @Test
    fun viewModelReachesViewsAndCardActionNavigates() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The theme is applied before inflating, so themed attributes in the layout resolve when
        // the views are created.
        activity.setTheme(R.style.Theme_App)
        val binding = DetailScreenBinding(activity.layoutInflater.inflate(R.layout.binding_detail_screen, null))
        binding.lifecycleOwner = activity
        val viewModel = DetailViewModel()
        binding.setViewModel(viewModel)
        binding.setSubtitle("Today")
        // Forces the first binding pass now, so the assertions below see the initial state with
        // the card and the button hidden and the status text empty.
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.cardAccount.visibility)
        assertEquals(View.GONE, binding.confirmButton.visibility)
        assertEquals("", binding.statusText.text.toString())
        assertEquals(activity.getString(R.string.detail_summary, "Today"), binding.summaryText.text.toString())

        viewModel.cardVisible.value = true
        viewModel.selectedItem.value = Item("Algebra")
        viewModel.repository.state.value = listOf(Item("Algebra"))
        // Idling drains main-thread work queued by the three changes before the bindings are run
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.cardAccount.visibility)
        assertEquals(View.VISIBLE, binding.confirmButton.visibility)
        assertEquals("Algebra", binding.statusText.text.toString())
        // The pass settles: the confirm button's observable does not ask for yet another pass.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.hasPendingBindings())

        // The click goes through the binding's listener on the card action, and the navigation
        // LiveData should then carry an event holding the card's action id.
        binding.cardAction.performClick()
        assertEquals(R.id.action_detail_card, viewModel.navigation.value!!.getContentIfNotHandled()!!.actionId)
    }
}
