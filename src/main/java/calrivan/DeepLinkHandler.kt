package calrivan

import android.app.Activity
import android.content.Context
import app.config.EditionChecks
import app.network3.ResultStatus
import app.network3.ScopeRepository
import app.portal.AccountScope
import app.portal.PortalScopeStore
import app.portal.UserAccount
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.login.PortalModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Deep link handling for account and portal switching.
 */
object DeepLinkHandler {

    /**
     * Fetches the scopes when no portal is known yet and the session and edition allow it;
     * dismisses the context when the fetch fails or returns nothing.
     */
    suspend fun checkAndFetch(ctx: Context, urlHolder: Ref.ObjectRef<String?>, accountIdHolder: Ref.ObjectRef<String?>) {
        // Fetch only when no portal URL is known yet. Client sessions and the listed editions
        // never reach the network here.
        val shouldFetch = urlHolder.element == null &&
                !EditionChecks.isClientSession(AccountStore.getCurrentAccount()) &&
                !EditionChecks.isMmOrNmEdition() &&
                !EditionChecks.isAnyTeamEdition()

        if (!shouldFetch) return

        val repo = ScopeRepository(ctx)
        repo.fetchAllScopes { resultType, _, scopeData, _ ->
            if (resultType == ResultStatus.SUCCESS && scopeData != "EMPTY") {
                // The result goes back through the shared holder, so callers see it by reading
                // urlHolder.element after the callback runs.
                urlHolder.element = PortalScopeStore.findPortal(accountIdHolder.element)
            } else {
                // Any non-success status, or a payload equal to "EMPTY", ends the flow by
                // dismissing the context.
                dismissContext(ctx)
            }
        }
    }

    /**
     * Shows a toast with the portal name.
     */
    class PortalNameDisplayCoroutine(val ctx: Context, val account: UserAccount) {

        suspend fun invokeTyped(scope: CoroutineScope) {
            // portalName must be non-null. The placeholder in the resource string is replaced
            // before localizing.
            UiHelper.showShortToast(
                AppUtils().localizeString(
                    ctx,
                    ctx.getString(ResourceIds.portal_name_toast).replace(
                        "*^\$@_PORTAL_NAME_*^\$@",
                        account.portalName!!
                    )
                )
            )
        }
    }

    /**
     * Finishes the context when it is an activity.
     */
    class DismissActivityAction(val ctx: Context) : () -> Unit {
        override fun invoke() {
            // Non-activity contexts are left untouched.
            if (ctx is Activity) ctx.finish()
        }
    }

    /**
     * Finishes the context when it is an activity.
     */
    class FinishActivityAction(val ctx: Context) : () -> Unit {
        override fun invoke() {
            if (ctx is Activity) ctx.finish()
        }
    }

    /**
     * Switches to the account of the pair and opens the login for its portal.
     */
    class AccountSwitchAction(
        val pair: Ref.ObjectRef<Pair<String?, PortalModel?>?>,
        val ctx: Context,
        val accountIdHolder: Ref.ObjectRef<String?>
    ) : () -> Unit {
        override fun invoke() {
            // The pair and its account id must be set, since the !! throws before the state, toast
            // or login is touched.
            DeepLinkHandler.applyNavigationState(AccountScope.ACCOUNT to pair.element?.first!!)

            // An unknown account gives a null name, and the placeholder is then replaced by an
            // empty string.
            val name = AccountStore.findAccountById(pair.element?.first ?: "")?.accountName
            UiHelper.showShortToast(
                AppUtils().localizeString(ctx, ctx.getString(ResourceIds.account_name_toast).replace("*^\$@_ACCOUNT_NAME_*^\$@", name ?: ""))
            )

            // The portal id is null when the pair holds no PortalModel.
            DeepLinkHandler.openAccountSwitchLogin(ctx, accountIdHolder.element, pair.element?.second?.id)
        }
    }

    /**
     * Shows a toast with the portal name.
     */
    class PortalNameReplacer(val ctx: Context, val account: UserAccount) {

        suspend fun invokeTyped(scope: CoroutineScope) {
            UiHelper.showShortToast(
                AppUtils().localizeString(
                    ctx,
                    ctx.getString(ResourceIds.portal_name_toast).replace(
                        "*^\$@_PORTAL_NAME_*^\$@",
                        account.portalName!!
                    )
                )
            )
        }
    }

    /**
     * Switches to the given account, if any, and opens the login for its portal.
     */
    class AccountDetailsSwitchAction(
        val account: UserAccount?,
        private val ctx: Context,
        val portalUrlHolder: Ref.ObjectRef<String?>
    ) : () -> Unit {
        override fun invoke() {
            // A null account still switches, using an empty id and an empty name.
            DeepLinkHandler.applyNavigationState(AccountScope.ACCOUNT to (account?.accountId ?: ""))
            UiHelper.showShortToast(AppUtils().localizeString(ctx, ctx.getString(ResourceIds.account_name_toast).replace("*^\$@_ACCOUNT_NAME_*^\$@", account?.accountName ?: "")))
            DeepLinkHandler.openAccountSwitchLogin(ctx, portalUrlHolder.element, account?.portalId)
        }

    }

    /**
     * Switches to the given account and opens the login for the given portal.
     */
    class AccountPortalSwitchAction(
        private val account: UserAccount,
        private val ctx: Context,
        val portalUrlHolder: Ref.ObjectRef<String?>,
        val model: PortalModel
    ) : () -> Unit {

        override fun invoke() {
            // Both accountId and accountName must be non-null. A null accountName throws after the
            // navigation state has already switched, so the login never opens.
            DeepLinkHandler.applyNavigationState(AccountScope.ACCOUNT to account.accountId!!)
            UiHelper.showShortToast(AppUtils().localizeString(ctx, ctx.getString(ResourceIds.account_name_toast).replace("*^\$@_ACCOUNT_NAME_*^\$@", account.accountName!!)))
            DeepLinkHandler.openAccountSwitchLogin(ctx, portalUrlHolder.element, model.id)
        }

    }

    /**
     * Finishes the context when it is an activity.
     */
    class ClosePageAction(private val ctx: Context) : () -> Unit {
        override fun invoke() {
            if (ctx is Activity) ctx.finish()
        }
    }
}
