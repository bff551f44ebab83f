/*
 * Packs two Booleans into a Pair in the given order.
 */
package app.meeting.viewmodel

class PairCombiner {
    suspend operator fun invoke(a: Boolean, b: Boolean): Pair<Boolean, Boolean> = Pair(a, b)
}
