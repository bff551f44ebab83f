package app.stream;

import comment.QuestionStreamViewModel;

import androidx.lifecycle.V_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.Z_2;

import app.comments2.CommentActionListener;
import app.permissions.PermissionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function8;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

/**
 * Creates either a StreamDetailController or a QuestionStreamViewModel from one shared set of 22
 * arguments.
 */
public final class StreamViewModelFactory implements Y_2.c_2 {
    private final ApiInterface apiInterface;
    private final PermissionManager permissionManager;
    private final String scopeId;
    private String title;
    private final String subtitle;
    private String type;
    private final Function2 fragmentOpener;
    private final Function8 itemListener;
    private final Function6 streamCallback;
    private final Function2 fragmentNavigator;
    private final Function1 firstSelector;
    private final Function0 firstFilter;
    private final Function2 secondaryNavigator;
    private final Function1 secondSelector;
    private final Function1 thirdSelector;
    private final Function1 fourthSelector;
    private final Function0 secondFilter;
    private final Function1 fifthSelector;
    private final Function0 thirdFilter;
    private final CommentActionListener streamConfig;
    private final String baseUrl;
    private final String streamId;

    /**
     * Stores every argument as given. Only scopeId has a fallback, and it is applied in the masked
     * constructor.
     */
    public StreamViewModelFactory(ApiInterface apiInterface, PermissionManager permissionManager,
            String scopeId, String title, String subtitle, String type,
            Function2 fragmentOpener,
            Function8 itemListener, Function6 streamCallback,
            Function2 fragmentNavigator,
            Function1 firstSelector, Function0 firstFilter,
            Function2 secondaryNavigator,
            Function1 secondSelector, Function1 thirdSelector,
            Function1 fourthSelector, Function0 secondFilter,
            Function1 fifthSelector, Function0 thirdFilter,
            CommentActionListener streamConfig, String baseUrl, String streamId) {
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        this.apiInterface = apiInterface;
        this.permissionManager = permissionManager;
        this.scopeId = scopeId;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.fragmentOpener = fragmentOpener;
        this.itemListener = itemListener;
        this.streamCallback = streamCallback;
        this.fragmentNavigator = fragmentNavigator;
        this.firstSelector = firstSelector;
        this.firstFilter = firstFilter;
        this.secondaryNavigator = secondaryNavigator;
        this.secondSelector = secondSelector;
        this.thirdSelector = thirdSelector;
        this.fourthSelector = fourthSelector;
        this.secondFilter = secondFilter;
        this.fifthSelector = fifthSelector;
        this.thirdFilter = thirdFilter;
        this.streamConfig = streamConfig;
        this.baseUrl = baseUrl;
        this.streamId = streamId;
    }

    /**
     * Defaulting constructor: bit (1 << i) of mask marks parameter i as omitted. For example, mask
     * 36 (4 + 32) takes scopeId from AppController's currentScopeId and sets type to null.
     */
    public StreamViewModelFactory(
            ApiInterface apiInterface, PermissionManager permissionManager,
            String scopeId, String title, String subtitle, String type,
            Function2 fragmentOpener, Function8 itemListener,
            Function6 streamCallback, Function2 fragmentNavigator,
            Function1 firstSelector, Function0 firstFilter,
            Function2 secondaryNavigator, Function1 secondSelector,
            Function1 thirdSelector, Function1 fourthSelector,
            Function0 secondFilter, Function1 fifthSelector,
            Function0 thirdFilter, CommentActionListener streamConfig,
            String baseUrl, String streamId, int mask,
            DefaultConstructorMarker marker) {
        // No bit is tested for apiInterface, permissionManager, title, subtitle or streamConfig
        // (bits 1, 2, 8, 16, 524288). Those values always pass through, and marker is never read.
        this(
                apiInterface, permissionManager,
                (mask & 4) != 0 ? AppController.getInstance().currentScopeId : scopeId,
                title, subtitle,
                (mask & 32) != 0 ? null : type,
                (mask & 64) != 0 ? null : fragmentOpener,
                (mask & 128) != 0 ? null : itemListener,
                (mask & 256) != 0 ? null : streamCallback,
                (mask & 512) != 0 ? null : fragmentNavigator,
                (mask & 1024) != 0 ? null : firstSelector,
                (mask & 2048) != 0 ? null : firstFilter,
                (mask & 4096) != 0 ? null : secondaryNavigator,
                (mask & 8192) != 0 ? null : secondSelector,
                (mask & 16384) != 0 ? null : thirdSelector,
                (32768 & mask) != 0 ? null : fourthSelector,
                (65536 & mask) != 0 ? null : secondFilter,
                (131072 & mask) != 0 ? null : fifthSelector,
                (262144 & mask) != 0 ? null : thirdFilter,
                streamConfig,
                (1048576 & mask) != 0 ? null : baseUrl,
                (mask & 2097152) != 0 ? null : streamId);
    }

    @Override
    public V_2 a(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // This check runs first, so a class that both model types can be assigned to, such as a
        // shared supertype, gets a StreamDetailController.
        if (modelClass.isAssignableFrom(StreamDetailController.class)) {
            // The argument order must match the constructor. Both branches pass the fields in the
            // same order, so a new parameter needs adding in both places.
            return new StreamDetailController(
                    this.apiInterface, this.permissionManager, this.scopeId, this.title,
                    this.subtitle, this.type, this.fragmentOpener, this.itemListener,
                    this.streamCallback, this.fragmentNavigator, this.firstSelector,
                    this.firstFilter, this.secondaryNavigator, this.secondSelector,
                    this.thirdSelector, this.fourthSelector, this.secondFilter,
                    this.fifthSelector, this.thirdFilter, this.streamConfig,
                    this.baseUrl, this.streamId);
        }

        if (!modelClass.isAssignableFrom(QuestionStreamViewModel.class)) {
            // Thrown with no message, so the failing class name is not reported.
            throw new IllegalArgumentException();
        }

        QuestionStreamViewModel viewModel =
                new QuestionStreamViewModel(
                        this.apiInterface, this.permissionManager, this.scopeId, this.title,
                        this.subtitle, this.type, this.fragmentOpener, this.itemListener,
                        this.streamCallback, this.fragmentNavigator, this.firstSelector,
                        this.firstFilter, this.secondaryNavigator, this.secondSelector,
                        this.thirdSelector, this.fourthSelector, this.secondFilter,
                        this.fifthSelector, this.thirdFilter, this.streamConfig,
                        this.baseUrl, this.streamId);

        return viewModel;
    }

    @Override
    public V_2 b(KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras createExtras) {
        return Z_2.c(this, modelClass, createExtras);
    }

    @Override
    public V_2 c(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras createExtras) {
        return Z_2.b(this, modelClass, createExtras);
    }
}
