/*
 * Keeps released objects in a fixed-size array used as a stack, where slots 0 until size hold the
 * pooled objects and acquire returns the most recently released one. For example, with maxSize 2,
 * releasing a then b fills the pool, releasing c returns false, and acquire returns b.
 */
package pool

import androidx.core.util.Pools

/**
 * A simple implementation of an ObjectPool that holds at most maxSize objects.
 */
open class ObjectPool(maxSize: Int) : Pools.Pool<Any> {
    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    private operator fun contains(o: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === o) {
                return true
            }
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        // The check compares by identity, so releasing the same instance twice throws, while a
        // full pool simply refuses the object.
        if (contains(instance!!)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val item = items[size - 1]
            items[size - 1] = null
            size--
            return item
        }
        return null
    }
}
