package registry

import api.SdkInstance
import logging.InternalLogger

/** SDK instances by name. Callers hold the registry's lock while they use instances. */
class InstanceRegistry(val logger: InternalLogger) {
    /**
     * A plain HashMap with no locking of its own; every read and write needs the registry's lock.
     */
    @JvmField
    val instances: MutableMap<String, SdkInstance> = HashMap()
}
