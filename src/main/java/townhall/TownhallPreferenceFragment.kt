/*
 * Runs the tag-preference part of the townhall edit screen: an autocomplete input searches tags on
 * the server as the user types, and a picked suggestion is added to the townhall's tag list. The
 * fragment reads its TownhallDetailModel from the arguments in onCreate, inflates the binding in
 * onCreateView, wires listeners in onViewCreated, and creates the suggestion adapter in
 * onActivityCreated, where it also hands the model to the activity-scoped TownhallEditFragment.
 * Tags are kept in the model as a JSON array string of {"name": ...} objects, which focus handling
 * and item selection both parse on demand.
 */
package townhall

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callback.ResponseCallback2
import app.databinding.ComposeFormBinding
import app.network3.ApiClient
import app.network3.ApiUrls
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.TextUtils2
import app.util.UiHelper
import com.zoho.zohopulse.main.model.TownhallDetailModel
import com.zoho.zohopulse.volley.AppController
import androidx.appcompat.R as AppCompatR
import org.json.JSONArray
import org.json.JSONObject

class TownhallPreferenceFragment : Fragment() {
    /**
     * Obtained from ViewModelProvider on the activity, so its tag adapter is refreshed here when a
     * tag is added.
     */
    private lateinit var townhallViewModel: TownhallEditFragment
    /**
     * One listener is shared by the input and several container views, and onFocusChanged tells
     * them apart by id.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }

    private lateinit var townhallPreferenceLayoutBinding: ComposeFormBinding
    /**
     * Set only in readArguments; without a "townhalldetailmodel" argument it stays uninitialized,
     * and the first access, in onActivityCreated, throws.
     */
    private lateinit var townhallDetailModel: TownhallDetailModel
    private lateinit var arrayAdapter: ArrayAdapter<String?>
    /**
     * Marks the newest search: each requestTags call stores a fresh list here, and a reply that
     * carries any other list is ignored.
     */
    private var latestTagList: ArrayList<String>? = null
    /**
     * True only while onFocusChanged writes the prompt text, so afterTextChanged does not start a
     * search for that text.
     */
    private var showingPrompt: Boolean = false

    class SearchTagsCallback(
        private val list: ArrayList<String>, private val fragment: TownhallPreferenceFragment
    ) :
        ResponseCallback2 {

        override fun onError(error: String?) {}

        override fun onSuccess(response: JSONObject?) {
            // Only the latest request's reply is used. Its list is always cleared, but the
            // adapter is replaced only when "tags" is non-empty. Otherwise the earlier suggestions stay.
            response?.let { resp ->
                if (this@SearchTagsCallback.fragment.latestTagList !== this@SearchTagsCallback.list) return@let
                this@SearchTagsCallback.list.clear()
                if (resp.has("searchTownhallTags") && resp.getJSONObject("searchTownhallTags")
                        .has("tags") && resp.getJSONObject("searchTownhallTags").getJSONArray("tags").length() > 0) {
                    val size: Int = resp.getJSONObject("searchTownhallTags").getJSONArray("tags").length()
                    for (i in 0 until size) {
                        this@SearchTagsCallback.list.add(resp.getJSONObject("searchTownhallTags").getJSONArray("tags")
                            .getString(i))
                    }
                    this@SearchTagsCallback.fragment.arrayAdapter.clear()
                    this@SearchTagsCallback.fragment.arrayAdapter.addAll(
                        this@SearchTagsCallback.list)
                    this@SearchTagsCallback.fragment.arrayAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun requestTags(keyword: String) {
        // A blank keyword sends nothing and leaves latestTagList on the previous request, so that
        // request's reply is still applied.
        if (!app.util.TextUtils2.isBlank(keyword)) {
            val list: ArrayList<String> = ArrayList<String>()
            latestTagList = list
            val params: Bundle = Bundle()
            params.putString("scopeID", com.zoho.zohopulse.volley.AppController.getInstance().getCurrentUserId())
            params.putString("tagName", keyword)
            val url: String = app.network3.ApiUrls.instance.searchTownhallTagsUrl(params)
            val callback: SearchTagsCallback = SearchTagsCallback(list, this@TownhallPreferenceFragment)
            // The body is an empty JSON object, and the keyword and current user id are passed
            // only through params to searchTownhallTagsUrl.
            app.network3.ApiClient().requestWithBody(requireContext(),
                "searchTownhallTags",
                JSONObject(),
                0,
                url,
                callback)
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        val id: Int = v.id
        if (id == townhallPreferenceLayoutBinding.input.id) {
            // Tags are parsed from the model's JSON string on each focus change, and a blank
            // string counts as no tags.
            var tagList: JSONArray = JSONArray()
            if (!app.util.TextUtils2.isBlank(townhallDetailModel.getTagsList())) {
                tagList = JSONArray(townhallDetailModel.getTagsList())
            }
            if (!hasFocus) {
                app.util.UiHelper.hideKeyboard(activity)
                // When the input loses focus it is emptied if at least one tag exists; otherwise
                // it shows the select_tags prompt.
                if (tagList.length() > 0) {
                    townhallPreferenceLayoutBinding.input.setText("")
                } else {
                    showingPrompt = true
                    townhallPreferenceLayoutBinding.input.setText(ResourceIds.select_tags)
                    showingPrompt = false
                }
            } else {
                // Gaining focus clears any prompt text before the keyboard is toggled.
                townhallPreferenceLayoutBinding.input.setText("")
                app.util.UiHelper.toggleKeyboard(activity, townhallPreferenceLayoutBinding.input)
            }
        } else {
            // Any of the other listened views only hides the keyboard when it gains focus, and
            // losing focus there does nothing.
            if (hasFocus) {
                app.util.UiHelper.hideKeyboard(activity)
            }
        }
    }

    private fun readArguments() {
        if (getArguments() != null) {
            if (requireArguments().containsKey("townhalldetailmodel")) {
                townhallDetailModel = requireArguments().get("townhalldetailmodel") as com.zoho.zohopulse.main.model.TownhallDetailModel
            }
        }
    }

    private fun bindListeners() {
        townhallPreferenceLayoutBinding.input.setOnItemClickListener(object :
            AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                onItemSelected(parent, view, position, id)
            }
        })
        townhallPreferenceLayoutBinding.input.onFocusChangeListener = focusListener
        townhallPreferenceLayoutBinding.list.onFocusChangeListener = focusListener
        townhallPreferenceLayoutBinding.header.onFocusChangeListener = focusListener
        townhallPreferenceLayoutBinding.scroll.onFocusChangeListener = focusListener
        townhallPreferenceLayoutBinding.content.onFocusChangeListener = focusListener
        townhallPreferenceLayoutBinding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (showingPrompt) return
                // Past the allowed length only the hint is shown and no search is made
                if ((s != null)
                    && (s.length > app.util.AppUtils().localizeModuleNames(requireContext(),
                        ResourceIds.max_supported_tags).toInt())) {
                    // The limit is a localized string parsed with toInt, so it must be numeric or
                    // this throws; with a limit of 20, a 21-character entry shows the hint and
                    // keeps the earlier suggestions.
                    townhallPreferenceLayoutBinding.hint.visibility = View.VISIBLE
                    return
                }
                // Every change under the limit calls requestTags, including the text cleared by
                // setText(""), which requestTags then skips as blank.
                requestTags(s.toString())
                townhallPreferenceLayoutBinding.hint.visibility = View.GONE
            }
        })
    }

    private fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Null suggestion rows are ignored.
        if (arrayAdapter.getItem(position) != null) {
            townhallPreferenceLayoutBinding.input.setText("")
            // Any non-null pick marks the townhall as having a preference, even when the tag later
            // turns out to be a duplicate.
            townhallDetailModel.setHasPreference(true)
            var tagList: JSONArray = JSONArray()
            if (!TextUtils2.isBlank(townhallDetailModel.getTagsList())) {
                tagList = JSONArray(townhallDetailModel.getTagsList())
            }
            val item: String = tagList.toString()
            // Duplicates are found by comparing each tag's name. For example, with
            // [{"name":"hr"}], picking "hr" matches "hr" and only shows the toast.
            if ((0 until tagList.length()).none { tagList.optJSONObject(it)?.optString("name") == arrayAdapter.getItem(position) }) {
                val tagObj: JSONObject = JSONObject().put("name", arrayAdapter.getItem(position))
                tagList.put(tagObj)
                // The model keeps the string form, and the tag adapter gets a separate array
                // parsed from that string, so later changes to tagList do not reach the adapter.
                townhallDetailModel.setTagsList(tagList.toString())
                townhallViewModel.getTagAdapter().getEnabledState().setTagsArray(JSONArray(tagList.toString()))
                townhallViewModel.getTagAdapter().refresh()
            } else {
                UiHelper.showShortToast(AppUtils().localizeModuleNames(view.context, ResourceIds.tag_exist))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { act ->
            townhallViewModel = ViewModelProvider(act)
                .get(TownhallEditFragment::class.java)
            // This needs townhallDetailModel from onCreate and the binding from onCreateView,
            // because the shared object is bound to the layout here.
            townhallViewModel.setTownhallDetail(townhallDetailModel)
            townhallPreferenceLayoutBinding.setModel(townhallViewModel)
            townhallViewModel.getChangeRegistry().notifyChange(townhallViewModel, 0)
            // The adapter is created only here, after bindListeners has already run in
            // onViewCreated, and both SearchTagsCallback and onItemSelected use it.
            arrayAdapter = ArrayAdapter<String?>(requireContext(), AppCompatR.layout.support_simple_spinner_dropdown_item)
            townhallPreferenceLayoutBinding.input.setAdapter(arrayAdapter)
            arrayAdapter.setNotifyOnChange(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)
        // Runs before onActivityCreated, which assumes the model is already set.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        townhallPreferenceLayoutBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            app.res.ResIdsMain.townhall_preference_layout,
            container,
            false) as app.databinding.ComposeFormBinding
        return townhallPreferenceLayoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Fragment>.onViewCreated(view, savedInstanceState)
        // The divider, title and checkbox are shown only while AppController.canShowAnonymous is
        // true, and that flag is read once when the view is created.
        if (AppController.canShowAnonymous) {
            townhallPreferenceLayoutBinding.divider.setVisibility(View.VISIBLE)
            townhallPreferenceLayoutBinding.title.setVisibility(View.VISIBLE)
            townhallPreferenceLayoutBinding.checkBox.setVisibility(View.VISIBLE)
        } else {
            townhallPreferenceLayoutBinding.divider.setVisibility(View.GONE)
            townhallPreferenceLayoutBinding.title.setVisibility(View.GONE)
            townhallPreferenceLayoutBinding.checkBox.setVisibility(View.GONE)
        }
        // Listeners are attached only after the binding exists, since each one references views of
        // townhallPreferenceLayoutBinding.
        bindListeners()
    }
}
