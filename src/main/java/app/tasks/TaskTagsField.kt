package app.tasks

import androidx.lifecycle.MutableLiveData
import org.json.JSONArray

/**
 * Tags row of the task screen. Its value is whether the user may manage (add/remove) the task's
 * tags; [viewModel] holds the tags shown. Written by the task detail reply and by applyTags.
 */
class TaskTagsField : MutableLiveData<Boolean>(true) {

    val viewModel: TagsState = TagsState()

    /** The same row under the names the add-task reply uses. */
    val tagListViewModel: TagsState get() = viewModel

    fun setTagsEnabled(enabled: Boolean) {
        value = enabled
    }

    /** A missing flag counts as permission to manage tags. */
    fun setCanManageTags(canManage: Boolean?) {
        value = canManage ?: true
    }

    class TagsState {
        val tags: MutableLiveData<JSONArray> = MutableLiveData(JSONArray())

        fun updateTags(array: JSONArray) {
            tags.value = array
        }

        fun setTags(array: JSONArray) {
            updateTags(array)
        }
    }
}
