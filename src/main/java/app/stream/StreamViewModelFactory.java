/*
 * A ViewModelProvider factory that holds one fixed set of arguments and builds a new view model
 * from them each time create is called. Both branches pass all twenty-one fields in the same order
 * and unchanged. The scope fallback is resolved once, in the constructor, so every model this
 * factory builds shares that scope. A requested class that neither target type can satisfy gets an
 * IllegalArgumentException.
 */
package app.stream;

import comment.QuestionStreamViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.comments2.CommentActionListener;
import app.permission.PermissionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function8;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;

import stream.BaseStreamViewModel;

/**
 * Creates either a plain stream detail view model (BaseStreamViewModel, a StreamDetailController)
 * or a QuestionStreamViewModel from one shared set of arguments: the API, the permission helper,
 * the scope, the stream (id, the comment to open, or its url), the screen's callbacks (actions
 * popup, confirm dialog, snackbar, profile, viewers, comment highlight, refresh, stop refreshing,
 * retry, message, deleted flag, fragment, liked users), the comment listener and the post type.
 */
public final class StreamViewModelFactory implements ViewModelProvider.Factory {
    private final ApiInterface apiInterface;
    private final PermissionManager permissionManager;
    /**
     * Fixed at construction, so a later change to AppController's current scope does not reach
     * models this factory creates.
     */
    private final String scopeId;
    private final String streamId;
    private final String singleStreamId;
    private final String url;
    /**
     * Callbacks are stored as raw Kotlin function types with no null checks, so any of them may be
     * null; each is forwarded as is.
     */
    private final Function1 showActions;
    private final Function6 showConfirm;
    private final Function8 showSnackbar;
    private final Function2 openProfile;
    private final Function0 openViewers;
    private final Function1 highlightComment;
    private final Function0 refreshComments;
    private final Function0 stopRefreshing;
    private final Function0 onRetry;
    private final Function2 showMessage;
    private final Function1 setDeleted;
    private final Function4 showFragment;
    private final Function1 showLikedUsers;
    /**
     * Typed as a CommentActionListener and forwarded unchanged to whichever model is built.
     */
    private final CommentActionListener streamConfig;
    private final String postType;

    /**
     * Stores every argument as given; a null scopeId falls back to AppController's currentScopeId.
     */
    public StreamViewModelFactory(ApiInterface apiInterface, PermissionManager permissionManager,
            String scopeId, String streamId, String singleStreamId, String url,
            Function1 showActions, Function6 showConfirm, Function8 showSnackbar,
            Function2 openProfile, Function0 openViewers, Function1 highlightComment,
            Function0 refreshComments, Function0 stopRefreshing, Function0 onRetry,
            Function2 showMessage, Function1 setDeleted, Function4 showFragment,
            Function1 showLikedUsers, CommentActionListener streamConfig, String postType) {
        // Only these two arguments are null-checked; every string and callback may be null.
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
        this.apiInterface = apiInterface;
        this.permissionManager = permissionManager;
        // For example, a null scopeId stores whatever getCurrentScopeId returns at this moment,
        // while "abc" is stored as "abc".
        this.scopeId = scopeId != null ? scopeId : AppController.getInstance().getCurrentScopeId();
        this.streamId = streamId;
        this.singleStreamId = singleStreamId;
        this.url = url;
        this.showActions = showActions;
        this.showConfirm = showConfirm;
        this.showSnackbar = showSnackbar;
        this.openProfile = openProfile;
        this.openViewers = openViewers;
        this.highlightComment = highlightComment;
        this.refreshComments = refreshComments;
        this.stopRefreshing = stopRefreshing;
        this.onRetry = onRetry;
        this.showMessage = showMessage;
        this.setDeleted = setDeleted;
        this.showFragment = showFragment;
        this.showLikedUsers = showLikedUsers;
        this.streamConfig = streamConfig;
        this.postType = postType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Each call builds a new instance and the factory caches nothing, so reuse depends on the
        // ViewModelProvider's store.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // The question screen asks for its own class; any other request that a plain stream
        // view model satisfies gets one.
        if (modelClass.isAssignableFrom(QuestionStreamViewModel.class)) {
            // Because this test runs first, a requested class that is a supertype of both model
            // types gets the question model, not the plain one.
            return (T) new QuestionStreamViewModel(
                    this.apiInterface, this.permissionManager, this.scopeId, this.streamId,
                    this.singleStreamId, this.url, this.showActions, this.showConfirm,
                    this.showSnackbar, this.openProfile, this.openViewers, this.highlightComment,
                    this.refreshComments, this.stopRefreshing, this.onRetry, this.showMessage,
                    this.setDeleted, this.showFragment, this.showLikedUsers, this.streamConfig,
                    this.postType);
        }
        if (!modelClass.isAssignableFrom(BaseStreamViewModel.class)) {
            // Thrown without a message for any class that BaseStreamViewModel cannot be assigned
            // to.
            throw new IllegalArgumentException();
        }
        // Gets exactly the same argument list as the question model above, so both screens start
        // from identical state and callbacks.
        return (T) new BaseStreamViewModel(
                this.apiInterface, this.permissionManager, this.scopeId, this.streamId,
                this.singleStreamId, this.url, this.showActions, this.showConfirm,
                this.showSnackbar, this.openProfile, this.openViewers, this.highlightComment,
                this.refreshComments, this.stopRefreshing, this.onRetry, this.showMessage,
                this.setDeleted, this.showFragment, this.showLikedUsers, this.streamConfig,
                this.postType);
    }
}
