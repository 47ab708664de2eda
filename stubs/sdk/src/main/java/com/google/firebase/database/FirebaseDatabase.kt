// Stand-in for Firebase Realtime Database (not served here): one tree held in memory per process.
// A value written at a path reaches the child listeners on that path and above it, on
// the main thread, as the real database delivers its events. Objects are stored as maps through
// Gson, with @PropertyName naming their keys.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.FieldNamingStrategy
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class PropertyName(val value: String)

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildRemoved(snapshot: DataSnapshot)
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)
    fun onCancelled(error: DatabaseError)
}

class FirebaseDatabase private constructor() {
    fun getReference(path: String): DatabaseReference = DatabaseReference(Store.split(path))

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

open class Query internal constructor(internal val path: List<String>, internal val orderBy: String?) {
    /** Children are given in the order of their [key] child's value. */
    fun orderByChild(key: String): Query = Query(path, key)

    fun get(): Task<DataSnapshot> = Tasks.forResult(snapshot())

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = snapshot()
        Store.post { listener.onDataChange(snapshot) }
    }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        Store.listen(this, listener)
        return listener
    }

    fun removeEventListener(listener: ChildEventListener) = Store.unlisten(listener)

    internal fun snapshot() = DataSnapshot(path, Store.get(path), orderBy)
}

class DatabaseReference internal constructor(path: List<String>) : Query(path, null) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference = DatabaseReference(path + Store.split(pathString))

    /** A new child under a time-ordered key. */
    fun push(): DatabaseReference = child(Store.pushKey())

    fun setValue(value: Any?): Task<Void> {
        Store.write(mapOf(path to value))
        // The task is already complete here, while Firebase completes it once the server has the
        // write.
        return Tasks.forResult(null)
    }

    /** Writes each value at its path under this one; a null value deletes. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        Store.write(update.entries.associate { (path + Store.split(it.key)) to it.value })
        return Tasks.forResult(null)
    }
}

class DataSnapshot internal constructor(
    private val path: List<String>,
    private val data: Any?,
    private val orderBy: String?
) {
    /** Maps, Longs, Doubles, Booleans and Strings, as the real database gives them. */
    val value: Any? get() = data

    fun <T> getValue(valueType: Class<T>): T? =
        if (data == null) null else Store.gson.fromJson(Store.gson.toJsonTree(data), valueType)

    fun child(pathString: String): DataSnapshot {
        val sub = Store.split(pathString)
        return DataSnapshot(path + sub, Store.descend(data, sub), null)
    }

    val children: Iterable<DataSnapshot>
        get() {
            val map = data as? Map<*, *> ?: return emptyList()
            val list = map.keys.map { child(it as String) }
            // Without orderBy, children come in insertion order, where Firebase orders them by
            // key. Ties keep insertion order, and booleans and strings compare as text. Firebase
            // breaks ties by key and ranks null, false, true, numbers and then strings.
            return if (orderBy == null) list else list.sortedWith { a, b -> Store.compare(a.child(orderBy).value, b.child(orderBy).value) }
        }

    override fun toString() = "DataSnapshot { key = ${path.lastOrNull()}, value = $data }"
}

internal object Store {
    val gson = GsonBuilder()
        .setFieldNamingStrategy(FieldNamingStrategy { it.getAnnotation(PropertyName::class.java)?.value ?: it.name })
        .create()
    private val root = LinkedHashMap<String, Any?>()
    private val listeners = ArrayList<Pair<Query, ChildEventListener>>()
    private var lastPushTime = 0L
    private var pushCount = 0
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    fun post(event: () -> Unit) {
        main.post(event)
    }

    @Synchronized
    fun pushKey(): String {
        val now = System.currentTimeMillis()
        pushCount = if (now == lastPushTime) pushCount + 1 else 0
        lastPushTime = now
        // The key is '-' followed by 13 digits of milliseconds and a 6-digit counter, not
        // Firebase's 20-character key with a random part. Both sort by time.
        return String.format("-%013d%06d", now, pushCount)
    }

    fun descend(data: Any?, path: List<String>): Any? =
        path.fold(data) { node, key -> (node as? Map<*, *>)?.get(key) }

    @Synchronized
    fun get(path: List<String>): Any? = copy(descend(root, path))

    @Synchronized
    fun listen(query: Query, listener: ChildEventListener) {
        listeners.add(query to listener)
        val snapshot = query.snapshot()
        post { snapshot.children.forEach { listener.onChildAdded(it, null) } }
    }

    @Synchronized
    fun unlisten(listener: ChildEventListener) {
        listeners.removeAll { it.second === listener }
    }

    @Synchronized
    fun write(values: Map<List<String>, Any?>) {
        val before = listeners.map { get(it.first.path) }
        for ((path, value) in values) put(path, normalize(value))
        listeners.forEachIndexed { i, (query, listener) ->
            val old = before[i]
            val new = get(query.path)
            if (old == new) return@forEachIndexed
            val oldMap = old as? Map<*, *> ?: emptyMap<String, Any?>()
            val newMap = new as? Map<*, *> ?: emptyMap<String, Any?>()
            for (key in oldMap.keys - newMap.keys) {
                val snapshot = DataSnapshot(query.path + (key as String), oldMap[key], null)
                post { listener.onChildRemoved(snapshot) }
            }
            for ((key, value) in newMap) {
                if (oldMap[key] == value) continue
                val snapshot = DataSnapshot(query.path + (key as String), value, null)
                // previousChildName is always null and onChildMoved is never sent, while Firebase
                // names the preceding sibling and reports reorders.
                if (key in oldMap) post { listener.onChildChanged(snapshot, null) }
                else post { listener.onChildAdded(snapshot, null) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun put(path: List<String>, value: Any?) {
        var node = root
        for (key in path.dropLast(1)) {
            node = node.getOrPut(key) { LinkedHashMap<String, Any?>() } as? LinkedHashMap<String, Any?>
                ?: LinkedHashMap<String, Any?>().also { node[key] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = value
    }

    /** Plain maps, Longs, Doubles, Booleans and Strings; null for nothing. */
    private fun normalize(value: Any?): Any? = if (value == null) null else fromJson(gson.toJsonTree(value))

    private fun fromJson(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> LinkedHashMap<String, Any?>().apply {
            for ((key, child) in element.asJsonObject.entrySet()) fromJson(child)?.let { put(key, it) }
        }.takeIf { it.isNotEmpty() }
        element.isJsonArray -> LinkedHashMap<String, Any?>().apply {
            // Arrays come back as maps keyed by index, while Firebase gives a List when the keys
            // are mostly sequential integers.
            element.asJsonArray.forEachIndexed { i, child -> fromJson(child)?.let { put(i.toString(), it) } }
        }.takeIf { it.isNotEmpty() }
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isNumber -> element.asNumber.toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 9.0E15) it.toLong() else it }
        else -> element.asString
    }

    private fun copy(value: Any?): Any? =
        if (value is Map<*, *>) LinkedHashMap<String, Any?>().apply { for ((k, v) in value) put(k as String, copy(v)) } else value

    fun compare(a: Any?, b: Any?): Int = when {
        a == null || b == null -> (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        else -> a.toString().compareTo(b.toString())
    }
}
