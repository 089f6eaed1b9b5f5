/*
 * Stands in for the app's backend (the school platform's web API), which this project does not
 * have: organizations with their schools and notification groups, push devices with their group
 * subscriptions, the products each user has, classes, student registration and each user's
 * preferred language. It holds in memory only the data it is given. Sign-in and accounts are
 * [signin.SignInService]'s; a user here is the account id that service answers with.
 */
package backend

import classes.ClassItem
import organization.School

class BranelorBackend {

    /** A notification group of a school. */
    data class Group(val id: Long, val name: String, val schoolId: Long)

    /** An organization: its alias, schools in display order and notification groups. */
    class Organization(val id: Long, val alias: String, val schools: List<School>, val groups: List<Group>)

    /** Which products a user has. */
    data class Products(val media: Boolean, val rooms: Boolean)

    private val organizations = mutableMapOf<Long, Organization>()
    private val products = mutableMapOf<String, Products>()
    private val classes = mutableMapOf<String, MutableList<ClassItem>>()
    private val registeredStudents = mutableSetOf<String>()
    private val languages = mutableMapOf<String, String>()
    private val devices = mutableMapOf<String, MutableSet<Long>>()
    private var devicesCreated = 0

    @Synchronized
    fun addOrganization(organization: Organization) {
        organizations[organization.id] = organization
    }

    @Synchronized
    fun setProducts(userId: String, userProducts: Products) {
        products[userId] = userProducts
    }

    @Synchronized
    fun addClass(userId: String, item: ClassItem) {
        classes.getOrPut(userId) { mutableListOf() }.add(item)
    }

    @Synchronized
    fun registerStudent(userId: String) {
        registeredStudents.add(userId)
    }

    @Synchronized
    fun organization(organizationId: Long): Organization? = organizations[organizationId]

    @Synchronized
    fun products(userId: String): Products? = products[userId]

    @Synchronized
    fun classes(userId: String): List<ClassItem> = classes[userId].orEmpty().toList()

    @Synchronized
    fun classItem(userId: String, classId: String): ClassItem? =
        classes[userId]?.firstOrNull { it.id == classId }

    @Synchronized
    fun isStudentRegistered(userId: String): Boolean = userId in registeredStudents

    @Synchronized
    fun setLanguage(userId: String, languageTag: String) {
        languages[userId] = languageTag
    }

    @Synchronized
    fun language(userId: String): String? = languages[userId]

    /** Registers a new push device with no subscriptions and returns its id. */
    @Synchronized
    fun createDevice(): String {
        devicesCreated++
        val deviceId = "device-$devicesCreated"
        devices[deviceId] = mutableSetOf()
        return deviceId
    }

    /** Forgets a device, as the backend does when a push token expires. */
    @Synchronized
    fun removeDevice(deviceId: String) {
        devices.remove(deviceId)
    }

    /** Subscribes or unsubscribes a device; false when the device is not known. */
    @Synchronized
    fun setSubscribed(deviceId: String, groupId: Long, subscribed: Boolean): Boolean {
        val groups = devices[deviceId] ?: return false
        if (subscribed) groups.add(groupId) else groups.remove(groupId)
        return true
    }

    @Synchronized
    fun subscriptions(deviceId: String): Set<Long> = devices[deviceId].orEmpty().toSet()
}
