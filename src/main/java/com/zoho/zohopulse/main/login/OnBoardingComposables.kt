/*
 * Builds the Compose screens of the onboarding and login flow: a get-started screen, a login-type
 * chooser, a portal URL entry screen and a network description, plus the shared buttons, text
 * field, progress button and avatar they are made from. The screens do not navigate on their own.
 * They report choices upward by emitting into MutableSharedFlows, writing the MutableStateFlow
 * that holds the portal URL, setting a MutableState<GetStartedStep>, or calling plain callbacks.
 * Most button callbacks carry a Boolean? flag, set by CommunityButton, which the screens pair with
 * the URL or account they emit. Which buttons appear and what they emit depends on
 * EditionChecks.isDirectPortalLogin(), read each time the UI composes.
 */
package com.zoho.zohopulse.main.login

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.zoho.zohopulse.main.login.CampfireGetStartedFragment.GetStartedStep
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.dashboard2.AnalyticsTracker
import app.config.EditionChecks
import permission.PermissionUtils
import app.portal.LoginMode
import app.portal.UserAccount
import com.zoho.zohopulse.R
import scanner.ScanQrCodeContract
import theme.AppFonts
import app.util.AppUtils
import app.util.UiHelper as KeyboardUtils
import app.util.isValidUrl
import app.util.nonScaledSp

/**
 * Full-width, pill-shaped primary button with zero elevation in every state, so it stays flat when
 * pressed, focused, hovered or disabled. The callback receives only true or false, never null.
 * When hideIcon is false, iconRes must be a real drawable id, because painterResource is called
 * with it. The default of -1 only works while the icon stays hidden.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun CommunityButton(
    modifier: Modifier,
    text: String,
    fontWeight: FontWeight = FontWeight.Normal,
    hideIcon: Boolean = true,
    onClick: ((Boolean?) -> Unit)?,
    iconRes: Int = -1
) {
    // The Button's own onClick passes false, the same as the combinedClickable's onClick, so a
    // plain tap never reports true.
    Button(
        onClick = { onClick?.invoke(false) },
        modifier = modifier
            .fillMaxWidth()
            // A long press reports true, a normal click reports false
            .combinedClickable(
                onLongClick = { onClick?.invoke(true) },
                onClick = { onClick?.invoke(false) }
            ),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.primary_button),
            contentColor = colorResource(R.color.primary_button_text)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // The icon sits before the label with an 8dp gap. Its tint is read through ContextCompat
        // so that it matches the label's primary_button_text color.
        if (!hideIcon) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = text,
                modifier = Modifier.padding(end = 8.dp),
                tint = Color(ContextCompat.getColor(LocalContext.current, R.color.primary_button_text))
            )
        }
        Text(
            text = text,
            color = colorResource(R.color.primary_button_text),
            fontWeight = fontWeight,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Stacks the logo and title block above the get-started button and passes both flows down
 * unchanged. The bottom part decides which flow receives the tap.
 */
@Composable
fun CommunityGetStartedScreen(
    modifier: Modifier,
    onNavigateToLoginType: MutableSharedFlow<Boolean>,
    onDirectPortalClicked: MutableSharedFlow<Pair<String, Boolean>>
) {
    Column(modifier = modifier) {
        // The caller's modifier is applied to the Column and again, with extra padding, to the
        // center part, so any padding or size it carries applies at both levels.
        GetStartedCenterPart(modifier = modifier.padding(top = 48.dp).fillMaxWidth())
        // A fresh Modifier is used here instead, so the button gets only these fixed insets: 20dp
        // at the sides, 32dp above and 64dp below.
        GetStartedBottomPart(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 32.dp,
                end = 20.dp,
                bottom = 64.dp
            ),
            onNavigateCampfire = onNavigateToLoginType,
            onDirectPortalClicked = onDirectPortalClicked
        )
    }
}

/**
 * Login-type chooser. It turns the chooser's three callbacks into flow emissions or a step change.
 * tryEmit never suspends, and its Boolean result is ignored here. Whether an emission is delivered
 * therefore depends on how the caller created the flows.
 */
@Composable
fun CommunityLoginTypeScreen(
    modifier: Modifier,
    onHostClicked: MutableSharedFlow<Pair<UserAccount?, Boolean>>,
    onDirectPortalClicked: MutableSharedFlow<Pair<String, Boolean>>,
    currentState: MutableState<GetStartedStep>
) {
    Column(modifier = modifier) {
        // An SSO choice emits a new UserAccount(LoginMode.SSO) paired with the long-press flag.
        // The network choice ignores its flag and moves currentState to PORTAL_URL. A proceed
        // emits the direct_portal_url string resource paired with the flag.
        LoginTypeCenterPart(
            modifier = Modifier.padding(top = 50.dp).fillMaxWidth(),
            onLoginType = { onHostClicked.tryEmit(UserAccount(LoginMode.SSO) to it) },
            onNetworkClick = { currentState.value = GetStartedStep.PORTAL_URL },
            onProceed = {
                onDirectPortalClicked.tryEmit(
                    AppController.getInstance().getString(R.string.direct_portal_url) to it
                )
            }
        )
    }
}

/**
 * Outlined counterpart of CommunityButton. It has a white fill, a 1dp primary-colored border and
 * primary-colored text. It has no long-press handling.
 */
@Composable
fun CommunityOutlinedButton(
    modifier: Modifier,
    text: String,
    onClick: ((Boolean?) -> Unit)?,
    iconRes: Int? = null,
    hideIcon: Boolean = true
) {
    // Every click invokes the callback with null. Callers that read the flag must treat null
    // themselves, as with "it ?: false".
    OutlinedButton(
        onClick = { onClick?.invoke(null) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        border = BorderStroke(1.dp, colorResource(R.color.primary_button)),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // Both checks must pass before the icon is drawn, so a null iconRes quietly shows the text
        // alone even when hideIcon is false.
        if (!hideIcon) {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = text,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = Color(ContextCompat.getColor(LocalContext.current, R.color.primary_button))
                )
            }
        }
        Text(
            text = text,
            color = colorResource(R.color.primary_button),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Portal URL screen. Every keystroke is written straight into clientUrl, so the flow always holds
 * the latest text. onProceed and showProgress are passed through to the center part unchanged.
 */
@Composable
fun CommunityPortalURLScreen(
    modifier: Modifier,
    clientUrl: MutableStateFlow<String>,
    onProceed: (Boolean) -> Unit,
    showProgress: Boolean
) {
    Column(modifier = modifier) {
        PortalURLCenterPart(
            clientUrl = clientUrl,
            modifier = Modifier.padding(top = 50.dp).fillMaxWidth(),
            onUrlTyped = { text -> clientUrl.value = text },
            onProceed = { onProceed(it) },
            showProgress = showProgress
        )
    }
}

/**
 * Single-line text field built on BasicTextField with a Material decoration. The caller supplies
 * the text color, font size, placeholder and keyboard behavior.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CustomTextField(
    text: String = "",
    modifier: Modifier = Modifier,
    onValueChange: ((String) -> Unit)? = null,
    placeholder: @Composable () -> Unit,
    fontSize: TextUnit = MaterialTheme.typography.bodyLarge.fontSize,
    textColor: Color,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) {
    // text seeds this state, and a new text argument resets it.
    // rememberSaveable keeps the typed value across configuration changes.
    var inputText by rememberSaveable(text) { mutableStateOf(text) }
    // Shared by the DecorationBox and its ContainerBox so that both read the same interaction
    // state.
    val interactionSource = remember { MutableInteractionSource() }
    // The local state is updated before the callback runs, so the field shows the new character
    // even when onValueChange is null. The focused and unfocused colors below are identical, so
    // focus does not change the field's look.
    BasicTextField(
        value = inputText,
        onValueChange = {
            inputText = it
            onValueChange?.invoke(it)
        },
        modifier = modifier,
        textStyle = LocalTextStyle.current.copy(color = textColor, fontSize = fontSize),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(colorResource(R.color.text_field_text)),
        decorationBox = { innerTextField ->
            val colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(R.color.text_field_background),
                unfocusedContainerColor = colorResource(R.color.text_field_background),
                focusedIndicatorColor = colorResource(R.color.text_field_indicator),
                unfocusedIndicatorColor = colorResource(R.color.text_field_indicator)
            )
            TextFieldDefaults.DecorationBox(
                value = inputText,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = placeholder,
                colors = colors,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                container = {
                    TextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = colors
                    )
                }
            )
        }
    )
}

/**
 * Get-started button. The direct portal edition emits the direct_portal_url resource paired with
 * the flag. Every other edition emits only the flag into onNavigateCampfire.
 */
@Composable
fun GetStartedBottomPart(
    modifier: Modifier = Modifier,
    onNavigateCampfire: MutableSharedFlow<Boolean>,
    onDirectPortalClicked: MutableSharedFlow<Pair<String, Boolean>>
) {
    // Only onClick emits, so a tap produces a single emission for the current edition.
    val buttonModifier = modifier
    // The label is read through AppUtils rather than stringResource.
    val s = AppUtils().getString(LocalContext.current, R.string.get_started)
    CommunityButton(
        modifier = buttonModifier,
        text = s,
        fontWeight = FontWeight.Bold,
        onClick = {
            if (EditionChecks.isDirectPortalLogin()) {
                // CommunityButton passes only true or false, so "it ?: false" only matters if the
                // callback is invoked from elsewhere with null.
                onDirectPortalClicked.tryEmit(
                    AppController.getInstance().getString(R.string.direct_portal_url) to (it ?: false)
                )
            } else {
                // A long press reaches the collector as true and a plain tap as false.
                onNavigateCampfire.tryEmit(it ?: false)
            }
        }
    )
}

/**
 * Centered logo, title and subtitle. The get_started string serves as the logo's content
 * description. All three strings are read through AppUtils.
 */
@Composable
fun GetStartedCenterPart(modifier: Modifier) {
    // This 16dp vertical padding adds to whatever the caller passed. From
    // CommunityGetStartedScreen that is 48dp at the top plus 16dp, giving 64dp above the logo.
    val modifier2 = modifier.padding(vertical = 16.dp)
    val horizontalAlignment = Alignment.CenterHorizontally
    Column(modifier = modifier2, horizontalAlignment = horizontalAlignment) {
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = AppUtils().getString(LocalContext.current, R.string.get_started)
        )
        val title = AppUtils().getString(LocalContext.current, R.string.get_started_title)
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.title_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        val subtitle = AppUtils().getString(LocalContext.current, R.string.get_started_subtitle)
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.subtitle_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Lists the login choices for the current edition. All three callbacks are optional, and a null
 * callback makes its button do nothing.
 */
@Composable
fun LoginTypeCenterPart(
    modifier: Modifier,
    onLoginType: ((Boolean) -> Unit)? = null,
    onNetworkClick: ((Boolean) -> Unit)? = null,
    onProceed: ((Boolean) -> Unit)?
) {
    val horizontalAlignment = Alignment.CenterHorizontally
    Column(modifier = modifier, horizontalAlignment = horizontalAlignment) {
        Text(
            text = stringResource(R.string.login_type_title),
            color = colorResource(R.color.title_text),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.login_type_subtitle),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.subtitle_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // This is attached only to the second button in the direct portal edition. There a tap
        // calls onProceed once, from the click.
        val directPortalModifier: Modifier = Modifier
        // The SSO button only exists outside the direct portal edition. There the screen shows two
        // buttons, SSO and portal URL. In the direct portal edition it shows one.
        if (!EditionChecks.isDirectPortalLogin()) {
            // A tap reports once, through the click.
            CommunityButton(
                modifier = Modifier
                    .padding(start = 8.dp, top = 32.dp, end = 8.dp),
                text = stringResource(R.string.sso_login),
                hideIcon = false,
                onClick = { onLoginType?.invoke(it ?: false) },
                iconRes = R.drawable.ic_sso_login
            )
        }
        // The second button always shows the portal icon. Only its label changes with the edition.
        val secondText = if (!EditionChecks.isDirectPortalLogin()) {
            stringResource(R.string.portal_url_login)
        } else {
            stringResource(R.string.direct_portal_login)
        }
        // The edition check runs again inside the click, at tap time. The label and the action are
        // therefore chosen by the same test.
        CommunityButton(
            modifier = Modifier
                .then(if (EditionChecks.isDirectPortalLogin()) directPortalModifier else Modifier)
                .padding(start = 8.dp, top = 24.dp, end = 8.dp),
            text = secondText,
            hideIcon = false,
            onClick = {
                if (!EditionChecks.isDirectPortalLogin()) {
                    // Outside the direct portal edition the tap leads to URL entry. Inside it, the
                    // tap goes straight to onProceed with the flag.
                    onNetworkClick?.invoke(it ?: false)
                } else {
                    onProceed?.invoke(it ?: false)
                }
            },
            iconRes = R.drawable.ic_portal_login
        )
    }
}

/**
 * Describes a network named scopeName and offers two actions. The texts and the button styles
 * depend on isOrg.
 */
@Composable
fun NetworkTypeCenterPart(
    modifier: Modifier,
    scopeName: String,
    isOrg: Boolean,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The two branches run in opposite order. For an org, the placeholder token is replaced with
    // scopeName first and the result goes through getStringModule. Otherwise the template goes
    // through getStringModule first and the replacement follows.
    val subtitle = if (isOrg) {
        val template = AppUtils().getString(context, R.string.network_org_description)
        AppUtils().getStringModule(context, template.replace("*^\$@_NETWORK_NAME_*^\$@", scopeName))
    } else {
        val template = AppUtils().getStringModule(context, AppUtils().getString(context, R.string.network_description))
        template.replace("*^\$@_NETWORK_NAME_*^\$@", scopeName)
    }
    // The same isOrg choice picks between the org and the plain string resources for both button
    // labels.
    val primaryText = if (isOrg) {
        AppUtils().getString(context, R.string.network_org_primary)
    } else {
        AppUtils().getString(context, R.string.network_primary)
    }
    val secondaryText = if (isOrg) {
        AppUtils().getString(context, R.string.network_org_secondary)
    } else {
        AppUtils().getString(context, R.string.network_secondary)
    }

    val horizontalAlignment = Alignment.CenterHorizontally
    Column(modifier = modifier, horizontalAlignment = horizontalAlignment) {
        Text(
            text = scopeName,
            color = colorResource(R.color.title_text),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.subtitle_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // For an org, the primary button records the join in analytics and then runs
        // onPrimaryClick. Otherwise the filled button labeled with primaryText runs
        // onSecondaryClick.
        CommunityButton(
            modifier = Modifier.padding(start = 8.dp, top = 32.dp, end = 8.dp),
            text = primaryText,
            onClick = {
                if (isOrg) {
                    // The analytics call runs even when onPrimaryClick is null.
                    AnalyticsTracker.trackNetworkJoin()
                    onPrimaryClick?.invoke()
                } else {
                    onSecondaryClick?.invoke()
                }
            }
        )
        // For an org, the second action is an outlined button. Otherwise it is a second filled
        // button, and it runs onPrimaryClick. In the non-org case the two callbacks are crossed
        // relative to the labels.
        if (isOrg) {
            CommunityOutlinedButton(
                modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp),
                text = secondaryText,
                onClick = { onSecondaryClick?.invoke() }
            )
        } else {
            CommunityButton(
                modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp),
                text = secondaryText,
                onClick = { onPrimaryClick?.invoke() }
            )
        }
    }
}

/**
 * Portal URL entry. Typing, a QR scan and the Done key all feed the same clientUrl flow, and the
 * Done key and the proceed button call onProceed(false).
 */
@Composable
fun PortalURLCenterPart(
    clientUrl: MutableStateFlow<String>,
    modifier: Modifier = Modifier,
    onUrlTyped: (String) -> Unit,
    onProceed: (Boolean) -> Unit,
    showProgress: Boolean
) {
    // This follows clientUrl, so the field shows later writes to it, including a scanned URL.
    val portalUrl by clientUrl.collectAsState()
    val context = LocalContext.current
    // A null result or one that fails isValidUrl is dropped without any message. A valid URL is
    // stored before onProceed runs, so a handler that reads clientUrl sees the scanned value.
    val scanLauncher = rememberLauncherForActivityResult(ScanQrCodeContract()) { result ->
        if (result != null) {
            if (isValidUrl(result)) {
                clientUrl.value = result
                onProceed(false)
            }
        }
    }
    // Used only when the camera permission has to be asked for at runtime. A grant starts the
    // scanner at once. A denial shows a long toast and no scan.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            scanLauncher.launch(Unit)
        } else {
            Toast.makeText(context, context.getString(R.string.camera_permission_denied), Toast.LENGTH_LONG).show()
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.portal_url_title),
            color = colorResource(R.color.title_text),
            style = MaterialTheme.typography.titleLarge
        )
        val innerContext = LocalContext.current
        // Typing forms a loop. For example, typing "a" sets inputText to "a", onUrlTyped writes
        // "a" to clientUrl, and portalUrl recomposes to "a". The new text key then reseeds the
        // field with the same "a". A scan writes clientUrl directly and replaces the field's
        // contents the same way.
        CustomTextField(
            text = portalUrl,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            onValueChange = onUrlTyped,
            placeholder = {},
            fontSize = 16.sp,
            textColor = colorResource(R.color.text_field_text),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                if (innerContext is Activity) {
                    // The keyboard is hidden only when the context is an Activity.
                    // onProceed(false) runs either way.
                    KeyboardUtils.hideKeyboard(innerContext)
                }
                onProceed(false)
            })
        )

        // showProgress passes straight through, so the caller controls the spinner while its
        // proceed work runs.
        ProgressButton(
            text = stringResource(R.string.proceed),
            onProceed = { onProceed(it) },
            showProgress = showProgress
        )
        // Explanatory hint under the button. Its size goes through nonScaledSp, while letter
        // spacing and line height stay in plain sp.
        Text(
            text = stringResource(R.string.portal_url_hint),
            modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
            color = colorResource(R.color.subtitle_text),
            fontSize = nonScaledSp(16.sp),
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 18.sp
        )
        // The camera permission is requested by name. PermissionUtils receives a lambda that
        // starts the scan and the permission launcher, so both the already-granted path and the
        // ask path can end in the scanner.
        CommunityOutlinedButton(
            modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp),
            text = AppUtils().getString(innerContext, R.string.scan_qr_code),
            onClick = {
                if (innerContext is Activity) {
                    // The keyboard is hidden first so it does not stay over the camera screen.
                    KeyboardUtils.hideKeyboard(innerContext)
                }
                PermissionUtils.requestPermission(
                    innerContext,
                    "android.permission.CAMERA",
                    { scanLauncher.launch(Unit) },
                    permissionLauncher
                )
            },
            iconRes = R.drawable.ic_qr_code,
            hideIcon = false
        )
    }
}

/**
 * Pill-shaped proceed button that shows a spinner while showProgress is true. It always reports
 * false, with no long-press path. The label is always the proceed string resource.
 */
@Composable
fun ProgressButton(
    text: String,
    onProceed: (Boolean) -> Unit,
    showProgress: Boolean
) {
    val isEnabled = remember { mutableStateOf(true) }
    // The click calls onProceed(false), so a single tap reports once.
    Button(
        onClick = { onProceed(false) },
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 24.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.primary_button),
            contentColor = colorResource(R.color.primary_button_text)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        Row {
            // The 14dp spinner replaces the label, which keeps the button's height close to its
            // text state. The button stays enabled, so taps during progress still call onProceed.
            if (showProgress) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically)
                        .size(14.dp),
                    color = colorResource(R.color.primary_button_text),
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = stringResource(R.string.proceed),
                    color = colorResource(R.color.primary_button_text),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * Circular avatar showing short text. size is in dp, so size 40 gives a 40dp circle. Both colors
 * are resource ids resolved through colorResource.
 */
@Composable
fun TextAvatar(modifier: Modifier, size: Int, backgroundColor: Int, borderColor: Int, text: String) {
    // The clip comes before the background, so the fill is round. The 2dp border is drawn along
    // the same CircleShape inside the size.
    val boxModifier = modifier
        .size(size.dp)
        .clip(CircleShape)
        .background(colorResource(backgroundColor))
        .border(2.dp, colorResource(borderColor), CircleShape)
    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        // The 26sp text size is fixed and does not follow size, so small avatars can crop longer
        // text.
        Text(
            text = text,
            color = colorResource(R.color.avatar_text),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Centered row holding only the app icon. appName serves as the icon's content description and is
 * not shown as text.
 */
@Composable
fun TopPart(modifier: Modifier = Modifier, appName: String, icon: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(icon), contentDescription = appName)
    }
}

// Reports the position of every press on the element to onTap
private fun pointerInputAction(
    modifier: Modifier,
    key: Any?,
    onTap: (Offset) -> Unit
): Modifier {
    // The pointerInput block restarts whenever key changes, so onTap captured from an older
    // composition stays in use until the key differs.
    val modifier1 = modifier.pointerInput(key) {
        awaitEachGesture {
            // requireUnconsumed = false means the press is reported even when a child has already
            // consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            // Only the first down of each gesture is reported. Moves and the release are not
            // awaited, and awaitEachGesture then waits for the next gesture.
            onTap(down.position)
        }
    }
    return modifier1
}
