package sections

import model.SectionType

/** A section of a school as the backend lists it. */
data class Section(val id: Long, val name: String, val type: SectionType)
