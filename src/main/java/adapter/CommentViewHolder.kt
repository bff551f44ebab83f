package adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommentItemViewBinding

/**
 * One comment row of a CommentListAdapter (a top-level comment, or a reply in a row's reply list).
 */
class CommentViewHolder(val binding: CommentItemViewBinding) : RecyclerView.ViewHolder(binding.root)
