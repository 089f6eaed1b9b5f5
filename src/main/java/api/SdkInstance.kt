package api

/** One named instance of the SDK, as kept by registry.InstanceRegistry. */
interface SdkInstance
