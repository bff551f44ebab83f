/*
 * Lists the files found under a per-user folder in the app's external downloads directory, or
 * under the logs directory, and exposes them with loading, empty and error flags as LiveData. Each
 * loader clears a shared accumulator and walks the tree with listFiles on an IO thread. It then
 * passes the result to updateFileList on the main thread, which fills the adapter and sets the
 * flags. Row actions go through a full-screen popup whose item listener leads either to the delete
 * confirmation or to sharing.
 */
package app.downloads

import adapter.MixedItemAdapter
import android.content.Context
import android.graphics.Point
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DialogCallback
import app.decor.FileUtils
import com.zoho.zohopulse.R
import app.restrictions.AppRestrictions
import app.util.AppUtils
import app.util.ExceptionLogger
import com.zoho.zohopulse.volley.AppController
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class DownloadedFilesViewModel : ViewModel() {

    val files = MutableLiveData<ArrayList<DownloadedFile>>()
    /**
     * Accumulator filled by listFiles. It is cleared at the start of each load, and every
     * recursion level appends to this same instance.
     */
    private val collectedFiles = java.util.ArrayList<DownloadedFile>()

    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Boolean>()

    /**
     * Adapter holding the rows on screen. updateFileList replaces its items, and a confirmed
     * delete removes one.
     */
    val fileStore = DownloadedFilesAdapter(this)

    val deleteResult = MutableLiveData<Boolean>()

    val shareResult = MutableLiveData<Boolean>()

    /**
     * Runs on the main thread after either loader finishes. A non-empty list goes to the adapter
     * and to files. An empty list only sets empty and leaves files at its previous value. loading
     * is cleared in both cases.
     */
    fun updateFileList(fileList: ArrayList<DownloadedFile>) {
         if (fileList.size > 0) {
             fileStore.setAllItems(fileList)
             files.postValue(fileList)
         } else {
             empty.postValue(true)
         }
         loading.postValue(false)
    }

    fun confirmDelete(view:View,downloadedFile:DownloadedFile) {
            AppUtils.showAlertDialog(
                view.context,
                AppUtils().getString(
                    view.context, R.string.delete_title
                ),
                AppUtils().getString(view.context, R.string.confirm_delete_msg),
                AppUtils().getString(view.context, R.string.delete_action),
                AppUtils().getString(view.context, R.string.cancel),
                false,
                object : DialogCallback {
                    override fun onPositiveClick() {
                        // The file is removed from storage first and then from the adapter. files
                        // is not re-posted here.
                        AppUtils.deleteAttachmentFile(view.context, downloadedFile.file, true)
                        fileStore.removeDownloadedFile(downloadedFile)
                    }

                    override fun onNegativeClick() {

                    }
                })
    }

    /**
     * The walked folder is <downloads dir>/<app folder name>/<display name>/<cached user id>, so
     * only the current user's folder is listed. loading is posted first, so progress shows even
     * when the folder turns out to be missing.
     */
    fun loadDownloadedFiles(context: Context) {
        try {
            loading.postValue(true)
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val sep = File.separator
            val appFolder = AppUtils().getString(AppController.getInstance(), R.string.app_folder_name)
            val userName = AppUtils.getCurrentUserDisplayName()
            val userId = AppController.getInstance().cachedUserId
            // Built with a string template, so a null directory or user value becomes the text
            // "null" in the path instead of throwing. The exists check then chooses between a walk
            // and the empty state.
            val pulseDir = "$dir$sep$appFolder$sep$userName$sep$userId"
            val pulseFile = File(pulseDir)
            if (pulseFile.exists()) {
                // The clear happens inside the callable on the IO thread, right before the walk.
                // Copying into a new ArrayList gives updateFileList a list separate from
                // collectedFiles.
                Single.fromCallable { collectedFiles.clear(); ArrayList(listFiles(context, pulseFile)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { downloadedFiles: ArrayList<DownloadedFile> ->
                        updateFileList(
                            downloadedFiles
                        )
                    }
            } else {
                empty.postValue(true)
                loading.postValue(false)
            }
        }catch (e:Exception) {
            loading.postValue(false)
            error.postValue(true)
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Same flow as loadDownloadedFiles, but it walks the directory from
     * AppUtils.getLogsDirectory().
     */
    fun loadFilesFromPath(context:Context) {
        try {
            loading.postValue(true)
            val pulseDir = AppUtils.getLogsDirectory()
            val pulseFile = File(pulseDir.path)
            if (pulseFile.exists()) {
                Single.fromCallable { collectedFiles.clear(); ArrayList(listFiles(context, pulseFile)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { downloadedFiles: ArrayList<DownloadedFile> ->
                        updateFileList(
                            downloadedFiles
                        )
                    }
            } else {
                empty.postValue(true)
                loading.postValue(false)
            }
        }catch (e:Exception) {
            loading.postValue(false)
            error.postValue(true)
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Depth-first walk that adds every regular file under parentDir to collectedFiles and returns
     * that same list. The return value of each recursive call is ignored because it appends to the
     * shared accumulator. Example: a/x.pdf and a/b/y.pdf give [x, y], in the order that
     * listFiles() reports them. If listing fails, for example when listFiles() returns null, the
     * exception is logged and the entries gathered so far are returned.
     */
    fun listFiles(context: Context, parentDir: File): ArrayList<DownloadedFile> {
        try {
            val files = parentDir.listFiles()
            for (file in files) {
                if (file.isDirectory) {
                    listFiles(context,file)
                }
                else {
                    collectedFiles.add(
                        DownloadedFile("", file.name, FileUtils.formatSize(
                            AppUtils.getFileSize(file.absolutePath)), file.absolutePath,file)
                    )
                }
           }
        }catch (e:Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return collectedFiles
    }

    fun onOptionsClicked(view:View,downloadedFile:DownloadedFile) {
        showOptionsPopup(view,downloadedFile)
    }

    private fun showOptionsPopup(view:View,downloadedFile: DownloadedFile) {
        val inflater = view.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.actions_layout, null, false)
        // create the popup window
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        val actionsRecyclerView: RecyclerView = popupView.findViewById(R.id.actions_recyclerview)!!
        actionsRecyclerView.layoutManager = LinearLayoutManager(
            view.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        val parentRelativeLayout: RelativeLayout = popupView.findViewById(R.id.parentId)!!
        // These labels also act as action keys: createItemClickListener matches the tapped row by
        // comparing its text with these same strings.
        val actions = arrayOf(
            AppUtils().getString(
                view.context,
                R.string.share
            ), AppUtils().getString(view.context, R.string.delete)
        )
        val actionsList = listOf(*actions)
        // Always true with the two fixed labels above, so the adapter, window and animation are
        // always set up.
        if (actionsList.isNotEmpty()) {
            val adapter = MixedItemAdapter(view.context, actionsList, true)
                adapter.setItemClickListener(
                    createItemClickListener(
                        actionsList,
                        popupWindow,
                        downloadedFile
                    )
                )
                adapter.setHeaderView(view)
                actionsRecyclerView.adapter = adapter
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val p = Point()
                p.x = location[0]
                p.y = location[1]
                // show the popup window
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                // Shown at the window origin at MATCH_PARENT size, so the popup covers the screen.
                // The slide-up animation is applied to the inner layout after it appears.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
                val animation = AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.action_sheet_up
                )
                animation.duration = 200L
                parentRelativeLayout.animation = animation
        }
        parentRelativeLayout.visibility = View.VISIBLE
        // Tapping the parent layout around the action list closes the popup.
        parentRelativeLayout.setOnClickListener {
            try {
                popupWindow.dismiss()
            } catch (e:Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    private fun createItemClickListener(
        list: List<String>,
        popupWindow: PopupWindow,
        downloadedFile: DownloadedFile
    ): AdapterView.OnItemClickListener {
        // Acts only when the clicked row has a View as its tag. The popup is dismissed either way,
        // unless an exception is thrown first, in which case it is logged.
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            try {
                if (view!=null && view.tag is View) {
                    if (list[position] == AppUtils().getString(
                            view.context,
                            R.string.delete
                        )
                    ) {
                        confirmDelete(view = view, downloadedFile = downloadedFile)
                    } else if (list[position] == AppUtils().getString(
                            view.context,
                            R.string.share
                        )
                    ) {
                        // When the "restrict.share" restriction reads true, a toast is shown and
                        // the file is not shared.
                        if(!AppRestrictions
                                .readBooleanRestriction(view.context, "restrict.share")) {
                            AppUtils.sharePdf(downloadedFile.file, view.context)
                        }else {
                            Toast.makeText(view.context,AppUtils().getString(view.context,
                                    R.string.restricted_msg), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                popupWindow.dismiss()
            } catch (e:Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    fun shareFile(view:View, downloadedFile: DownloadedFile) {
        AppUtils.openFile(downloadedFile.file,view.context)
    }

}
