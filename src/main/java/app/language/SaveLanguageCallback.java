/*
 * Handles the reply to a save-language request. On success it passes the chosen key to
 * AppUtils.saveDownloadPath and posts it to the ViewModel's savedLanguageKey. On an error status
 * or a transport failure it shows the generic error toast. It keeps the item and the ViewModel
 * given at construction so the key is available when the asynchronous reply arrives.
 */
package app.language;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import androidx.annotation.NonNull;

import com.zoho.zohopulse.langualgesettings.LanguageItemModel;
import com.zoho.zohopulse.volley.AppController;

import app.res.ResourceIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveLanguageCallback implements Callback {
    private final LanguageItemModel languageItemModel;
    private final LanguageViewModel viewModel;


    SaveLanguageCallback(LanguageItemModel languageItemModel, LanguageViewModel viewModel) {
        this.languageItemModel = languageItemModel;
        this.viewModel = viewModel;
    }

    public void onFailure(@NonNull Call call, @NonNull Throwable th) {
        UiHelper.showShortToast(AppController.getInstance()
                .getApplicationContext()
                .getString(ResourceIds.errorMessage));
    }

    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Exceptions on either path are only logged, so no toast appears for them.
        try {
            if (response.isSuccessful()) {
               AppUtils.saveDownloadPath(languageItemModel.getKey());
               viewModel.getSavedLanguageKey().postValue(languageItemModel.getKey());
            } else {
                UiHelper.showShortToast(AppController.getInstance()
                        .getApplicationContext()
                        .getString(ResourceIds.errorMessage));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
