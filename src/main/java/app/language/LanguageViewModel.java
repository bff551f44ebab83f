/*
 * Holds the state of a language-settings screen. It fetches the account's language preference,
 * exposes loading, error and no-network flags as LiveData, owns the list adapter and saves a
 * chosen language key. The constructor builds the API service and the adapter and then starts the
 * preference fetch at once. Row taps arrive through onLanguageChecked, which records the selection
 * and tells the adapter to move the check mark. saveLanguage sends the key and hands the reply to
 * SaveLanguageCallback, which posts the saved key back here. Every LiveData update uses postValue,
 * so it is valid from any thread.
 */
package app.language;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network3.AuthErrorHandler;
import app.res.ResourceIds;

import com.zoho.zohopulse.langualgesettings.AccountPrefModel;
import com.zoho.zohopulse.langualgesettings.LanguageItemModel;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import api.result.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LanguageViewModel extends ViewModel {

    @NonNull
    private final LanguageAdapter adapter;

    /**
     * Written only by selectLanguage; this class never reads it back.
     */
    @NonNull
    private MutableLiveData<LanguageItemModel> pendingLanguage;

    /**
     * Holds the language from the last successful preference response. It is posted as null when
     * the body or its nested preferences are missing.
     */
    @NonNull
    private MutableLiveData<com.zoho.zohopulse.langualgesettings.Language> accountLanguage;

    /**
     * Written by SaveLanguageCallback after a successful save.
     */
    @NonNull
    private MutableLiveData<String> savedLanguageKey;

    @NonNull
    private MutableLiveData<Boolean> loading;

    @NonNull
    private MutableLiveData<Boolean> error;

    @NonNull
    private MutableLiveData<Boolean> noNetwork;

    /**
     * Posted true by triggerRefresh; nothing in this class resets it.
     */
    @NonNull
    private MutableLiveData<Boolean> refreshEvent;

    /**
     * Holds the last row model whose radio button was checked when onLanguageChecked ran.
     */
    @NonNull
    private MutableLiveData<LanguageItemModel> selectedItem;

    /**
     * Retrofit service created in the constructor from the shared client.
     */
    private ApiInterface api;

    public LanguageViewModel() {
        api = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        // The adapter receives this ViewModel so that each row can bind to it.
        adapter = new LanguageAdapter(this);
        accountLanguage = new MutableLiveData<>();
        savedLanguageKey = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        error = new MutableLiveData<>();
        noNetwork = new MutableLiveData<>();
        refreshEvent = new MutableLiveData<>();
        pendingLanguage = new MutableLiveData<>();
        selectedItem = new MutableLiveData<>();
        // The fetch starts before any observer exists, and LiveData keeps the posted values until
        // one attaches.
        loadAccountPreferences();
    }

    /**
     * Checks connectivity first. With a connection it posts loading true and queues an
     * asynchronous request for the current scope id. The outer catch only logs exceptions thrown
     * while the call is being set up.
     */
    public final void loadAccountPreferences() {
        try {
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
                loading.postValue(true);
                api.getAccountPreferences(AppController.getInstance()
                                        .getCurrentScopeId())
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) {
                                try {
                                    loading.postValue(false);
                                    if (response.isSuccessful()) {
                                        AccountPrefModel responseRef = (AccountPrefModel) response.body();

                                        // A body whose nested result equals "failure" is passed to
                                        // AuthErrorHandler as JSON. The language below is still
                                        // posted either way.
                                        if ("failure".equals((responseRef != null
                                                        && responseRef.getGetAccountPreferences() != null)
                                                        ? responseRef.getGetAccountPreferences().getResult()
                                                        : null)) {
                                            new AuthErrorHandler(
                                                    AppController.getInstance()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(responseRef != null ? responseRef.getGetAccountPreferences() : null));
                                        }

                                        accountLanguage.postValue((responseRef != null
                                                && responseRef.getGetAccountPreferences() != null)
                                                ? responseRef.getGetAccountPreferences().getLanguage()
                                                : null);

                                    } else {
                                        // On an HTTP error status, loading was already cleared
                                        // above, so only the error flag and a toast remain.
                                        Boolean flag = true;
                                        error.postValue(flag);
                                        UiHelper.showShortToast(
                                                AppController
                                                        .getInstance()
                                                        .getApplicationContext()
                                                        .getString(ResourceIds.errorMessage));
                                    }
                                } catch (Exception e) {
                                    // Exceptions while reading the body clear loading and report
                                    // the same error as a failed status, and are then logged.
                                    loading.postValue(false);
                                    Boolean flag = true;
                                    error.postValue(flag);
                                    UiHelper.showShortToast(
                                            AppController.getInstance()
                                                    .getApplicationContext()
                                                    .getString(ResourceIds.errorMessage));
                                    ExceptionLogger.logThrowable(e);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call call, @NonNull Throwable th) {
                                Boolean flag = true;
                                error.postValue(flag);
                                UiHelper.showShortToast(
                                        AppController.getInstance()
                                                .getApplicationContext()
                                                .getString(ResourceIds.errorMessage));
                            }
                        });
            } else {
                // With no connection, loading is posted false, noNetwork true and a localized
                // toast appears; no request is made.
                Boolean flag = false;
                loading.postValue(flag);
                flag = true;
                noNetwork.postValue(flag);
                UiHelper.showShortToast(new AppUtils()
                        .localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkMessage));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @NonNull
    public final LanguageAdapter getAdapter() {
        return this.adapter;
    }

    @NonNull
    public final MutableLiveData<LanguageItemModel> getPendingLanguage() {
        return this.pendingLanguage;
    }

    @NonNull
    public final MutableLiveData<String> getSavedLanguageKey() {
        return this.savedLanguageKey;
    }

    @NonNull
    public final MutableLiveData<com.zoho.zohopulse.langualgesettings.Language> getAccountLanguage() {
        return this.accountLanguage;
    }

    @NonNull
    public final MutableLiveData<Boolean> getNoNetwork() {
        return this.noNetwork;
    }

    @NonNull
    public final MutableLiveData<Boolean> getRefreshEvent() {
        return this.refreshEvent;
    }

    @NonNull
    public final MutableLiveData<LanguageItemModel> getSelectedItem() {
        return this.selectedItem;
    }

    @NonNull
    public final MutableLiveData<Boolean> getError() {
        return this.error;
    }

    @NonNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Only signals observers of refreshEvent; no request starts here.
     */
    public final void triggerRefresh() {
        Boolean flag = true;
        refreshEvent.postValue(flag);
    }

    /**
     * Acts only when view is a RadioButton that is currently checked, so unchecking events are
     * ignored. A view of another type throws ClassCastException, which the catch logs. For
     * example, tapping row 3 posts its model as selectedItem and has the adapter uncheck every
     * other row.
     */
    public final void onLanguageChecked(@Nullable View view, @NonNull LanguageItemModel languageItemModel, int position) {
        try {
            if (view != null && ((RadioButton) view).isChecked()) {
                selectedItem.postValue(languageItemModel);
                adapter.selectItem(position, languageItemModel);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Records the choice only; sending it is done separately by saveLanguage.
     */
    public final void selectLanguage(@NonNull LanguageItemModel languageItemModel) {
        pendingLanguage.postValue(languageItemModel);
    }

    /**
     * Sends the scope id, the current user id and the item's key. Without a network it shows the
     * localized toast and skips the request. The item goes to the callback so its key is still
     * known when the reply arrives.
     */
    public final void saveLanguage(@NonNull Context context, @NonNull LanguageItemModel languageItemModel) {
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
            api.saveAccountPreferences(AppController.getInstance()
                                    .getCurrentScopeId(),
                            com.zoho.zohopulse.main.login.AccountStore.SHARED.getCurrentUserId(),
                            languageItemModel.getKey())
                    .enqueue(new SaveLanguageCallback(languageItemModel, this));
        } else {
            UiHelper.showShortToast(new AppUtils()
                    .localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkMessage));
        }
    }
}
