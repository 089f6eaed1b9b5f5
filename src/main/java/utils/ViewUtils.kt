package utils

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

object ViewUtils {
    /** How survey dates are stored in answers. */
    const val STORED_DATE_PATTERN = "yyyy-MM-dd"

    /** Density-independent pixels to pixels on this device. */
    fun toPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Shows a question's text as a section title: bold and larger. */
    fun styleAsTitle(textView: TextView) {
        // Passing the current typeface keeps its family, so only the style becomes bold.
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        // Using SP lets the title follow the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
    }

    /**
     * Formats a stored date ([STORED_DATE_PATTERN]) for display in the given java.text.DateFormat
     * [style] (2 is MEDIUM). With [utc] the day is read and shown in UTC, as the date picker gives it.
     */
    fun formatDate(date: String, utc: Boolean, style: Int): String {
        // Parse and format in the same zone. A UTC midnight shown in a zone west of UTC would fall
        // on the day before.
        val zone = if (utc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
        // Locale.US parses the digits the same way on every device. Text not matching yyyy-MM-dd
        // throws ParseException.
        val parsed = SimpleDateFormat(STORED_DATE_PATTERN, Locale.US).apply { timeZone = zone }.parse(date)
        // getDateInstance uses the device locale, so style 2 reads differently from one language
        // to another.
        return DateFormat.getDateInstance(style).apply { timeZone = zone }.format(parsed!!)
    }
}
