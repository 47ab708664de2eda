/*
 * Each instance builds its own SettingsAndGuidCache and ItemRepository in the instance
 * initializer, which runs on every construction. The lock and registry fields are static, so all
 * instances share them.
 */
package app.identity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.items.ItemRepository;

import app.noop.EmptyCallback;

public final class LockedCache {

    public static final Object lock = new Object();
    public static final LinkedHashMap registry = new LinkedHashMap();
    public final app.settings.SettingsAndGuidCache cacheSpec;

    public final ItemRepository pool;

    {
        app.settings.SettingsAndGuidCache cacheBuilder =
            new app.settings.SettingsAndGuidCache();

        // The true argument makes the read-write lock fair, so waiting threads acquire it roughly
        // in arrival order.
        cacheBuilder.config = new ReentrantReadWriteLock(true);
        cacheBuilder.context = new Identity(EmptyCallback.INSTANCE, null, null);
        cacheBuilder.settingsMap = new Object();
        cacheBuilder.helper = new LinkedHashSet();

        this.cacheSpec = cacheBuilder;
        this.pool = new ItemRepository(20);
    }
}
