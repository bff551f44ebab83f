/*
 * Shows a searchable list of either downloaded files or log files, backed by
 * DownloadedFilesViewModel and chosen by the "type" intent extra. onCreate binds the layout and
 * reads the extras before it starts loading and observing, because observeFiles branches on type.
 * Each LiveData observer switches between the list and an empty-state group and picks the message
 * text. Two constraint helpers either stretch the empty-state view over the parent or place it
 * below an anchor view. Search filters the adapter as the text changes, and closing search sets
 * reloadPending so the next true share result shows the empty text instead of the share message.
 */
package com.zoho.zohopulse.downloadedFile

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.zohopulse.BaseActivity2
import app.databinding.BaseToolbarListBinding
import app.downloads.DownloadedFilesAdapter
import app.downloads.DownloadedFilesViewModel
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.MenuIds
import app.res.ResourceIds
import app.res.StringIds
import app.util.AppUtils
import app.util.logThrowable

class DownloadedFileListActivity : BaseActivity2() {
  lateinit var binding: BaseToolbarListBinding
  private lateinit var downloadedFilesViewModel: DownloadedFilesViewModel
  lateinit var memberId: String
  lateinit var userName: String
  /**
   * Loading and the subtitle branch on "download", while the empty texts branch on "logs". A value
   * that is neither loads from the path with the log title but shows the downloads empty text.
   */
  var type = "download"
  /**
   * Set when the search view closes. The next true shareResult clears it and shows the empty-state
   * text instead of the share message.
   */
  var reloadPending = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.downloadedFileList, contentFrame, true)
    // The provider is scoped to this activity, so the same view model instance survives
    // configuration changes.
    downloadedFilesViewModel = ViewModelProvider(this@DownloadedFileListActivity).get(DownloadedFilesViewModel::class.java)
    binding.setViewModel(downloadedFilesViewModel)
    binding.lifecycleOwner = this
    setSupportActionBar(binding.toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    // Must run before observeFiles, which reads type to decide what to load and which texts to
    // show.
    readIntentExtras()
    initViews()
    observeFiles()
  }

  private fun observeFiles() {
    try{

      if(type.equals("download")) {
        binding!!.subtitleText.setText(AppUtils().localizeModuleNames(this,
                StringIds.downloadedFilesTitle
        ))
        // Loading starts before the observers attach. LiveData hands its current value to each
        // observer once it becomes active, so a value set in between is still delivered.
        downloadedFilesViewModel.loadDownloadedFiles(this@DownloadedFileListActivity.applicationContext)
      }
      else{
        binding!!.subtitleText.setText(AppUtils().localizeModuleNames(this,
                StringIds.logFilesTitle
        ))
        downloadedFilesViewModel.loadFilesFromPath(this@DownloadedFileListActivity.applicationContext)
      }
      // A non-empty list hides the empty group and passes the items to the view model's fileStore.
      // A null or empty list shows the empty group with the text for the current type.
      downloadedFilesViewModel.files.observe(this@DownloadedFileListActivity, Observer {

        if(it!=null && it.size>0){
          binding.contentGroup.visibility = View.GONE
          binding.itemsList.visibility = View.VISIBLE
          downloadedFilesViewModel.fileStore.setItems(it)
        }else {
          binding.contentGroup.visibility = View.VISIBLE
          binding.itemsList.visibility = View.GONE
          if(type.equals("logs")){
            binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                    StringIds.noLogsText
            ))
          }
          else {
            binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                    StringIds.noDownloadsText
            ))
          }
        }
      })
      // On error the empty-state view is stretched to full height and shows the error text. On
      // false the list is shown again.
      downloadedFilesViewModel.error.observe(this@DownloadedFileListActivity, Observer {
        if(it){
          applyFullHeightConstraints()
          binding.contentGroup.visibility = View.VISIBLE
          binding.itemsList.visibility = View.GONE
          binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                  StringIds.errorText
          ))
        }
        else {
          binding.contentGroup.visibility = View.GONE
          binding.itemsList.visibility = View.VISIBLE
        }
      })
      // Behaves like the empty-list branch above, but also stretches the empty-state view to full
      // height.
      downloadedFilesViewModel.empty.observe(this@DownloadedFileListActivity, Observer {
        if(it){
          applyFullHeightConstraints()
          binding.contentGroup.visibility = View.VISIBLE
          binding.itemsList.visibility = View.GONE
          if(type.equals("logs")){
            binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                    StringIds.noLogsText
            ))
          }
          else {
            binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                    StringIds.noDownloadsText
            ))
          }
        }
        else {
          binding.contentGroup.visibility = View.GONE
          binding.itemsList.visibility = View.VISIBLE
        }
      })
      // A true result with reloadPending set shows the empty text at full height. Without it, the
      // share message sits below the anchor view. False shows the list.
      downloadedFilesViewModel.shareResult.observe(this@DownloadedFileListActivity, Observer {
        if (it) {
          binding.contentGroup.visibility = View.VISIBLE
          binding.itemsList.visibility = View.GONE
          if (reloadPending) {
            reloadPending = false
            applyFullHeightConstraints()
            if(type.equals("logs")){
              binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                      StringIds.noLogsText
              ))
            }
            else {
              binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                      StringIds.noDownloadsText
              ))
            }
          } else {
            applyOffsetConstraints()
            binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                    StringIds.shareResultText
            ))
          }
        } else {
          binding.contentGroup.visibility = View.GONE
          binding.itemsList.visibility = View.VISIBLE
        }
      })
      // Unlike the other observers, this one leaves the constraints alone, so the message keeps
      // whatever placement was last applied.
      downloadedFilesViewModel.deleteResult.observe(this@DownloadedFileListActivity, Observer {
        if(it){
          binding.contentGroup.visibility = View.VISIBLE
          binding.itemsList.visibility = View.GONE
          binding!!.actionText.setText(AppUtils().localizeModuleNames(this,
                  StringIds.deleteResultText
          ))
        } else {
          binding.contentGroup.visibility = View.GONE
          binding.itemsList.visibility = View.VISIBLE
        }
      })

      // Any emitted value, true or false, finishes the activity.
      downloadedFilesViewModel.progress.observe(this@DownloadedFileListActivity, Observer {

        this@DownloadedFileListActivity.finish()
      })
    }catch (ex: java.lang.Exception){
      ex.logThrowable()
    }

  }

  private fun readIntentExtras() {
    try {
      // A missing extra, or a null intent, turns into the string "null" through toString(), so
      // both lateinit fields are set whenever no exception is thrown.
      memberId = intent?.getStringExtra("memberId").toString()
      userName = intent?.getStringExtra("name").toString()
      type = intent?.getStringExtra("type") ?: "download"
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  private fun initViews() {

  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(MenuIds.searchMenu, menu)
    val item = menu.findItem(ResourceIds.searchItem)
    setupSearchMenu(item)
    return super.onCreateOptionsMenu(menu)
  }
  /**
   * Tapping search runs setupSearchMenu again. Both branches still fall through to the base
   * handler.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == ResourceIds.searchItem) {
      setupSearchMenu(item)
    } else if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  fun setupSearchMenu(menuItem: MenuItem) {
    menuItem.icon = AppUtils.tintMenuIcon(menuItem, AppUtils.getColorHex(this, ColorIds.menuIconColor))
    val searchView = menuItem.actionView as SearchView
    // Framework view ids are looked up by name. The `!!` below throws if the SearchView layout has
    // no such view.
    val searchBtnId = resources.getIdentifier("android:id/search_button", null, null)
    val searchCloseBtnId = resources.getIdentifier("android:id/search_close_btn", null, null)
    val btn = searchView.findViewById<ImageView>(searchBtnId)!!
    val clsBtn = searchView.findViewById<ImageView>(searchCloseBtnId)!!
    // Returning false keeps SearchView's default close behaviour (clearing the query and
    // collapsing) after the empty-state text is updated.
    searchView.setOnCloseListener(SearchView.OnCloseListener {
      reloadPending = true
      applyFullHeightConstraints()
      if (type == "logs") {
        binding.actionText.setText(AppUtils().localizeModuleNames(this, StringIds.noLogsText))
      } else {
        binding.actionText.setText(AppUtils().localizeModuleNames(this, StringIds.noDownloadsText))
      }
      false
    })
    btn.setImageResource(DrawableIds.searchIcon)
    clsBtn.setImageResource(DrawableIds.closeIcon)

    val id = resources.getIdentifier("android:id/search_src_text", null, null)
    val textView = searchView.findViewById<EditText>(id)!!

    try {
      val searchPlateId = searchView.context.resources.getIdentifier("android:id/search_plate", null, null)
      val searchPlate = searchView.findViewById<View>(searchPlateId)
      searchPlate?.setBackgroundColor(Color.TRANSPARENT)

      // The SearchView's own hint is blanked, and the localized hint is set directly on the inner
      // EditText.
      searchView.setQueryHint("")
      textView.setHint(AppUtils().localizeModuleNames(this,
              StringIds.searchHint
      ))
    } catch (ex: Exception) {
      ex.logThrowable()
    }
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Returning false leaves submit handling to SearchView, because filtering already happens in
      // onQueryTextChange.
      override fun onQueryTextSubmit(query: String): Boolean {
        return false
      }

      // The adapter is filtered on every keystroke. Nothing happens unless the list's adapter is a
      // DownloadedFilesAdapter.
      override fun onQueryTextChange(newText: String): Boolean {
        try {
          if (binding.itemsList.adapter is DownloadedFilesAdapter) {
            val adapter = binding.itemsList.adapter as DownloadedFilesAdapter
            adapter.filter?.filter(newText)
          }
        } catch (ex: Exception) {
          ex.logThrowable()
        }
        return false
      }
    })


  }

  /**
   * Clearing both vertical anchors before reconnecting removes links left by the other helper. For
   * example, after applyOffsetConstraints the top is re-pinned from the anchor view to the parent.
   */
  private fun applyFullHeightConstraints() {
    val constraint = ConstraintSet()
    val parent = binding.parentConstraintLayout
    constraint.clone(parent)
    constraint.clear(ResourceIds.emptyStateLayout, ConstraintSet.TOP)
    constraint.clear(ResourceIds.emptyStateLayout, ConstraintSet.BOTTOM)
    constraint.connect(ResourceIds.emptyStateLayout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
    constraint.connect(ResourceIds.emptyStateLayout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
    constraint.applyTo(parent)
  }

  /**
   * Only the top is connected, to the bottom of topAnchorView. The bottom stays unconstrained, so
   * the empty-state view sits just under the anchor.
   */
  private fun applyOffsetConstraints() {
    val constraint = ConstraintSet()
    val parent = binding.parentConstraintLayout
    constraint.clone(parent)
    constraint.clear(ResourceIds.emptyStateLayout, ConstraintSet.TOP)
    constraint.clear(ResourceIds.emptyStateLayout, ConstraintSet.BOTTOM)
    constraint.connect(ResourceIds.emptyStateLayout, ConstraintSet.TOP, ResourceIds.topAnchorView, ConstraintSet.BOTTOM, 0)
    constraint.applyTo(parent)
  }

}
