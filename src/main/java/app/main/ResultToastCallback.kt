/*
 * Shows a short toast for an activity result that carries data: one result code shows the
 * saved-translations message, and other codes except RESULT_OK show the error message.
 */
package app.main

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.branelor.app.main.activity.MainActivity

class ResultToastCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        // Results without an intent are ignored whatever their code, so a cancel with null data
        // shows nothing.
        if (activityResult.data != null) {
            // This result code shows the saved message; any other code but OK shows the error.
            if (resultCode == 1029305) {
                Toast.makeText(activity.applicationContext, com.branelor.rooms.onboarding.R.string.translations_saved, Toast.LENGTH_SHORT).show()
            } else if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(activity.applicationContext, com.branelor.rooms.onboarding.R.string.theme_change_error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
