package flavor

import app.config.EditionChecks

/**
 * Which sign-in flavour this build of the app has: the community app (its own get-started
 * screens), the community portal edition, or a client-portal edition that signs in with a password.
 */
object AppFlavor {

    @JvmStatic
    fun isCampfire(): Boolean = EditionChecks.isR9OrS9Edition()

    @JvmStatic
    fun isCommunity(): Boolean = EditionChecks.isCommunityEdition()

    @JvmStatic
    fun isPasswordLogin(): Boolean = EditionChecks.isClientPortalEdition()
}
