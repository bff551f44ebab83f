package app.rename;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import dd.t_2;

import md.m_2;

import app.res.ResourceIds;

import api.result.ApiClient;

/**
 * Sends file rename requests through the ApiInterface created from the shared Retrofit instance.
 */
public final class AudioFileRenamer {
    private final ApiInterface api;

    public AudioFileRenamer() {
        Object objCreate = ApiClient.holder.getRetrofit().create(ApiInterface.class);
        t_2.e(objCreate, "create(...)");
        this.api = (ApiInterface) objCreate;
    }

    /**
     * Appends ".wav" unless m_2.u accepts the name as it stands; otherwise returns the name
     * unchanged.
     */
    private final String withWavExtension(String str) {
        return !m_2.u(str, ".wav", true) ? str + ".wav" : str;
    }

    /**
     * Offline, only a toast is shown. No request is sent and renameCallBack is never called.
     */
    public final void renameFile(RenameCallback renameCallBack, String scopeID, String fileId, String fileName, boolean z, boolean z2) {
        t_2.f(renameCallBack, "renameCallBack");
        t_2.f(scopeID, "scopeID");
        t_2.f(fileId, "fileId");
        t_2.f(fileName, "fileName");
        if (NetworkUtils.isConnected(AppController.getInstance().getApplicationContext())) {
            this.api.updateAttachFileName(scopeID, fileId, withWavExtension(fileName), z, z2).enqueue(new RenameResponseCallback(renameCallBack));
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkMessage));
        }
    }
}
