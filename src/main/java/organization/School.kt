package organization

import sections.Section

/** A school of the organization with its sections in display order. */
data class School(val id: Long, val name: String, val sections: List<Section>)
