/*
 * Sends an attachment rename request to the server through a Retrofit ApiInterface and forces a
 * .wav suffix onto the new name. The reply goes to a RenameResponseCallback, which reports to the
 * caller's RenameCallback. When no network is connected, it shows a toast and sends nothing.
 */
package app.rename;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.res.ResourceIds;

import api.result.ApiClient;

public final class AudioFileRenamer {
    private final ApiInterface api;

    public AudioFileRenamer() {
        // The service is built once per renamer from the shared Retrofit instance.
        Object objCreate = ApiClient.holder.getRetrofit().create(ApiInterface.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        this.api = (ApiInterface) objCreate;
    }

    /**
     * Appends ".wav" unless StringsKt.u accepts the name as it stands; otherwise returns the name
     * unchanged.
     */
    private final String withWavExtension(String str) {
        // The check ignores case: "memo" becomes "memo.wav", while "memo.WAV" is returned
        // unchanged.
        return !StringsKt.endsWith(str, ".wav", true) ? str + ".wav" : str;
    }

    public final void renameFile(RenameCallback renameCallBack, String scopeID, String fileId, String fileName, boolean isTempAttachment, boolean isCommentAttachment) {
        Intrinsics.checkNotNullParameter(renameCallBack, "renameCallBack");
        Intrinsics.checkNotNullParameter(scopeID, "scopeID");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        if (NetworkUtils.isConnected(AppController.getInstance().getApplicationContext())) {
            // enqueue runs asynchronously, so renameFile returns before either callback method
            // runs.
            this.api.updateAttachFileName(scopeID, fileId, withWavExtension(fileName), isTempAttachment, isCommentAttachment).enqueue(new RenameResponseCallback(renameCallBack));
        } else {
            // When offline, no RenameCallback method is called; the toast is the only result.
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkMessage));
        }
    }
}
