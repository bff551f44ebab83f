/*
 * Backs a list of removable tags shown through data binding. tagsArray holds the tags as JSON, and
 * clickListener removes the tapped tag and refreshes the surrounding RecyclerView. After a removal
 * the listener pushes the new list into the screen that hosts the view: a townhall editor through
 * its view model, or a single task screen, where it also calls the remove-tag API. The companion's
 * static helpers colour each tag icon and set its name. The class implements the data binding
 * Observable interface by delegating to its own PropertyChangeRegistry.
 */
package app.dashboard2

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.databinding.Observable as BindingObservable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import api.response.RemoveTaskTagParser
import api.result.RetrofitClient
import app.network3.AuthErrorHandler
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.tasks.TagItemModel
import app.util.AppUtils
import app.util.BoardJsonHelper
import app.util.ExceptionLogger
import app.util.TextUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.main.townhall.TownhallCreateEditActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import io.reactivex.Observable
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

class TagListViewModel : ViewModel(), BindingObservable {
    val enabledState = MutableLiveData(true)

    /**
     * Holds the callbacks that data binding registers and removes through the two overrides below.
     */
    private val changeRegistry = PropertyChangeRegistry()

    /**
     * Each tag view carries its position in tagsArray as its view tag. Clicks on views without a
     * tag, or with an index past the end of the array, do nothing.
     */
    val clickListener = View.OnClickListener { v ->
        if (v.tag != null) {
            val index = Integer.parseInt(v.tag.toString())
            if (tagsArray.length() > index) {
                // The id is read before removal because the server call below needs the removed
                // tag's id. A tag without an id gives an empty string, which later skips that
                // call.
                val tagId =
                    tagsArray.getJSONObject(index).optString("id", "")
                val type: Type =
                    object : TypeToken<ArrayList<TagItemModel>>() {}.getType()
                // The array is converted through Gson into TagItemModel objects, one element is
                // dropped, and the list is serialised back, so the rebuilt tags keep only the
                // fields TagItemModel maps. For example, with three tags and index 1, tagsArray
                // becomes the old tags 0 and 2. Removing the only tag yields a fresh empty array.
                val list: ArrayList<*> = Gson().fromJson(tagsArray.toString(), type)
                list.removeAt(index)
                tagsArray =
                    if (list.size > 0) JSONArray(Gson().toJson(list)) else JSONArray()
                // The adapter is reached as the clicked view's grandparent. If the view is not
                // nested that way, tagsArray still changes, but nothing is refreshed or synced to
                // the host screen.
                if (v.parent != null && v.parent.parent != null && v.parent.parent is RecyclerView &&
                    (v.parent.parent as RecyclerView).adapter != null
                ) {
                    ((v.parent.parent as RecyclerView).adapter)?.notifyDataSetChanged()
                    // In the townhall editor the detail model receives the new list. hasPreference
                    // tracks whether any tags remain only when anyone can answer, and is set true
                    // otherwise. Notifying with property id 0 tells data binding that all
                    // properties of that view model changed.
                    if (v.context is TownhallCreateEditActivity) {
                        val model =
                            ((v.context as TownhallCreateEditActivity).townhallViewModel).townhallDetail
                        if (model != null) {
                            model.setTagsList(tagsArray.toString())
                            if (model.isAnyOneCanAnswer()) {
                                model.setHasPreference(tagsArray.length() != 0)
                            } else {
                                model.setHasPreference(true)
                            }
                        }
                        ((v.context as TownhallCreateEditActivity).townhallViewModel).changeRegistry
                            .notifyChange(((v.context as TownhallCreateEditActivity).townhallViewModel), 0)
                    } else if (v.context is ConnectSingleTaskActivity) {
                        val singleTaskViewModel =
                            (v.context as ConnectSingleTaskActivity).singleTaskViewModel
                        // The server call happens only when the task's stream is loaded, it has a
                        // stream id, and the removed tag had a non-blank id.
                        if (singleTaskViewModel.streamData.getValue() != null &&
                            (singleTaskViewModel.streamData
                                .getValue() as ConnectSingleStreamModel).streamId != null &&
                            !TextUtils2.isBlank(tagId)
                        ) {
                            // When the last tag is removed, the task's tags are cleared and
                            // streamData is set again, so its observers redraw the task without
                            // tags.
                            if (tagsArray.length() == 0 &&
                                (singleTaskViewModel.streamData.getValue() as ConnectSingleStreamModel).task != null
                            ) {
                                val connectSingleStreamModel =
                                    singleTaskViewModel.streamData.getValue() as ConnectSingleStreamModel
                                val taskItemModel = connectSingleStreamModel.task!!
                                taskItemModel.tags = null
                                singleTaskViewModel.streamData
                                    .setValue(connectSingleStreamModel)
                            }
                            try {
                                val service = apiService
                                if (service != null) {
                                    // The call is used only for its side effects. doOnNext passes
                                    // the parsed removeTaskTag result to AuthErrorHandler, errors
                                    // are logged, and the subscribe call supplies an error handler
                                    // so RxJava does not raise the error as unhandled.
                                    val observable: Observable<RemoveTaskTagParser>? =
                                        service.removeTaskTagApi(
                                            AppController.getInstance().currentScopeId,
                                            (singleTaskViewModel.streamData.getValue() as ConnectSingleStreamModel).streamId!!,
                                            tagId
                                        )
                                    if (observable != null) observable.doOnNext { response: RemoveTaskTagParser ->
                                        val jsonResponse =
                                            BoardJsonHelper.toJsonObject(response.removeTaskTag)
                                        AuthErrorHandler(v.context).handleErrorResponse(jsonResponse)
                                    }
                                        ?.doOnError { e ->
                                            ExceptionLogger.logThrowable(e)
                                        }
                                        ?.subscribe({ _ -> }, { _ -> })
                                }
                            } catch (e: Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The click handler replaces this field with a new array on every removal instead of editing
     * the array in place.
     */
    var tagsArray: JSONArray = JSONArray()

    /**
     * Created once per view model from the shared Retrofit client. The click handler skips the
     * server call when this is null.
     */
    private val apiService: ApiInterface? =
        RetrofitClient.getClient().create(ApiInterface::class.java)

    override fun addOnPropertyChangedCallback(callback: BindingObservable.OnPropertyChangedCallback) {
        changeRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: BindingObservable.OnPropertyChangedCallback) {
        changeRegistry.remove(callback)
    }

    companion object {

        /**
         * Task screens get the task tag drawable; other screens get the plain tag drawable. A
         * colorCode that is a key in the app's colour table uses the mapped hex value with a
         * leading #. Otherwise colorCode itself is used as the colour, prefixed with # unless it
         * already starts with one, so "ff0000" becomes "#ff0000". Without a colorCode, no colour
         * filter is set.
         */
        @JvmStatic
        fun setImageColor(imageView: ImageView, userModel: JSONObject?) {
            val colorCode = AppUtils.getColorCodes()
            if (imageView.context is ConnectSingleTaskActivity) {
                imageView.setImageResource(DrawableIds.ic_task_tag)
            } else {
                imageView.setImageResource(DrawableIds.ic_tag)
            }
            if (userModel != null && userModel.has("colorCode")) {
                if (colorCode != null && colorCode.has(
                        userModel.getString("colorCode")
                    )
                ) {
                    imageView.setColorFilter(
                        android.graphics.Color.parseColor("#" + colorCode.getString(userModel.getString("colorCode"))),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    imageView.setColorFilter(
                        android.graphics.Color.parseColor(if (userModel.getString("colorCode").startsWith("#")
                        ) userModel.optString(
                            "colorCode",
                            AppUtils.getColorHex(imageView.context, ResIdsGroupD.default_tag_color)
                        ) else "#" + userModel.optString(
                            "colorCode",
                            AppUtils.getColorHex(imageView.context, ResIdsGroupD.default_tag_color)
                        )),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }
        }

        /**
         * Shows the item's name, or an empty text when the item is null or has no name.
         */
        @JvmStatic
        fun setNameText(customTextView: CustomTextView, item: JSONObject?) {
            if (item != null) {
                customTextView.setText(item.optString("name", ""))
            } else {
                customTextView.setText("")
            }
        }
    }
}
