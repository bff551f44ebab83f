/*
 * Binds a RecyclerView list of group-join requests and lets a moderator accept or delete each one
 * over Retrofit. Each row shows the requester's avatar, a rich-text reason, and two clickable text
 * views. A click finds its row holder through the view's tag and sends the scope, partition and
 * user ids. On a successful reply the matching item is removed from the shared items list, the
 * adapter is notified, and the listener receives the updated list.
 */
package app.moderation

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.result.ApiClient
import app.databinding.ProfileImageBinding
import app.decor.RichTextBuilder
import app.network3.DownloadCallback
import app.network3.AuthErrorHandler
import app.network3.PulseApi
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.TextUtils2
import app.util.UiHelper
import com.google.gson.Gson
import com.zoho.zohopulse.moderation.PartitionRequestMembersModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AcceptGroupJoinRequestParser
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.DeleteGroupJoinRequestParser
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The items list is shared with the click callbacks, which remove entries from it, so callers
 * holding the same list see those removals; a null list shows zero rows.
 */
class ModerationMemberAdapter(var items: ArrayList<PartitionRequestMembersModel>?,
                              onItemUpdateListener: ItemsCallback):
    RecyclerView.Adapter<ModerationMemberAdapter.MemberViewHolder>() {

    /**
     * Only called after an accept or delete succeeds, with the list as it stands after the
     * removal.
     */
    var listener: ItemsCallback? = onItemUpdateListener
        private set

    /**
     * Built once per adapter; the click handlers reach it through their adapter parameter rather
     * than creating a new client per click.
     */
    val apiInterface: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // The position argument is ignored; bind reads adapterPosition itself.
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = DataBindingUtil.inflate<ProfileImageBinding>(
            LayoutInflater.from(parent.context),
            ResIdsMain.moderationMemberItem,
            parent,
            false
        )
        return MemberViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class MemberViewHolder(val binding: ProfileImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            if (items != null) {
                // The avatar is loaded only when user details exist and the id is not blank;
                // otherwise the default drawable is shown.
                if (items!![adapterPosition].userDetails != null && !TextUtils2.isBlank(items!![adapterPosition].userDetails?.id)) {
                    // Comparing with true treats a null hasCustomImg as false, so the default
                    // photo URL is used.
                    var photoUrl = if (items!![adapterPosition].userDetails?.hasCustomImg ==
                        true)
                        AppUtils.getCustomPhotoUrl(items!![adapterPosition].userDetails!!.id)
                    else
                        AppUtils.getDefaultPhotoUrl(items!![adapterPosition].userDetails!!.id)
                    // The default drawable serves as both placeholder and error image, and
                    // onFailure sets it again explicitly.
                    PulseApi.loadImageOrResourceNoRetry(photoUrl, binding.avatarImage,
                        DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, object: DownloadCallback {
                            override fun onSuccess() {
                            }
                            override fun onFailure() {
                                binding.avatarImage.setImageResource(DrawableIds.defaultUserImage)
                            }
                        })
                } else {
                    binding.avatarImage.setImageResource(DrawableIds.defaultUserImage)
                }
                // The reason label and both click listeners are assigned only inside this branch,
                // so a row whose reason is null gets none of them in this bind.
                if (items!![adapterPosition].reason != null) {
                    var object1 = JSONObject()
                    if (items!![adapterPosition].reason?.items != null) {
                        // The reason items are serialized with Gson and parsed back into a
                        // JSONObject for buildMentionText; if items is null, object1 stays an
                        // empty object.
                        var string = Gson().toJson(items!![adapterPosition].reason?.items)
                        object1 = JSONObject(string)
                    }
                    // Without LinkMovementMethod the spans produced by the mention builder would
                    // not respond to taps.
                    binding.badgeText.movementMethod = LinkMovementMethod.getInstance()
                    binding.badgeText.setText(
                        RichTextBuilder().buildMentionText(binding.root.context,
                            items!![adapterPosition].reason?.message,
                            object1,
                            false,
                            false,
                            null,
                            null,
                            -1,
                            false
                        ), TextView.BufferType.SPANNABLE
                    )

                    // The holder is stored in each view's tag so the handler reads adapterPosition
                    // at click time, not the position at bind time.
                    binding.subtitleText.tag = this@MemberViewHolder

                    binding.titleText.tag = this@MemberViewHolder
                    // Tapping subtitleText accepts the request.
                    binding.subtitleText.setOnClickListener {
                        onAcceptClick(this@ModerationMemberAdapter, it)
                    }
                    // Tapping titleText deletes the request.
                    binding.titleText.setOnClickListener {
                        onDeleteClick(this@ModerationMemberAdapter, it)
                    }

                }
            }
        }

        /**
         * Sends the accept call for the tapped row. Both partition and userDetails must be
         * non-null, and their ids are force-unwrapped, so those ids must also be present.
         */
        private fun onAcceptClick(adapter: ModerationMemberAdapter, view: View) {
            if (view.tag is MemberViewHolder) {
                var holder = view.tag as MemberViewHolder
                // The item is captured before the asynchronous call so the reply can find it by
                // identity even if rows shift meanwhile.
                val item = items!![holder.adapterPosition]
                if (items!![holder.adapterPosition].partition != null && items!![holder.adapterPosition].userDetails != null) {
                    adapter.apiInterface.acceptGroupJoinRequest(
                        AppController.getInstance().currentScopeId,
                        items!![holder.adapterPosition].partition!!.id!!,
                        items!![holder.adapterPosition].userDetails!!.id!!
                    ).enqueue(object : Callback<AcceptGroupJoinRequestParser> {
                            override fun onResponse(
                                call: Call<AcceptGroupJoinRequestParser>,
                                response: Response<AcceptGroupJoinRequestParser>
                            ) {
                                // An unsuccessful HTTP status or an empty body ends here with no
                                // message and no change to the list.
                                if (response.isSuccessful && response.body() != null) {
                                    // Success is a substring test, so any result text containing
                                    // "success" counts.
                                    if (response.body()!!.acceptGroupJoinRequest.result.contains("success")) {
                                        // Identity search: if a row above was removed while this
                                        // call was pending, an item that was at index 3 is now
                                        // found at 2 and removed there; if it is already gone, the
                                        // index is -1 and nothing is removed.
                                        val index = items!!.indexOfFirst { it === item }
                                        if (index >= 0) {
                                            items!!.removeAt(index)
                                            notifyItemRemoved(index)
                                        }
                                        // Runs even when the index was -1, so the listener sees
                                        // the list after every successful reply.
                                        listener?.onItems(items)
                                    } else {
                                        // A non-success reply is passed to the error handler as
                                        // JSON, and its reason is also shown as a toast.
                                        AuthErrorHandler(view.context).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.acceptGroupJoinRequest))
                                        UiHelper.showShortToast(response.body()!!.acceptGroupJoinRequest.reason)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AcceptGroupJoinRequestParser>,
                                t: Throwable
                            ) {
                                // Transport failures only show the generic error text; the row
                                // stays.
                                UiHelper.showShortToast(AppUtils().getString(view.context, ResourceIds.genericError))
                            }
                        })
                }
            }
        }

        /**
         * Mirrors onAcceptClick with the delete endpoint and the same preconditions on partition
         * and user ids.
         */
        private fun onDeleteClick(adapter: ModerationMemberAdapter, view: View) {

            if (view.tag is MemberViewHolder) {
                var holder = view.tag as MemberViewHolder
                val item = items!![holder.adapterPosition]
                if (items!![holder.adapterPosition].partition != null && items!![holder.adapterPosition].userDetails != null) {
                    adapter.apiInterface.deleteGroupJoinRequest(
                        AppController.getInstance().currentScopeId,
                        items!![holder.adapterPosition].partition!!.id!!,
                        items!![holder.adapterPosition].userDetails!!.id!!
                    ).enqueue(object : Callback<DeleteGroupJoinRequestParser> {
                        override fun onResponse(
                            call: Call<DeleteGroupJoinRequestParser>,
                            response: Response<DeleteGroupJoinRequestParser>
                        ) {
                            if (response.isSuccessful && response.body() != null) {
                                if (response.body()!!.deleteGroupJoinRequest.result.contains("success")) {
                                    // Same identity lookup as in accept, so concurrent removals do
                                    // not shift which row is deleted.
                                    val index = items!!.indexOfFirst { it === item }
                                    if (index >= 0) {
                                        items!!.removeAt(index)
                                        notifyItemRemoved(index)
                                    }
                                    listener?.onItems(items)
                                } else {
                                    // Error handling matches the accept path: the reply goes to
                                    // the handler as JSON, then its reason is shown as a toast.
                                    AuthErrorHandler(view.context).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.deleteGroupJoinRequest))
                                    UiHelper.showShortToast(response.body()!!.deleteGroupJoinRequest.reason)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<DeleteGroupJoinRequestParser>,
                            t: Throwable
                        ) {
                            // The row stays in the list after a transport failure; only a toast is
                            // shown.
                            UiHelper.showShortToast(AppUtils().getString(view.context, ResourceIds.genericError))
                        }
                    })
                }
            }

        }
    }

}
