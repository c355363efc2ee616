/*
 * Binds exam shortcuts to list rows and reports taps through the constructor callback. The
 * activity replaces the whole list with submitList, which redraws every row. The activity also
 * reads items directly to find an exam by id.
 */
package id.melritix.app.ui.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.melritix.app.data.model.ExamShortcutModel
import id.melritix.app.databinding.ItemShortcutBinding

class ShortcutAdapter(
    private val onItemClick: (ExamShortcutModel) -> Unit
) : RecyclerView.Adapter<ShortcutAdapter.ViewHolder>() {

    /**
     * Public so the dashboard can search it. Change it only through submitList, so that the view
     * is notified.
     */
    val items = mutableListOf<ExamShortcutModel>()

    fun submitList(newItems: List<ExamShortcutModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemShortcutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ExamShortcutModel) {
            binding.tvTitle.text = item.title
            // A row shows the start URL when the description is null.
            binding.tvDescription.text = item.description ?: item.startUrl
            
            // Visibility is set in both branches because a recycled holder may still show a badge
            // from its earlier item.
            if (item.hasEntryPassword) {
                binding.badgeEntryPassword.visibility = View.VISIBLE
            } else {
                binding.badgeEntryPassword.visibility = View.GONE
            }

            if (item.hasExitPassword) {
                binding.badgeExitPassword.visibility = View.VISIBLE
            } else {
                binding.badgeExitPassword.visibility = View.GONE
            }

            // The button and the whole row call the same callback, so either tap starts the same
            // entry flow.
            binding.btnStartExam.setOnClickListener {
                onItemClick(item)
            }
            
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
