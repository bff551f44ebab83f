package app.boardlist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The TASKS tab (bottom navigation, More, or a group's task tab): shows the boards by category
 * in a BoardListFragment. A group's task tab passes its boards as the "boards" argument; those
 * are shown as they are instead of being loaded.
 */
class TaskBoardsFragment : Fragment() {

    private var container: FrameLayout? = null

    /** The add button of the tasks tab: writes a new task. */
    val connectClickListener = View.OnClickListener { v ->
        val intent = android.content.Intent(v.context, com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity::class.java)
        intent.putExtra("createMode", true)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        val savedId = container?.id ?: savedInstanceState?.getInt("containerId", View.NO_ID) ?: View.NO_ID
        frame.id = if (savedId != View.NO_ID) savedId else View.generateViewId()
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container = frame
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(view.id) == null) {
            val boards: ArrayList<Parcelable>? = arguments?.getParcelableArrayList("boards")
            val listFragment = BoardListFragment("userPartitionsWithCategory", if (boards != null && boards.isNotEmpty()) boards else null)
            childFragmentManager.beginTransaction().add(view.id, listFragment).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        container?.let { outState.putInt("containerId", it.id) }
    }

    /**
     * Back from the boards tab when it is shown over another screen: a list opened on top of
     * the first one is closed, otherwise the tab itself is removed.
     */
    fun goBackFromBoards() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
