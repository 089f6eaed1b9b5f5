package config

/** How this build of the app is configured: its application id and whether it is debuggable. */
class AppConfig(val applicationId: String, val debuggable: Boolean)
