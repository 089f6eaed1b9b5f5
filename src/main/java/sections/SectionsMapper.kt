package sections

import android.os.Bundle
import app.main.MainDestination
import app.main.MainSection
import classes.ClassItem
import model.SectionType

/** Turns sections and classes into the main screen's navigation targets. */
class SectionsMapper {

    /** A rooms section opens the rooms, any other the notifications. */
    fun sectionToNavigation(section: Section): MainSection = MainSection(
        section.id.toString(),
        section.name,
        null,
        if (section.type == SectionType.ROOMS) MainDestination.ROOMS else MainDestination.NOTIFICATIONS,
        section.type,
    )

    /** A class opened from a notification shows its messages, with [bundle] as arguments. */
    fun toNotificationNavigation(item: ClassItem, bundle: Bundle?): MainSection =
        MainSection(item.id, item.name, bundle, MainDestination.MESSAGES, SectionType.ROOMS)
}
