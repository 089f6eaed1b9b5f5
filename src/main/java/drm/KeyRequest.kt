package drm

/** A license request for the license server. */
interface KeyRequest
