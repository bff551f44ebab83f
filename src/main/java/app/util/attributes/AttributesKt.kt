package app.util.attributes

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

// Copies every attribute of [other] into this instance
fun Attributes.copyAttributes(other: Attributes) {
    // The key is cast so put accepts values of any type.
    other.allKeys.forEach { key ->
        @Suppress("UNCHECKED_CAST")
        val castKey = key as AttributeKey<Any>
        put(castKey, other[castKey])
    }
}
