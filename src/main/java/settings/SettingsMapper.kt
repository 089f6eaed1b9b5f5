package settings

import dto.SectionDto
import model.Section

/**
 * Maps the backend's notification groups to the sections the settings list shows. [kind] is the
 * variant the view model component builds it with; notification groups are the only one.
 */
class SettingsMapper(val kind: Int) {

    /** A group becomes a row under its school, checked when this device follows it. */
    fun toModel(dto: SectionDto): Section = Section(dto.name, dto.id, dto.schoolId, dto.subscribed)
}
