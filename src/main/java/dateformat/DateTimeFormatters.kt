package dateformat

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The date and the time of an ISO-8601 date-time ("2024-03-05T14:30:00Z"), shown in the device's
 * zone and locale. A null date-time gives an empty text.
 */
object DateTimeFormatters {
    fun date(isoDateTime: String?): String = format(isoDateTime, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

    fun time(isoDateTime: String?): String = format(isoDateTime, DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

    private fun format(isoDateTime: String?, formatter: DateTimeFormatter): String =
        isoDateTime?.let {
            // The text must carry an offset or Z, or parse throws DateTimeParseException.
            // Converted to the device zone first, so 2024-03-05T23:30:00Z is 6 March at +02:00.
            OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault()).format(formatter)
        } ?: ""
}
