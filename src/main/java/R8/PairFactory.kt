/*
 * Turns a user id and an optional name into a Pair, for example ("u1", null) when the name is
 * missing.
 */
package R8

// Factory for creating pairs
internal object PairFactory : (String, String?) -> Pair<String, String?> {
    fun createPair(
        userId: String,
        name: String?
    ) =
        userId to name

    override fun invoke(userId: String, name: String?): Pair<String, String?> =
        createPair(userId, name)
}
