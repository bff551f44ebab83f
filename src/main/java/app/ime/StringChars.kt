/*
 * Copies the chars of string from start until end into dst, starting at dstOffset.
 */
package app.ime

object StringChars {
    @JvmStatic
    fun copyChars(string: String, dst: CharArray, dstOffset: Int, start: Int, end: Int) {
        string.toCharArray(dst, dstOffset, start, end)
    }
}
