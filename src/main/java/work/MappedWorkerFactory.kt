package work

/** Creates background workers from the providers it holds, keyed by worker class name. */
class MappedWorkerFactory(val workerProviders: Map<Any?, Any?>)
