package drm

/** Told about DRM events of a session. */
interface DrmEventListener
