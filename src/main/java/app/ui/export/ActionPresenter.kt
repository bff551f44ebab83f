package app.ui.export

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.result.ApiClient
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import com.zoho.zohopulse.main.exportaspdf.ExportModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State of the "export article as PDF" sheet. The primary button asks the sheet to export (the
 * sheet then reads the typed password and calls export), the secondary button closes the sheet.
 * The server builds the PDF in the background and tells the user through a notification, so a
 * successful request only closes the sheet.
 */
class ActionPresenter : ViewModel() {
    private val dismiss = MutableLiveData<Boolean>()
    private val hideProgress = MutableLiveData<Boolean>()
    private val exportRequested = MutableLiveData<Boolean>()

    fun dismissEvent(): LiveData<Boolean> = dismiss

    fun hideProgressEvent(): LiveData<Boolean> = hideProgress

    fun exportEvent(): LiveData<Boolean> = exportRequested

    fun onPrimaryAction() {
        exportRequested.value = true
    }

    fun onSecondaryAction() {
        dismiss.value = true
    }

    /**
     * Asks the server to export the article as a PDF zipped with the given password.
     */
    fun export(context: Context?, articleId: String, password: String, title: String) {
        val api = ApiClient.getRetrofit().create(ApiInterface::class.java)
        api.exportArticleAsPDF(AppController.getInstance().getCurrentScopeId(), articleId, password)
            .enqueue(object : Callback<ExportModel> {
                override fun onResponse(call: Call<ExportModel>, response: Response<ExportModel>) {
                    hideProgress.postValue(true)
                    val result = response.body()?.exportArticleAsPDFModel?.result
                    if (response.isSuccessful && result == "success") {
                        dismiss.postValue(true)
                    } else if (context != null) {
                        UiHelper.showShortToast(AppUtils().localizeModuleNames(context, ResourceIds.error_message))
                    }
                }

                override fun onFailure(call: Call<ExportModel>, t: Throwable) {
                    ExceptionLogger.logThrowable(t)
                    hideProgress.postValue(true)
                }
            })
    }
}
