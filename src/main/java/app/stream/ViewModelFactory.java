/*
 * Supplies a CommentListViewModel to a ViewModelProvider, built from the API interface, action
 * handler and stream id given at construction. create(Class) either builds that view model or
 * throws. The two CreationExtras overloads hand off to the interface's default implementations.
 */
package app.stream;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.comments3.CommentListViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zoho.zohopulse.retrofit.ApiInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import streams.ActionHandler;

public final class ViewModelFactory implements ViewModelProvider.Factory
{
    private final ApiInterface apiInterface;

    private final ActionHandler actionHandler;

    private final String streamId;

    /**
     * Only apiInterface is null-checked. actionHandler and streamId are stored as given and passed
     * to every new view model.
     */
    public ViewModelFactory(ApiInterface apiInterface, ActionHandler actionHandler, String streamId)
    {
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");


        this.apiInterface = apiInterface;
        this.actionHandler = actionHandler;
        this.streamId = streamId;


    }

    // : androidx.lifecycle.ViewModelProvider.Factory
    @Override
    public ViewModel create(Class modelClass)
    {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // True for CommentListViewModel itself and for any supertype of it, so a request for
        // ViewModel.class also gets a CommentListViewModel.
        if (modelClass.isAssignableFrom(CommentListViewModel.class)) {
            // Builds a new instance on every call.
            return new CommentListViewModel(this.apiInterface, this.actionHandler, this.streamId);
        }

        // Any other class fails with an IllegalArgumentException that carries no message.
        throw new IllegalArgumentException();
    }

    // : androidx.lifecycle.ViewModelProvider.Factory
    @Override
    public ViewModel create(KClass kClass, CreationExtras extras)
    {
        return ViewModelProvider.Factory.super.create(kClass, extras);
    }

    // : androidx.lifecycle.ViewModelProvider.Factory
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras)
    {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
