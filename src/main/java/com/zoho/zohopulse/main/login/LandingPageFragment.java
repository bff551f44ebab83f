/*
 * Shows a sign-in or sign-up web page in a WebView placed inside a Compose layout, and turns
 * navigation to sign-in or sign-up URLs into events for the caller. Companion.create copies the
 * account, the two shared flows and the start flags into fields. onCreateView builds a column with
 * a back-arrow row above setLandingPage, whose WebView picks its first URL from those fields.
 * Requests the page makes pass through LandingWebViewClient, which asks handleNavigation whether
 * the URL is a sign-in or sign-up link. On a match a (UserAccount, false) pair goes out on the
 * matching flow and the activity's fragment back stack is popped; cookies are wiped when the
 * fragment is destroyed.
 */
package com.zoho.zohopulse.main.login;

import app.portal.UserAccount;
import app.portal.LoginMode;

import app.util.AppUtils;
import app.util.FunctionExtensionsKt;
import app.util.LogUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import androidx.compose.material.MaterialThemeKt;

import kotlin.TuplesKt;
import kotlin.Unit;

import app.databinding.ComposeProgressBinding;

import ui.style.ComposeCalls;
import ui.style.ComposeCalls2;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.graphics.ColorKt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import com.zoho.zohopulse.R;

import app.network3.PulseApi;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Shows a landing page inside a WebView.
 * It carries the info about whether it is signIn or signUp page
 * and forwards the sign-in and sign-up callbacks.
 */
public final class LandingPageFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    public static final int DEFAULT_SPACING = 8;

    /**
     * Receives a (UserAccount, false) pair when a "/signin" URL, or a pconfirm request without a
     * digest, is seen. create replaces it with the caller's flow, so the constructor's default
     * only serves a fragment built without create.
     */
    private MutableSharedFlow onSignInClicked;
    /**
     * Receives a (UserAccount, false) pair when a URL containing "/signup" is seen, except the
     * exact baseUrl + "/signup" page this fragment loads itself.
     */
    private MutableSharedFlow onSignUpClicked;
    /**
     * When true and no sign-up was requested, the WebView opens fallbackUrl instead of baseUrl.
     */
    private boolean ssoEnabled;
    /**
     * Loaded when SSO is on, or when baseUrl is blank; in the second case it is first offered to
     * handleNavigation and loaded only if that returns false.
     */
    private String fallbackUrl;

    public final UserAccount getClientConfig() {
        return this.clientConfig;
    }

    /**
     * Account of the known client. When non-null, it is the account emitted for every matched URL,
     * whatever that URL's host is.
     */
    private UserAccount clientConfig;

    /**
     * Assigned by the AndroidView factory in setLandingPage when the WebView is created.
     */
    private WebView webView;

    /**
     * Taken from the client account in create. It is the normal start page and the prefix of the
     * one sign-up URL that handleNavigation lets load.
     */
    private String baseUrl;

    /**
     * Throws Kotlin's uninitialized-property exception until setBinding has run in onCreateView,
     * so onPageFinished and the layout code depend on that order; the trailing return is never
     * reached.
     */
    public final ComposeProgressBinding getBinding() {
        ComposeProgressBinding composeProgressBinding = this.binding;
        if (composeProgressBinding != null) {
            return composeProgressBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("databinding");
        return null;
    }

    public ComposeProgressBinding binding;


    /**
     * Set at creation. When true, the first page is baseUrl + "/signup", and the SSO and fallback
     * choices are ignored.
     */
    private boolean signUpRequested;

    /**
     * Static route to the private handleNavigation, used by the WebView client and by the WebView
     * update callback.
     */
    public static final boolean access$shouldHandleUri(LandingPageFragment landingPageFragment, Uri uri) {
        return landingPageFragment.handleNavigation(uri);
    }

    /**
     * The default flows replay the last value to late collectors (replay 1) and have no extra
     * buffer; create normally replaces both.
     */
    public LandingPageFragment() {
        this.onSignInClicked = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        this.onSignUpClicked = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    }

    /**
     * A null host never matches. The parsed host must equal the pattern's domain (its leading dot
     * dropped) or end with it after a dot; user info and port are not part of the host.
     */
    private boolean matchesHost(Uri uri, String host) {
        String domain = StringsKt.removePrefix(host, (CharSequence) ".");
        return uri.getHost() != null && (Intrinsics.areEqual(uri.getHost(), domain) || StringsKt.endsWith(uri.getHost(), "." + domain, false));
    }


    /**
     * Decides whether a URL is a sign-in or sign-up link. If it is, the method emits it with an
     * account and returns true so the caller closes or skips the page; false lets the WebView load
     * it. The account is clientConfig whenever that is set; only without it does the host decide
     * between a CLIENT account rooted at the URL's origin and a bare SSO account. Any exception is
     * logged and counts as no match.
     */
    private boolean handleNavigation(Uri uri) {
        UserAccount userAccount;
        if (uri == null) {
            return false;
        }
        try {
            if (Intrinsics.areEqual(uri.toString(), this.baseUrl + "/signup")) {
                return false;
            }
            // The not-null check throws if the pattern lookup yields null; the catch below turns
            // that into a logged false.
            String localizedHost = new AppUtils().localizeModuleNames(AppController.getInstance(), R.string.client_domain_pattern);
            Intrinsics.checkNotNullExpressionValue(localizedHost, "getString(...)");
            // The "*" wildcards are stripped and the rest is matched against the URL's host. For
            // example, a pattern "*.host" matches "host" and "a.host". The client pattern is
            // tried first, then the alternate one; any other host falls back to an SSO account.
            if (matchesHost(uri, StringsKt.replace(localizedHost, "*", "", false))) {
                UserAccount userAccount2 = this.clientConfig;
                if (userAccount2 == null) {
                    String authority = uri.getAuthority();
                    userAccount2 = new UserAccount(LoginMode.CLIENT, null, null, null, null, null, null, null, null, uri.getScheme() + "://" + (authority != null ? authority : ""), null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null);
                }
                userAccount = userAccount2;
            } else {
                // The alternate domain pattern gets the same handling, and it is checked only when
                // the client pattern missed.
                String localizedHost2 = new AppUtils().localizeModuleNames(AppController.getInstance(), R.string.alternate_domain_pattern);
                Intrinsics.checkNotNullExpressionValue(localizedHost2, "getString(...)");
                if (matchesHost(uri, StringsKt.replace(localizedHost2, "*", "", false))) {
                    UserAccount userAccount3 = this.clientConfig;
                    if (userAccount3 == null) {
                        String authority = uri.getAuthority();
                        userAccount3 = new UserAccount(LoginMode.CLIENT, null, null, null, null, null, null, null, null, uri.getScheme() + "://" + (authority != null ? authority : ""), null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null);
                    }
                    userAccount = userAccount3;
                } else {
                    // No pattern matched. The configured account is still used if present;
                    // otherwise an SSO account with null fields and a false flag is used.
                    userAccount = this.clientConfig;
                    if (userAccount == null) {
                        userAccount = new UserAccount(LoginMode.SSO, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null);
                    }
                }
            }

            // These are substring tests on the whole URL string, so a match in the path, query or
            // fragment counts. "/signin" is tested first, so a URL holding both goes to sign-in.
            // The result of tryEmit is ignored, so an emission that would have to suspend is
            // dropped.
            if (StringsKt.contains((CharSequence) uri.toString(), (CharSequence) "/signin", false)) {
                this.onSignInClicked.tryEmit(TuplesKt.to(userAccount, Boolean.FALSE));
                return true;
            }
            if (StringsKt.contains((CharSequence) uri.toString(), (CharSequence) "/signup", false)) {
                this.onSignUpClicked.tryEmit(TuplesKt.to(userAccount, Boolean.FALSE));
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * handleNavigation and the WebView client read this field when they emit, so the flow set here
     * must be the one the caller collects.
     */
    public final void setOnSignInClicked(MutableSharedFlow sharedFlow) {
        Intrinsics.checkNotNullParameter(sharedFlow, "<set-?>");
        this.onSignInClicked = sharedFlow;
    }

    public final void setOnSignUpClicked(MutableSharedFlow sharedFlow) {
        Intrinsics.checkNotNullParameter(sharedFlow, "<set-?>");
        this.onSignUpClicked = sharedFlow;
    }

    public final void setSsoEnabled(boolean ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
    }

    public final void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public final void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated binding is cast to ComposeProgressBinding; it must expose composeView and
        // progressBar, and onPageFinished hides progressBar.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_landing_page, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding((ComposeProgressBinding) inflate);
        ComposeView composeView = getBinding().composeView;
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so the
        // fragment's view lifecycle governs the Compose content and its WebView.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1098680574, true, new Function2() {

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                // Skips re-running the body when Compose reports nothing changed and the composer
                // allows skipping.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1098680574, i, -1, "com.zoho.zohopulse.main.login.LandingPageFragment.onCreateView.<anonymous>.<anonymous> (LandingPageFragment.kt:73)");
                }
                // The whole screen is wrapped in MaterialTheme with its default theme values.
                MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.composableLambda(composer, 475814318, true, new Function2() {

                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        invoke((Composer) obj, ((Number) obj2).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Composer composer2, int i2) {
                        if ((i2 & 11) == 2 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(475814318, i2, -1, "com.zoho.zohopulse.main.login.LandingPageFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (LandingPageFragment.kt:74)");
                        }

                        // The white background color is resolved through the Context taken from
                        // the composition, so it follows the current resources.
                        long color = ColorKt.Color(ContextCompat.getColor(composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()), R.color.colorWhiteHF));
                        Modifier background$default = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), color);
                        final LandingPageFragment landingPageFragment = LandingPageFragment.this;
                        // Opens the Column, a full-size node aligned to top and start. Each start
                        // call is closed, in reverse order, by the end calls after setLandingPage;
                        // a mismatch breaks the composer's group bookkeeping.
                        composer2.startReplaceableGroup(-483455358);
                        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                        composer2.startReplaceableGroup(-1323940314);
                        int currentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                        CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                        final Function0 constructor = companion.getConstructor();
                        Function3 materializerOf = LayoutKt.materializerOf(background$default);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        // A node is created only on first insertion. On recomposition the existing
                        // node is reused and only changed properties are applied.
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        ComposeCalls.updaterSet(updater, columnMeasurePolicy, companion.getSetMeasurePolicy());
                        ComposeCalls.updaterSet(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
                        // The composite key hash is written to the node only when inserting or
                        // when it differs from the remembered value.
                        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentKeyHash))) {
                            updater.updateRememberedValue(Integer.valueOf(currentKeyHash));
                            updater.apply(Integer.valueOf(currentKeyHash), setCompositeKeyHash);
                        }
                        materializerOf.invoke(ComposeCalls.skippableUpdater(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

                        // Toolbar row, 56dp high, with its children centered vertically.
                        Modifier rowModifier = ComposeCalls.height(Modifier.Companion, ComposeCalls.dp(56));
                        final Function0 onBackClick = new Function0() {
                            @Override
                            public Object invoke() {
                                // Hands off to the activity's back handling rather than popping
                                // this fragment directly.
                                landingPageFragment.requireActivity().onBackPressed();
                                return Unit.INSTANCE;
                            }
                        };
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        composer2.startReplaceableGroup(693286680);
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer2, 48);
                        composer2.startReplaceableGroup(-1323940314);
                        int currentKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                        CompositionLocalMap currentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                        Function0 constructor2 = companion2.getConstructor();
                        Function3 materializerOf2 = LayoutKt.materializerOf(rowModifier);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor2);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater2 = composer2;
                        ComposeCalls.updaterSet(updater2, rowMeasurePolicy, companion2.getSetMeasurePolicy());
                        ComposeCalls.updaterSet(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash2 = companion2.getSetCompositeKeyHash();
                        if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), Integer.valueOf(currentKeyHash2))) {
                            updater2.updateRememberedValue(Integer.valueOf(currentKeyHash2));
                            updater2.apply(Integer.valueOf(currentKeyHash2), setCompositeKeyHash2);
                        }
                        materializerOf2.invoke(ComposeCalls.skippableUpdater(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                        Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_back, composer2, 0);
                        // Back icon from ic_back, with the localized "back" description and
                        // colorBlack1 tint. The click area starts 12dp from the row's start and
                        // adds 8dp of padding on each side inside it, so the tap target is larger
                        // than the drawn icon.
                        ComposeCalls2.Material3Icon(painterResource, landingPageFragment.getString(R.string.back), ComposeCalls.padding(ComposeCalls2.clickable(ComposeCalls.padding4(Modifier.Companion, ComposeCalls.dp(12), ComposeCalls.dp(0), ComposeCalls.dp(0), ComposeCalls.dp(0)), onBackClick), ComposeCalls.dp(8)), ColorResources_androidKt.colorResource(R.color.colorBlack1, composer2, 0), composer2, 8, 0);

                        // Closes the Row's groups and its node in reverse order of opening.
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();

                        // The WebView is placed in the column below the toolbar row.
                        landingPageFragment.setLandingPage(composer2, 8);

                        // Closes the Column's groups and its node, which matches the starts made
                        // before the Row.
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), composer, 3072, 7);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final boolean isSignUpRequested() {
        return this.signUpRequested;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CookieManager is a single instance for every WebView in the process, so session and
        // persistent cookies are cleared app-wide, not only this page's. flush writes the cleared
        // store to disk; the null callbacks mean the removals report no completion.
        CookieManager.getInstance().removeSessionCookies(null);
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final MutableSharedFlow getOnSignInClicked() {
        return this.onSignInClicked;
    }

    public final boolean isSsoEnabled() {
        return this.ssoEnabled;
    }

    public final String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public final void setClientConfig(UserAccount userAccount) {
        this.clientConfig = userAccount;
    }

    public final void setBinding(ComposeProgressBinding composeProgressBinding) {
        Intrinsics.checkNotNullParameter(composeProgressBinding, "<set-?>");
        this.binding = composeProgressBinding;
    }

    public final void setSignUpRequested(boolean signUpRequested) {
        this.signUpRequested = signUpRequested;
    }

    

    /**
     * Adds the WebView to the composition. The factory runs once for each created view and
     * configures it; the update callback then picks the first URL from the fragment's fields.
     */
    public final void setLandingPage(Composer composer, final int i) {
        // A restart group lets Compose re-run this method on its own; its scope is registered at
        // the end.
        Composer startRestartGroup = composer.startRestartGroup(-2114471898);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2114471898, i, -1, "com.zoho.zohopulse.main.login.LandingPageFragment.setLandingPage (LandingPageFragment.kt:130)");
        }
        AndroidView_androidKt.AndroidView(new Function1<Context, WebView>() {

            
            @Override
            public final WebView invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                final LandingPageFragment landingPageFragment = LandingPageFragment.this;
                // The new view is stored on the fragment before it is configured, so the field is
                // set before any page loads.
                WebView webView = new WebView(context);
                landingPageFragment.setWebView(webView);
                // Remote debugging of WebView contents is turned off for the whole process; the
                // update callback does the same again.
                WebView.setWebContentsDebuggingEnabled(false);
                // JavaScript, DOM storage and the database API are enabled for the web sign-in
                // page.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDatabaseEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                PulseApi.appendAgentToWebView(webView, webView.getSettings());
                // The inner client sends each intercepted request through handleNavigation and
                // hides the progress bar when a page finishes.
                webView.setWebViewClient(landingPageFragment.new LandingWebViewClient());
                // A wide viewport with overview mode lays the page out at its own width and zooms
                // out to fit the screen; the user may still zoom.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setSupportZoom(true);
                webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return webView;
            }
        }, null, new Function1() {

            @Override
            public Object invoke(Object obj) {
                invoke((WebView) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(WebView webView) {
                Intrinsics.checkNotNullParameter(webView, "webView");
                WebView.setWebContentsDebuggingEnabled(false);
                if (LandingPageFragment.this.isSignUpRequested()) {
                    if (FunctionExtensionsKt.isNotBlank(LandingPageFragment.this.getBaseUrl())) {
                        webView.loadUrl(LandingPageFragment.this.getBaseUrl() + "/signup");
                        return;
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(LandingPageFragment.this.requireContext(), R.string.SW_ERROR_MSG));
                        return;
                    }
                }
                if (LandingPageFragment.this.isSsoEnabled()) {
                    if (FunctionExtensionsKt.isNotBlank(LandingPageFragment.this.getFallbackUrl())) {
                        String fallbackUrl = LandingPageFragment.this.getFallbackUrl();
                        Intrinsics.checkNotNull(fallbackUrl);
                        webView.loadUrl(fallbackUrl);
                        return;
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(LandingPageFragment.this.requireContext(), R.string.SW_ERROR_MSG));
                        return;
                    }
                }
                if (FunctionExtensionsKt.isNotBlank(LandingPageFragment.this.getBaseUrl())) {
                    String baseUrl = LandingPageFragment.this.getBaseUrl();
                    Intrinsics.checkNotNull(baseUrl);
                    webView.loadUrl(baseUrl);
                    return;
                }
                if (FunctionExtensionsKt.isNotBlank(LandingPageFragment.this.getFallbackUrl())) {
                    LandingPageFragment landingPageFragment = LandingPageFragment.this;
                    Uri parse = Uri.parse(landingPageFragment.getFallbackUrl());
                    // A fallback that is itself a sign-in or sign-up link is reported as an event
                    // and never loaded.
                    if (LandingPageFragment.access$shouldHandleUri(landingPageFragment, parse)) {
                        return;
                    }
                    String fallbackUrl2 = LandingPageFragment.this.getFallbackUrl();
                    Intrinsics.checkNotNull(fallbackUrl2);
                    webView.loadUrl(fallbackUrl2);
                    return;
                }
                // None of the URLs was usable, so only the error toast is shown.
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(LandingPageFragment.this.requireContext(), R.string.SW_ERROR_MSG));
            }
        }, startRestartGroup, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Registers how Compose re-runs this method on recomposition, passing the caller's flags
        // on in updated form.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i2) {
                    LandingPageFragment.this.setLandingPage(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }
            });
        }
    }

    /**
     * Inner class, so it reads the fragment's fields and flows directly. The factory in
     * setLandingPage creates one instance for each WebView it builds.
     */
    public final class LandingWebViewClient extends WebViewClient {
        public LandingWebViewClient() {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
            // A null request goes straight to the default handling below.
            if (webResourceRequest != null) {
                LandingPageFragment landingPageFragment = LandingPageFragment.this;
                // Requests are intercepted on a WebView thread: the page is closed on the main
                // thread, and only while the fragment is still attached to its activity.
                if (LandingPageFragment.access$shouldHandleUri(landingPageFragment, webResourceRequest.getUrl())) {
                    view.post(() -> { if (landingPageFragment.isAdded()) landingPageFragment.requireActivity().getSupportFragmentManager().popBackStack(); });
                    // Null tells the WebView to carry out the request normally; the page closes
                    // when the posted pop runs.
                    return null;
                }
                // Logs the method, the URL and whether the query is empty, where a null query and
                // a zero-length query both count as empty.
                LogUtils.logLong("it_method", webResourceRequest.getMethod() + "---" + webResourceRequest.getUrl() + "---query_empty=" + (webResourceRequest.getUrl().getQuery() == null || webResourceRequest.getUrl().getQuery().length() == 0));
                // A request whose last path segment is "pconfirm" and that has no digest query
                // parameter counts as a sign-in. For example ".../pconfirm?x=1" emits and closes
                // the page, while ".../pconfirm?digest=x" loads normally.
                if (Intrinsics.areEqual(webResourceRequest.getUrl().getLastPathSegment(), "pconfirm") && webResourceRequest.getUrl().getQueryParameter("digest") == null) {
                    UserAccount clientConfig = landingPageFragment.getClientConfig();
                    UserAccount userAccount = clientConfig;
                    if (clientConfig == null) {
                        String authority = webResourceRequest.getUrl().getAuthority();
                        // Same fallback account as the client branch of handleNavigation, built
                        // from this request's origin.
                        userAccount = new UserAccount(LoginMode.CLIENT, null, null, null, null, null, null, null, null, webResourceRequest.getUrl().getScheme() + "://" + (authority == null ? "" : authority), null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null);
                    }
                    landingPageFragment.getOnSignInClicked().tryEmit(TuplesKt.to(userAccount, Boolean.FALSE));
                    view.post(() -> { if (landingPageFragment.isAdded()) landingPageFragment.requireActivity().getSupportFragmentManager().popBackStack(); });
                    return null;
                }
            }
            // The base class returns null, so requests that match nothing load normally.
            return super.shouldInterceptRequest(view, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
            // Only logs. Returning false lets the WebView follow every navigation itself, so
            // closing the page is decided only in shouldInterceptRequest.
            LogUtils.logLong("should_ovr", String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null) + "---");
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar once any page finishes loading; nothing in this class shows
            // it again.
            LandingPageFragment.this.getBinding().progressBar.setVisibility(View.GONE);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Builds a configured fragment. Both flows are required, while a null clientConfig leaves
         * baseUrl null and makes every emitted account come from the matched URL instead.
         */
        public final LandingPageFragment create(UserAccount clientConfig, MutableSharedFlow onSignInClicked, MutableSharedFlow onSignUpClicked, boolean signUpRequested, boolean ssoEnabled, String fallbackUrl) {
            Intrinsics.checkNotNullParameter(onSignInClicked, "onSignInClicked");
            Intrinsics.checkNotNullParameter(onSignUpClicked, "onSignUpClicked");
            LandingPageFragment landingPageFragment = new LandingPageFragment();
            // baseUrl comes from the account rather than being passed in separately.
            landingPageFragment.setBaseUrl(clientConfig != null ? clientConfig.getBaseUrl() : null);
            landingPageFragment.setClientConfig(clientConfig);
            landingPageFragment.setOnSignInClicked(onSignInClicked);
            landingPageFragment.setOnSignUpClicked(onSignUpClicked);
            landingPageFragment.setSignUpRequested(signUpRequested);
            landingPageFragment.setSsoEnabled(ssoEnabled);
            landingPageFragment.setFallbackUrl(fallbackUrl);

            return landingPageFragment;
        }
    }
}
