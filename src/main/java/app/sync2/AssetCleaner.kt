/*
 * Removes expired cached asset keys and launches parallel fetch jobs, keeping job status in shared
 * companion state. cleanupOldAssets is throttled by a timestamp in prefsHolder: it picks keys from
 * both preference stores that are not kept and whose stored time has passed, then hands them with
 * a remover callback to a background job. startSync launches ParallelFetchJob with callbacks built
 * from CacheActions and StatusCallback, and these route each outcome through updateStatus. All
 * instances share the companion map, set and lock.
 */
package app.sync2

import app.prefs.AssetPrefs
import app.prefs.CachePrefs
import app.runner.RunnerCallback
import app.sync.ParallelFetchJob
import app.sync.TaskRunner
import driver.fetch.FetchAllCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import q0.ItemRepository
import t4.G_2
import t4.m_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AssetCleaner {
    val runtime: ItemRepository
    val taskRunner: TaskRunner
    val cachePrefs: CachePrefs
    val assetPrefs: AssetPrefs
    val prefsHolder: ItemRepository

    constructor(
        runtime: ItemRepository,
        taskRunner: TaskRunner,
        cachePrefs: CachePrefs,
        assetPrefs: AssetPrefs,
        prefsHolder: ItemRepository
    ) {
        this.runtime = runtime
        this.taskRunner = taskRunner
        this.cachePrefs = cachePrefs
        this.assetPrefs = assetPrefs
        this.prefsHolder = prefsHolder
    }

    /**
     * list_ holds the keys to keep; everything else that is expired is removed, at most once per
     * cleanupIntervalMs.
     */
    fun cleanupOldAssets(list_: ArrayList<String>) {
        val currentTimeMillis = System.currentTimeMillis()
        val list = prefsHolder.content as ItemRepository
        // A missing timestamp counts as 0, so the first run proceeds; with the 1,209,600,000 ms
        // interval, a cleanup 13 days ago returns here without work.
        if (currentTimeMillis - (list.preferences()?.getLong("last_assets_cleanup", 0L) ?: 0L) < cleanupIntervalMs) {
            return
        }
        val prefKeys = G_2.H(
            assetPrefs.store.preferences()?.all?.keys ?: emptySet<String>(),
            cachePrefs.store.preferences()?.all?.keys ?: emptySet<String>()
        )
        val invoke = CacheActions(this, 1)
        // The map is used only for key lookup, giving each containsKey check constant time instead
        // of a list scan.
        val list2 = list_.associateWith { it }
        val arrayList = ArrayList<Any?>()
        for (value in m_2.S0(prefKeys)) {
            val key = value as String
            val anyOrNull = list2.containsKey(key)
            // The stored value is the larger of the two stores' longs for that key; a key is
            // expired when now is strictly greater, e.g. stored 1000 and now 1001 qualifies.
            val lng = currentTimeMillis > (invoke.invoke(key) as Number).toLong()
            if (!anyOrNull && lng) {
                arrayList.add(value)
            }
        }
        val scopeLauncher = CacheActions(this, 0)
        // runtime.content must be an ArrayList<Job>, or this cast throws before anything is
        // launched.
        val launchTask = runtime.content as ArrayList<Job>
        launchTask.add(
            CoroutineScope(Dispatchers.IO).launch {
                FetchAllCoroutine(arrayList, runtime, scopeLauncher)
            }
        )
        // Saved right after launching and before the removal job finishes, so the interval
        // restarts even if that job fails.
        list.putLong(currentTimeMillis, "last_assets_cleanup")
    }

    /**
     * onStart is passed as is, while success and failure are wrapped to record SUCCESSFUL or
     * FAILED before forwarding, and progress records IN_PROGRESS; the job joins taskRunner.jobs.
     */
    fun startSync(
        list: ArrayList<*>,
        onStart: Function1<Any, Any?>,
        onSuccess: Function1<Any, Any?>,
        onFailure: Function1<Any, Any?>
    ) {
        val successCallback = StatusCallback(this, onSuccess, 1)
        val failureCallback = StatusCallback(this, onFailure, 0)
        val progressCallback = CacheActions(this, 2)
        val jobTracker = taskRunner
        val runnerCallback = RunnerCallback(jobTracker, 1)
        val launchTask = jobTracker.jobs
        launchTask.add(
            jobTracker.scope.launch(jobTracker.dispatcher) {
                ParallelFetchJob(
                    list,
                    jobTracker,
                    onStart,
                    progressCallback,
                    runnerCallback,
                    successCallback,
                    failureCallback
                )
            }
        )
    }

    companion object {
        /**
         * Fourteen days, i.e. 1,209,600,000 ms.
         */
        val cleanupIntervalMs = 14.toDuration(DurationUnit.DAYS).inWholeMilliseconds

        /**
         * Shared by all instances; statusLock guards the map and set updates in updateStatus.
         */
        val pendingMeta = LinkedHashSet<Any?>()
        val statusByKey = HashMap<Any?, JobStatus>()
        val statusLock = Any()

        /**
         * Returns without recording while pendingMeta is empty; otherwise stores status under the
         * meta's first element, then throws NullPointerException for a null first entry or
         * ClassCastException for any other.
         */
        fun updateStatus(owner: AssetCleaner, meta: Pair<*, *>, status: JobStatus) {
            if (pendingMeta.isEmpty()) return
            synchronized(statusLock) {
                statusByKey[meta.first] = status
                // Any registered entry is rejected.
                val iterator = pendingMeta.iterator()
                if (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            }
        }
    }
}
