package noop

import api.SdkInstance

/** Stands in for an SDK instance that was never set up, so callers always get an instance. */
object NoopSdk : SdkInstance
