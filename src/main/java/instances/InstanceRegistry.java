/*
 * Looks up named FeatureRegistry instances in a map held by a shared lock object, reading while
 * holding that object's monitor. A null name selects the default key. An unknown name is reported
 * through ResourceUtils and answered with NoopRegistry.INSTANCE rather than null.
 */
package instances;

import app.util.ResourceUtils;
import batch.BatchFactory;

import holder.ActionHolder;

import app.telemetry.Telemetry;

import logging.LogTarget;

import registry.FeatureRegistry;

import noop.NoopRegistry;

import java.util.LinkedHashMap;

public abstract class InstanceRegistry {
    public static final ActionHolder lock = new ActionHolder(Telemetry.DEFAULT);

    public static final BatchFactory pool = new BatchFactory(18);

    public static int maxCount = Integer.MAX_VALUE;

    public static final FeatureRegistry getInstance(String instanceName) {
        synchronized (lock) {
            if (instanceName == null) {
                instanceName = "_dd.sdk_core.default";
            }
            // The read happens inside the synchronized block, so lookups are serialized with other
            // code that locks the same object.
            FeatureRegistry instance = (FeatureRegistry) ((LinkedHashMap) lock.map).get(instanceName);
            if (instance == null) {
                // Unknown name: report it and fall back to the no-op registry.
                Throwable throwable = new Throwable().fillInStackTrace();
                ResourceUtils.r(Telemetry.DEFAULT, 4, LogTarget.USER,
                        new MissingInstanceMessage(instanceName, throwable, 0), null, false, 56);
                instance = NoopRegistry.INSTANCE;
            }
            return instance;
        }
    }
}
