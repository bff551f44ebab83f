/*
 * Turns a Retrofit reply to a rename request into one RenameCallback call. Transport failures, a
 * body whose result is "failure", and exceptions thrown while handling the reply all go to
 * onError. Any other successful reply goes to onSuccess with the returned file name, or an empty
 * string. A reply that is not successful calls neither method.
 */
package app.rename;

import app.util.ExceptionLogger;

import com.zoho.zohopulse.audioRecord.renameAduioFile.RenameModel;
import com.zoho.zohopulse.audioRecord.renameAduioFile.UpdateAttachFileName;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RenameResponseCallback implements Callback {
    final RenameCallback callback;

    /**
     * Package-private, so only classes in app.rename, such as AudioFileRenamer, create it.
     */
    RenameResponseCallback(RenameCallback renameCallback) {
        this.callback = renameCallback;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onError();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.isSuccessful()) {
                RenameModel renameModel = (RenameModel) response.body();
                if (renameModel != null) {
                    UpdateAttachFileName updateAttachFileName = renameModel.getUpdateAttachFileName();
                    if (updateAttachFileName != null) {
                        String result = updateAttachFileName.getResult();
                        // For example, a result of "failure" ends in onError; a null or any other
                        // result continues to onSuccess.
                        if (result != null && result.equals("failure")) {
                            this.callback.onError();
                            return;
                        }
                    }
                }
                RenameCallback renameCallback = this.callback;
                RenameModel renameModel2 = (RenameModel) response.body();
                String fileName = null;
                if (renameModel2 != null) {
                    UpdateAttachFileName updatedFile = renameModel2.getUpdateAttachFileName();
                    if (updatedFile != null) {
                        fileName = updatedFile.getFileName();
                    }
                }
                // A null body or missing name becomes an empty string, so onSuccess never receives
                // null.
                if (fileName == null) {
                    fileName = "";
                }
                renameCallback.onSuccess(fileName);
            }
        } catch (Exception e) {
            this.callback.onError();
            ExceptionLogger.logThrowable(e);
        }
    }
}
