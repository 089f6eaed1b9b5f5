/*
 * Looks up SDK instances by name in one shared InstanceRegistry, with a null name mapped to a
 * fixed default key. getInstance returns the registered instance or, after logging a warning with
 * the name and a stack trace, NoopSdk.INSTANCE. hasInstance answers the same question with no
 * logging, and both hold the registry's lock while reading its instances map.
 */
package sdk;

import api.LogLevel;
import api.LogTarget;
import api.SdkInstance;
import loggers.InternalLogs;
import diagnostics.DiagnosticMessage;
import logging.InternalLogger;
import app.helpers.SectionsMapper;
import noop.NoopSdk;
import registry.InstanceRegistry;

public abstract class SdkRegistry {
    public static final InstanceRegistry registry = new InstanceRegistry(InternalLogs.DETACHED);
    public static final SectionsMapper noopHandler = new SectionsMapper();
    public static int maxCount = Integer.MAX_VALUE;

    public static final SdkInstance getInstance(String str) {
        SdkInstance noopSdk;
        InstanceRegistry instanceRegistry = registry;
        // The lock is on the registry object itself, so these reads line up with any other code
        // that synchronizes on it.
        synchronized (instanceRegistry) {
            if (str == null) {
                str = "_dd.sdk_core.default";
            }
            SdkInstance sdkInstance = (SdkInstance) instanceRegistry.instances.get(str);
            if (sdkInstance == null) {
                // unknown instance: warn and fall back to the no-op SDK
                InternalLogger.log(InternalLogs.DETACHED, LogLevel.WARN, LogTarget.USER, new DiagnosticMessage(18, str, new Throwable().fillInStackTrace()), null, false, 24);
                noopSdk = NoopSdk.INSTANCE;
            } else {
                noopSdk = sdkInstance;
            }
        }
        return noopSdk;
    }

    public static final boolean hasInstance(String str) {
        boolean found;
        InstanceRegistry instanceRegistry = registry;
        synchronized (instanceRegistry) {
            String key = str == null ? "_dd.sdk_core.default" : str;
            // Unlike getInstance, this returns false quietly for an unknown name.
            found = (SdkInstance) instanceRegistry.instances.get(key) != null;
        }
        return found;
    }
}
