package pushtoken

/** The push token handling the main screen is injected with. */
class PushTokenManager
