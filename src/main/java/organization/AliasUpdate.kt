package organization

/** Details of an organization that the main screen shows. */
data class OrganizationDetails(@JvmField val organizationAlias: String)

/** A change of the current organization's [details]. */
class AliasUpdate(@JvmField val details: OrganizationDetails)
