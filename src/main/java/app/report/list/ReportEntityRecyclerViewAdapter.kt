/*
 * Shows pages of reported entities in a RecyclerView and turns taps on each row into either a
 * profile screen or a report action sheet. PagingDataAdapter feeds items to onBindViewHolder,
 * which passes each one to the holder's bind. bind fills the data-binding layout, builds the
 * reason text and attaches three click listeners. Each listener reads the holder back from a view
 * tag and fetches the item again by layout position, so a tap acts on the item now at that row
 * rather than the one captured at bind time. Results from the action sheet go back through the
 * ActionListener given to the constructor.
 */
package app.report.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.actionsheet.ActionListener
import app.actionsheet.ActionSheetFragment
import app.config.ContentPatterns
import app.databinding.ReportEntityItemLayoutBinding
import app.decor.RichTextBuilder
import report.ReportEntityModel
import app.res.ResIdsMain
import app.res.ResourceIds2
import app.util.ExceptionLogger
import com.google.gson.Gson
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import org.json.JSONObject

/**
 * This is an adapter class which is responsible for handling the reported entity list data to its appropriate
 * view holder
 * */
class ReportEntityRecyclerViewAdapter(clickCallBack: ActionListener?) :
    PagingDataAdapter<ReportEntityModel, ReportEntityRecyclerViewAdapter.ReportEntityViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * May be null; showReportDialog still opens the sheet in that case, but its results are
     * dropped.
     */
    private val listener = clickCallBack

    companion object {

        /**
         * Lets paging diff old and new pages. Rows are matched by id, and a matched row is rebound
         * only when one of the compared fields changed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReportEntityModel>() {
            override fun areItemsTheSame(
                oldItem: ReportEntityModel,
                newItem: ReportEntityModel
            ): Boolean {
                // Example: two items that both have id "7" count as the same row even if their
                // text differs, so the row is updated in place rather than removed and re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ReportEntityModel,
                newItem: ReportEntityModel
            ): Boolean {
                // Fields outside this list, such as reason, commentId or the user details, are not
                // compared, so a change only in them leaves the row as it was drawn.
                return oldItem.type == newItem.type &&
                        oldItem.content == newItem.content &&
                        oldItem.formattedTime == newItem.formattedTime &&
                        oldItem.msg == newItem.msg &&
                        oldItem.notifier == newItem.notifier &&
                        oldItem.streamId == newItem.streamId &&
                        oldItem.streamType == newItem.streamType &&
                        oldItem.partitionType == newItem.partitionType
            }
        }
    }

    /**
     * getItem returns a nullable item, and bind accepts null, so a row can be bound before its
     * data is present.
     */
    override fun onBindViewHolder(holder: ReportEntityViewHolder, position: Int) {
        //getting the particula item from its position
        val item = getItem(position)

        //binding the item to the holder
        holder.bind(item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportEntityViewHolder {
        //inflating the recycleview item for every new viewholder
        val binding = DataBindingUtil.inflate<ReportEntityItemLayoutBinding>(
            LayoutInflater.from(parent.context),
            ResIdsMain.report_entity_item_layout,
            parent,
            false
        )

        // Asserts that the inflater returned a binding for the item layout.
        return ReportEntityViewHolder(binding!!)
    }

    inner class ReportEntityViewHolder(private val reportEntityItemLayoutBinding: ReportEntityItemLayoutBinding) :
        RecyclerView.ViewHolder(reportEntityItemLayoutBinding.root) {

        fun bind(item: ReportEntityModel?) {

            // Only content that is non-null yet blank, such as "   ", is reset to "" before
            // binding; null content stays null.
            if (item != null && item.content != null) {
                if (item.content.isNullOrBlank()) {
                    item.content = ""
                }
            }
            reportEntityItemLayoutBinding.user = item

            //setting the item tag of this particular viewholder
            reportEntityItemLayoutBinding.root.tag = this
            // Tags the root and both images with this holder so the click handlers below can find
            // it and read its current layout position.
            reportEntityItemLayoutBinding.avatarImage.setTag(ResourceIds2.view_holder_tag, this)
            reportEntityItemLayoutBinding.logoImage.setTag(ResourceIds2.view_holder_tag, this)

            //extracting and formatting the reason of reporting the entity
            reportEntityItemLayoutBinding.nameText.text = RichTextBuilder().buildMentionText(
                reportEntityItemLayoutBinding.root.context,
                item?.reason?.message,
                item?.reason?.items?.let { JSONObject(Gson().toJson(it)) } ?: JSONObject(),
                false,
                false,
                null,
                null,
                -1,
                false
            )

            //when reported user is clicked
            reportEntityItemLayoutBinding.avatarImage.setOnClickListener {
                if (it.getTag(ResourceIds2.view_holder_tag) is ReportEntityViewHolder) {
                    val holder = it.getTag(ResourceIds2.view_holder_tag) as ReportEntityViewHolder
                    // layoutPosition is -1 when the row has no position, for example while it is
                    // being removed. With 10 items, only positions 0 to 9 pass the check below;
                    // any other value does nothing.
                    val itemPosition = holder.layoutPosition
                    //check whether to open profile or not
                    if (itemPosition >= 0 && itemCount > 0 && itemCount > itemPosition && getItem(itemPosition) != null) {
                        val item = getItem(itemPosition)
                        // Targets the reported user, preferring id and falling back to zuid; when
                        // both are null, openProfile starts nothing.
                        val userId = item?.userReportedDetails?.id ?: item?.userReportedDetails?.zuid
                        //opening the user profile
                        openProfile(it.context, userId)
                    }
                }
            }

            //when reported by user is clicked
            reportEntityItemLayoutBinding.logoImage.setOnClickListener {
                if (it.getTag(ResourceIds2.view_holder_tag) is ReportEntityViewHolder) {
                    val holder = it.getTag(ResourceIds2.view_holder_tag) as ReportEntityViewHolder
                    val itemPosition = holder.layoutPosition
                    //checkiing whether to open for open profile or not
                    if (itemPosition >= 0 && itemCount > 0 && itemCount > itemPosition && getItem(itemPosition) != null) {
                        val item = getItem(itemPosition)
                        // Targets the reporting user from userDetails, again taking id first and
                        // then zuid.
                        val userId = item?.userDetails?.id ?: item?.userDetails?.zuid
                        //opening the user profile
                        openProfile(it.context, userId)
                    }
                }
            }

            //when a particular parent is tapped
            reportEntityItemLayoutBinding.root.setOnClickListener {
                // The root tag is set to this holder in bind, so this check guards against views
                // tagged otherwise.
                if (it.tag is ReportEntityViewHolder) {
                    val holder = it.getTag() as ReportEntityViewHolder
                    val itemPosition = holder.layoutPosition
                    //validating the holder item position
                    if (itemPosition >= 0 && itemCount > 0 && itemCount > itemPosition && getItem(itemPosition) != null) {
                        // Chooses what to report by type. "REPORT_COMMENT" sends commentId as a
                        // comment, "REPORT_USER" sends the item id as a user, and any other type,
                        // including null, sends streamId as a post. Every branch passes streamType
                        // as text.
                        val item = getItem(itemPosition)
                        //reporting the comment
                        if (item?.type.equals("REPORT_COMMENT")) {
                            showReportDialog(
                                item?.commentId.toString(), ContentPatterns.ItemTypeKind.COMMENT.entityName,
                                item?.streamType.toString(),
                                it.context
                            )
                        }
                        //reporting the user
                        else if (item?.type.equals("REPORT_USER")) {
                            showReportDialog(
                                item?.id.toString(), ContentPatterns.ItemTypeKind.USERS.entityName, item?.streamType.toString(),
                                it.context
                            )
                        }
                        //reporting the posts/kb/events
                        else {
                            showReportDialog(
                                item?.streamId.toString(), ContentPatterns.ItemTypeKind.POSTS.entityName, item?.streamType.toString(),
                                it.context
                            )
                        }

                    }
                }
            }
        }

        /**
         * Starts ProfileDetailActivity with the user id under "user_id" and "userProfile" as the
         * activity type, and only when the id is not null.
         */
        private fun openProfile(context: Context?, userId: String?) {
            //opening the user profile
            if (userId != null) {
                val decodeId = userId
                val intent = Intent(context, ProfileDetailActivity::class.java)
                intent.putExtra("user_id", decodeId)
                intent.putExtra("activity_type", "userProfile")
                context?.startActivity(intent)
            }
        }
    }

    /**
     * This is the method used for showing the reportdialog to the user
     * @param id id of the entity to be reported
     * @param type type of the entity to be reported
     * @param streamType indicates whether the entity belong to/is a post/kb/event
     * @param context activity context used to show the dialog
     * @see [ActionSheetFragment]
     */
    fun showReportDialog(id: String, type: String, streamType: String, context: Context) {
        try {
            // Wraps the constructor listener so the sheet always receives a non-null callback;
            // each result is forwarded only when listener is set.
            val callback = object : ActionListener {
                override fun onResult(itemId: String) {
                    listener?.onResult(itemId)
                }

                override fun onDeleteResult(itemId: String) {
                    listener?.onDeleteResult(itemId)
                }

            }

            val dialogFragment = ActionSheetFragment.create(callback)

            // Passes the target entity to the fragment as arguments under "itemId", "streamType"
            // and "type".
            val bundle = Bundle()
            bundle.putString("itemId", id)
            bundle.putString("streamType", streamType)
            bundle.putString("type", type)

            dialogFragment.arguments = bundle

            // Requires the context to be an AppCompatActivity. Any other context throws
            // ClassCastException, which the catch below logs, and no sheet is shown.
            val manager = (context as AppCompatActivity).supportFragmentManager
            dialogFragment.show(manager, "report_entity_dialog_fragment")

        } catch (exception: Exception) {
            // Any failure while building or showing the sheet is logged here instead of being
            // thrown back to the click handler.
            ExceptionLogger.logThrowable(exception)
        }
    }

    /**
     * Returns the count from PagingDataAdapter, which the click handlers use to bound layout
     * positions before calling getItem.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
