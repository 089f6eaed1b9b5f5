package drm

/** A provisioning request for the provisioning server. */
interface ProvisionRequest
