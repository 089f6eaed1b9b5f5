package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows the string resource [messageRes] in a snackbar on [view]; an error stays longer. */
fun showSnackbar(view: View, messageRes: Int, isError: Boolean) {
    // Snackbar.make needs view to sit in a hierarchy that it can attach the bar to.
    Snackbar.make(view, messageRes, if (isError) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}
