package app.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.WebViewBinding2
import app.res.RLang
import app.res.ResourceIds
import app.util.ExceptionLogger
import app.util.UiHelper
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.model.WebtabModel
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment that shows a web tab described by a [WebtabModel].
 * When the tab uses custom authentication, the iframe URL is fetched through [WebTabViewModel]
 * before it is bound to the layout.
 */
class WebTabFragment(private var model: WebtabModel? = null) : Fragment() {

    /** ViewModel scoped to this fragment */
    private val viewModel: WebTabViewModel by viewModels()

    /** Data binding instance for the fragment layout */
    private lateinit var webtabFragmentBinding: WebViewBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system rebuilt (rotation, process restore) takes its tab from the arguments
        if (model == null) model = arguments?.getParcelable<WebtabModel>("webtabModel")
        viewModel.tabData.value = model
    }

    /**
     * Inflates the layout and sets up the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        webtabFragmentBinding = DataBindingUtil.inflate(inflater, ResourceIds.webtab_fragment, container, false)
        return webtabFragmentBinding.root
    }

    /**
     * Called when the fragment is resumed.
     * Sets the current navigation page and configures the toolbar.
     */
    override fun onResume() {
        super.onResume()
        // Set on every resume so the current page points to this tab again after returning to it.
        AppController.getInstance().currentPage = AppController.NavigationPage.WEB_TAB
        (context as? BaseActivity)?.configureToolbarForFragment(arguments)
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     *
     * Sets up the ViewModel and data binding, and handles the fetching of authentication configurations if necessary.
     *
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a new value arrives, including the
            // one-second wait before closing. Null values are skipped.
            viewModel.authState.collectLatest { details ->
                if (details == null) return@collectLatest
                val result = details.result
                val iFrameUrl = details.url

                // Handle error
                if (result?.equals("failure", ignoreCase = false) == true || iFrameUrl.isNullOrEmpty()) {
                    // Fails only when result is exactly "failure" (case-sensitive) or no URL came
                    // back. Falls back to the generic message when no reason is given.
                    UiHelper.showShortToast(details.reason ?: getString(RLang.default_error_message))
                    // Keeps the loading state on for one second so the toast is seen before the
                    // tab closes.
                    webtabFragmentBinding.setLoading(true)
                    delay(1000)
                    closeWebTab()
                    return@collectLatest
                }
                // The fetched URL is stored on the model before rebinding so the layout reads it.
                model?.setIframeUrl(iFrameUrl)
                webtabFragmentBinding.setTask(model)
            }
        }

        val temp = model
        if (temp != null) {

            // Fetch the auth configuration when the tab uses custom authentication
            if (temp.customAuth != null && temp.customAuth == true) {
                // configurationId is preferred and configId is the fallback. If both are null, no
                // fetch happens and the loading state stays as the ViewModel left it.
                val configurationId = if (temp.configurationId != null) {
                    temp.configurationId
                } else {
                    temp.configId
                }
                if (configurationId != null) {
                    viewModel.fetchAuthConfig(configurationId)
                }
            }

            // Seeds the binding with the current loading value so it is correct before the
            // observer first fires.
            webtabFragmentBinding.setLoading(viewModel.loading.value)
            webtabFragmentBinding.setUser(viewModel)
            viewModel.loading.observe(viewLifecycleOwner) { webtabFragmentBinding.setLoading(it) }
            webtabFragmentBinding.setTask(model)
        }
    }

    /**
     * Closes the web tab and navigates the user back to the appropriate screen.
     */
    fun closeWebTab() {
        try {
            // Only a "from" value of "tabGroups" finishes the activity. Anything else, including
            // missing arguments, navigates back.
            if (arguments != null && requireArguments().containsKey("from") && requireArguments().getString("from") == "tabGroups") {

                // Opened from a tab group: finish the hosting activity.
                (context as BaseActivity?)!!.finish()
            } else {

                // Reset the cached user and let the activity navigate back.
                AppController.getInstance().cachedUserId = AppController.getInstance().loginUserId
                if (context != null && context is BaseActivity) {
                    (context as BaseActivity?)!!.navigateBackOrFinish()
                }
            }
        } catch (e: Exception) {
            // Any failure while closing is logged and not rethrown.
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Companion object that provides a factory method for creating the fragment instance.
     */
    companion object {
        fun newInstance(model: WebtabModel) = WebTabFragment(model).apply { arguments = bundleOf("webtabModel" to model) }
    }
}
