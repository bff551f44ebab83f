/*
 * Holds four fixed rectangle edges as an immutable value that converts to and from
 * android.graphics.Rect. It compares and hashes by those edges.
 */
package app.window.core

import android.graphics.Rect

class Bounds {
    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int

    constructor(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * A new Rect is built on each call, so changes a caller makes to it never reach this object.
     */
    fun toRect(): Rect =
        Rect(left, top, right, bottom)


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the exact same runtime class and then compares all four edges.
        if (other?.javaClass != javaClass) return false
        other as Bounds
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false
        return true
    }

    /**
     * The hash uses the same four edges as equals, so equal bounds always hash the same.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return javaClass.simpleName + " { [$left,$top,$right,$bottom] }"
    }
}
