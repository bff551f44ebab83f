/*
 * Binds PartitionMainModel items into PartitionBinding2 rows and reports clicks to an
 * ItemActionCallback. Each bind sets the row's position and model, installs the click handler and
 * reworks the start and end margins, so that only the first and last rows get the 16 dp outer gap.
 * A click passes on the row position and the listType. It also passes a parent position, taken
 * from an enclosing group holder when listType is "groups", or -1 otherwise.
 */
package app.partition

import app.databinding.PartitionBinding2
import app.manuals.ItemActionCallback
import app.res.ResIdsMain
import app.util.SnackbarHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * A null items list makes getItemCount return 0, so no rows are bound.
 */
class ManualDashboardItemAdapter(var items:ArrayList<PartitionMainModel>?,
                                 val listType:String,
                                 val onDashboardManualClickListener:ItemActionCallback
): RecyclerView.Adapter<ManualDashboardItemAdapter.ManualDashboardItemHolder>() {
    override fun onBindViewHolder(
        holder: ManualDashboardItemHolder,
        position: Int
    ) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManualDashboardItemHolder {
        val binding: PartitionBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            ResIdsMain.manualDashboardItem, parent, false
        )
        return ManualDashboardItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    inner class ManualDashboardItemHolder(private var binding: PartitionBinding2) :RecyclerView.ViewHolder(binding.root){

        private fun onItemClick(adapter: ManualDashboardItemAdapter, view: View) {
            if (view.tag is ManualDashboardItemHolder) {
                val holder = view.tag as ManualDashboardItemHolder
                // getOrNull returns null for a null list, for NO_POSITION (-1) and for any index
                // past the end, so those clicks are dropped.
                if (adapter.items?.getOrNull(holder.bindingAdapterPosition) != null) {
                    // The value stays -1 unless an enclosing group row is found below.
                    var parentPosition = -1
                    // The group index is found only when the clicked row sits directly inside a
                    // RecyclerView whose tag holds a ManualGroupViewHolder.
                    if (adapter.listType == "groups" && view.parent is RecyclerView) {
                        val recyclerView = view.parent as RecyclerView
                        if (recyclerView.tag is ManualGroupsAdapter.ManualGroupViewHolder) {
                            val parentHolder = recyclerView.tag as ManualGroupsAdapter.ManualGroupViewHolder
                            parentPosition = parentHolder.bindingAdapterPosition
                        }
                    }
                    // The item was already checked as non-null by getOrNull above.
                    adapter.onDashboardManualClickListener?.onItemAction(
                        holder.bindingAdapterPosition,
                        parentPosition,
                        adapter.listType,
                        adapter.items?.get(holder.bindingAdapterPosition)!!
                    )
                }
            }
        }


        fun bind(){
            binding.root.tag = this
            // The count variable receives the row's position.
            binding.setCount( bindingAdapterPosition)
            // A null list falls back to a fresh PartitionMainModel, so the layout always gets a
            // model.
            binding.setPartition( items?.get(bindingAdapterPosition) ?: PartitionMainModel())
            binding.root.setOnClickListener { view ->
                onItemClick(this@ManualDashboardItemAdapter, view)
            }
            // With three rows, margins are set as follows: row 0 gets start 16 and end 0, row 1
            // gets start 8 and end 0, and row 2 gets start 8 and end 16. A single row takes only
            // this first branch, so its end margin stays 0. Recycled views keep their old params,
            // which is why every branch sets both margins again.
            if (bindingAdapterPosition == 0) {
                val param = binding.root.layoutParams as RecyclerView.LayoutParams
                param.marginEnd = 0
                param.marginStart = SnackbarHelper.dpToPx(
                    binding.root.context,
                    16
                )
                binding.root.layoutParams = param
            } else if (bindingAdapterPosition == itemCount - 1) {
                val param = binding.root.layoutParams as RecyclerView.LayoutParams
                param.marginStart = SnackbarHelper.dpToPx(
                    binding.root.context,
                    8
                )
                param.marginEnd = SnackbarHelper.dpToPx(
                    binding.root.context,
                    16
                )
                binding.root.layoutParams = param
            } else {
                val param = binding.root.layoutParams as RecyclerView.LayoutParams
                param.marginEnd = 0
                param.marginStart = SnackbarHelper.dpToPx(
                    binding.root.context,
                    8
                )
                binding.root.layoutParams = param
            }
        }

    }
}
