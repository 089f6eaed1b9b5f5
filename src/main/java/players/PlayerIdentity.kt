package players

/** Identifies the player a DRM session is used by. */
interface PlayerIdentity
