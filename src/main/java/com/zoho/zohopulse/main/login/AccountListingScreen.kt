/*
 * Shows the stored accounts in a Compose bottom sheet and lets the user switch to another account
 * or start adding one. onCreateView hosts AccountsBottomSheet in a ComposeView. That sheet draws a
 * header, the rows from AccountsList, and up to two add-account buttons chosen by feature flags.
 * AccountsList reads accounts and the current user id from AccountStore, back-fills the signed-in
 * SSO entry from AuthManager, and renders each entry through AccountItem. Tapping a switchable row
 * or an add button starts LoginActivity and then dismisses the sheet.
 */
package com.zoho.zohopulse.main.login

import app.portal.AccountScope
import app.portal.LoginMode
import app.portal.UserAccount
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import auth.AuthManager
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohopulse.R
import com.zoho.zohopulse.volley.AppController
import app.config.EditionChecks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppFonts
import app.util.AppUtils
import app.util.FeatureFlags
import app.util.TextUtils2
import app.util.isNotBlank

class AccountListingScreen : BottomSheetDialogFragment(), AccountManager2 {

    /**
     * Supplies the sheet style through getTheme, so the dialog takes the app's bottom sheet
     * appearance instead of the default one.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code rather than inflated. requireContext() needs the fragment
        // attached, which holds while onCreateView runs.
        return ComposeView(requireContext()).apply {
            setContent { AccountsBottomSheet() }
        }
    }

    /**
     * Lays out the sheet from top to bottom: drag handle, localized title, divider, account rows,
     * then the optional buttons. The outer clip rounds only the top corners, matching a sheet that
     * rises from the bottom edge.
     */
    @Composable
    fun AccountsBottomSheet() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            // Drag handle
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(32.dp, 4.dp)
                    .background(colorResource(id = R.color.gray_25), RoundedCornerShape(100.dp))
            )
            Text(
                text = AppUtils().localizeString(context, R.string.my_accounts)!!,
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontFamily = AppFonts.fontFamily,
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal,
                lineHeight = 24.sp,
                color = colorResource(id = R.color.gray_100)
            )
            Divider(color = colorResource(id = R.color.gray_25), thickness = 1.dp)
            AccountsList()
            // The SSO add button appears only for non-migrated editions. It opens LoginActivity
            // with addAccount set to true and addAccountTYPE set to "SSO", then dismisses the
            // sheet so it does not stay above the login screen.
            if (FeatureFlags.instance.isNonMigratedEdition()) {
                AddAccountButton(
                    modifier = Modifier.padding(start=16.dp, top = 4.dp,end=16.dp),
                    loginMode = LoginMode.SSO,
                    clickAction = {
                        val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                            putExtra("addAccount", true)
                            putExtra("addAccountTYPE", "SSO")
                        }
                        startActivity(intent)
                        dismiss()
                    }
                )
            }
            // The CLIENT button shows when getShowBanner is true. Its top padding is 16dp when the
            // SSO button sits above it and 4dp when it is the first button. For example, with both
            // flags on, the SSO button gets 4dp and this one gets 16dp, so the gap under the list
            // stays the same either way.
            if (FeatureFlags.instance.getShowBanner()) {
                AddAccountButton(
                    modifier = Modifier.padding( start=16.dp, top = if (FeatureFlags.instance.isNonMigratedEdition()) 16.dp else 4.dp,end=16.dp),
                    loginMode = LoginMode.CLIENT,
                    clickAction = {
                        val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                            putExtra("addAccount", true)
                            putExtra("addAccountTYPE", "CLIENT")
                        }
                        startActivity(intent)
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * Reads the stored accounts and the current user id on each composition, then renders one
     * AccountItem per entry in stored order.
     */
    @Composable
    fun AccountsList() {
        val accounts = AccountStore.loadAccounts()
        val currentUserId = AccountStore.currentUserId
        Column(modifier = Modifier
            .fillMaxWidth()) {
            // An entry matches the current user by zaid when zaid is present, and by userId
            // otherwise; only a matching SSO entry is back-filled. Example: zaid null, userId
            // "u1", currentUserId "u1", SSO mode gives a match. A null currentUserId never
            // matches.
            accounts.forEachIndexed { index, account ->
                if ((account.zaid ?: account.userId) != null && currentUserId.equals(account.zaid ?: account.userId) && account.loginMode == LoginMode.SSO)
                {
                    // Fill in missing details of the signed-in SSO account
                    if (account.displayName.isNullOrEmpty()  ||  account.ssoName.isNullOrEmpty()|| account.userId.isNullOrEmpty())
                    {
                        // If any of display name, SSO name or user id is empty, all three are
                        // overwritten from AuthManager.ssoUser() and the entry is saved back. The
                        // write happens during composition, each time the loaded entry is still
                        // incomplete.
                        account.displayName = AuthManager.ssoUser().displayName
                        account.ssoName = AuthManager.ssoUser().ssoName
                        account.userId = AuthManager.ssoUser().userId
                        AccountStore.saveAccount(account)
                    }
                }
                // Only the first row gets a 16dp top padding, which separates the list from the
                // divider. Every row gets 8dp below it.
                AccountItem(accountsModel = account, currentUserId =currentUserId, modifier = Modifier.padding( start = 16.dp, top = (if (index == 0) 16 else 0).dp,end=16.dp,bottom=8.dp))
            }
        }
    }

    /**
     * Draws one account row: avatar, name, subtitle and, for the current user, a marker icon.
     * Tapping the row switches to that account unless it is already the current one.
     */
    @Composable
    fun AccountItem(accountsModel: UserAccount, currentUserId:String?, modifier: Modifier = Modifier) {
        Row(
            modifier =modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .clickable {
                    // SSO entries are compared by userId and CLIENT entries by zaid, ignoring
                    // case. A null currentUserId makes every SSO or CLIENT entry switchable.
                    // Example: CLIENT mode, zaid "Z9", currentUserId "z9" counts as current, so
                    // the tap does nothing. Entries with any other login mode are never
                    // switchable.
                    val isNotCurrentUser =
                        (accountsModel.loginMode == LoginMode.SSO && (currentUserId == null || !currentUserId.equals(
                            accountsModel.userId, true
                        ))) || (accountsModel.loginMode == LoginMode.CLIENT && !(currentUserId != null && currentUserId.equals(
                            accountsModel.zaid, true
                        )))

                    if (isNotCurrentUser) {
                        // The switch runs on the main dispatcher in the fragment's lifecycleScope.
                        // dispatchAction receives the ACCOUNT scope paired with the same id used
                        // in the check above. LoginActivity then starts with CLEAR_TASK and
                        // NEW_TASK, which drops the existing task's activities. Finally the sheet
                        // is dismissed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            dispatchAction(
                                AccountScope.ACCOUNT to (if (accountsModel.loginMode == LoginMode.SSO) accountsModel.userId else accountsModel.zaid)!!
                            )
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LoginActivity::class.java
                                ).apply {
                                    addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                }
                            )
                            dismiss()
                        }
                    }
                },horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar source depends on isActive. An active account uses the value stored under
            // its userId; any other account uses a thumbnail URL built from its userId.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(
                    if (accountsModel.isActive()) {
                        AppUtils.getStoredValue(accountsModel.userId)
                    } else {
                        AppUtils.getThumbnailUrl2(accountsModel.userId)
                    }
                )
                .addHeader(
                    "Authorization",
                    "Zoho-oauthtoken ${AuthManager(LocalContext.current).fetchTokenSync(LocalContext.current)}"
                )
                .apply {
                    // Every request carries an Authorization header whose token comes from
                    // fetchTokenSync each time the row composes. When
                    // EditionChecks.isMmOrNmEdition() holds, the request also carries clientZaid
                    // and scopeID, each added only when its value is not blank.
                    if (EditionChecks.isMmOrNmEdition()) {
                        if (accountsModel.zaid.isNotBlank()) {
                            addHeader("clientZaid", accountsModel.zaid!!)
                        }
                        if (!TextUtils2.isBlank(AppController.getInstance().currentScopeId)) {
                            addHeader("scopeID", AppController.getInstance().currentScopeId)
                        }
                    }
                }
                .placeholder(R.drawable.userprofilethumbnailsample)
                .error(R.drawable.userprofilethumbnailsample)
                .build()

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar is clipped to a 36dp circle with a 1dp ring. The same sample drawable
                // is shown while the image loads and when loading fails.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = accountsModel.displayName,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .border(1.dp, colorResource(id = R.color.primary_100), CircleShape),
                )
                Column(
                    modifier = Modifier
                        .padding(start=8.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        accountsModel.displayName ?: "",
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.gray_75),
                        fontFamily = AppFonts.fontFamily,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The subtitle depends on the login mode. SSO accounts show ssoName. CLIENT
                    // accounts show clientDomain joined by a hyphen to a localized label, so the
                    // domain "acme" gives "acme-" followed by that label. Anything else shows
                    // empty text.
                    Text(
                        if (accountsModel.ssoName.isNotBlank() && accountsModel.loginMode == LoginMode.SSO) {
                            accountsModel.ssoName ?: ""
                        } else if (accountsModel.loginMode == LoginMode.CLIENT && accountsModel.clientDomain.isNotBlank()) {
                            (accountsModel.clientDomain ?: "") + "-" +
                                    AppUtils().localizeString(
                                        context,
                                        R.string.ci_content_1
                                    )
                        } else {
                            ""
                        },
                        color = colorResource(id = R.color.gray_50),
                        fontSize = 11.sp,
                        lineHeight = 16.sp,
                        fontFamily = AppFonts.fontFamily,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // The marker compares currentUserId against either userId or zaid with case-sensitive
            // equals, whatever the login mode.
            if (accountsModel.userId.equals(currentUserId) || accountsModel.zaid.equals(currentUserId)) {
                val tintColor = Color(ContextCompat.getColor(LocalContext.current, R.color.primary_25))
                Box(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(id = R.drawable.current_user_icon),
                        contentDescription = "Current User",
                        colorFilter = ColorFilter.tint(tintColor)
                    )
                }
            }
        }
    }

    /**
     * Full-width pill button whose icon and label come from loginMode. SSO uses the add icon and
     * the addAccount text; any other mode uses the check icon and the ci_login_europe text.
     */
    @Composable
    fun AddAccountButton(
        modifier: Modifier = Modifier,
        loginMode: LoginMode = LoginMode.SSO,
        clickAction: () -> Unit
    ) {
        OutlinedButton(
            onClick = { clickAction() },
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.dp, colorResource(id = R.color.primary_25)),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(id = R.color.account_button_background)
            ),
            contentPadding = PaddingValues(vertical = 9.dp)
        ) {
            val buttonIcon = painterResource(
                id = if (loginMode == LoginMode.SSO) R.drawable.addicon else R.drawable.checkicon
            )
            // The icon tint is read through requireContext(), so the button must compose while the
            // fragment is attached.
            Icon(
                painter = buttonIcon,
                contentDescription = loginMode.name,
                modifier = Modifier.padding(end = 8.dp),
                tint = Color(ContextCompat.getColor(requireContext(), R.color.primary_25))
            )

            val buttonText = if (loginMode == LoginMode.SSO) {
                stringResource(R.string.addAccount)
            } else {
                stringResource(R.string.ci_login_europe)
            }
            Text(
                buttonText,
                color = colorResource(id = R.color.primary_25),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.15.em,
                fontFamily = AppFonts.fontFamily,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
