/*
 * Renders AggregationType items as cards of two kinds: each AggregationBarType is a timeframe
 * label, and any other type is an arrow card. The view type is the layout resource id, so
 * getItemViewType and onCreateViewHolder must agree on it. Click listeners are set once per holder
 * at creation. A timeframe card reports its Timeframe through onAggregationPress. The arrow card,
 * or a timeframe card that is the only item, calls onAggregationMorePress. setItems replaces the
 * list wholesale.
 */
package com.lorrerel.view.main.chart.aggregation

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.lorrerel.binding.ElementAggregationBarArrowBinding
import com.lorrerel.binding.ElementAggregationBarTypeBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.Timeframe

class AggregationBarAdapter(
        private val onAggregationPress : (Timeframe) -> Unit,
        private val onAggregationMorePress : () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items : List<AggregationType> = listOf()

    /**
     * The new list is not diffed against the old one, so every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items : List<AggregationType>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder : RecyclerView.ViewHolder
        var card : MaterialCardView
        var listener : View.OnClickListener

        if(viewType == R.layout.element_aggregation_bar_type) {
            val binding = ElementAggregationBarTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val aggregationBarViewHolder = AggregationBarViewHolder(binding)
            card = binding.card
            viewHolder = aggregationBarViewHolder
            // The listener captures the holder rather than a position, so it reads the holder's
            // current adapterPosition at click time.
            listener = View.OnClickListener { onBarClick(aggregationBarViewHolder, it) }
        } else {
            val binding = ElementAggregationBarArrowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val arrowViewHolder = ArrowViewHolder(binding)
            card = binding.card
            viewHolder = arrowViewHolder
            listener = View.OnClickListener(::onMoreClick)
        }

        card.setOnClickListener(listener)

        return viewHolder
    }

    private fun onMoreClick(v: View) {
        onAggregationMorePress()
    }

    private fun onBarClick(binding: AggregationBarViewHolder, v: View) {
        // A holder being removed or not laid out reports NO_POSITION (-1), and items[-1] would
        // throw.
        if (binding.adapterPosition == RecyclerView.NO_POSITION) return
        if(itemCount > 1) {
            // The cast holds because this handler is only attached to bar-type holders.
            onAggregationPress((items[binding.adapterPosition] as AggregationBarType).type)
        }
        else {
            onAggregationMorePress()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(items[position] is AggregationBarType) {
            (holder as AggregationBarViewHolder).bind(items[position] as AggregationBarType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact AggregationBarType class gets the label layout.
        return if (items[position]::class == AggregationBarType::class)
            R.layout.element_aggregation_bar_type
        else
            R.layout.element_aggregation_bar_arrow
    }

    override fun getItemCount(): Int { return items.size }

    inner class ArrowViewHolder(val binding : ElementAggregationBarArrowBinding) : RecyclerView.ViewHolder(binding.root)
    inner class AggregationBarViewHolder(val binding : ElementAggregationBarTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AggregationBarType) {
            binding.txtAggregation.text = StringResources.INSTANCE.getString(item.type.stringResId)

            // A selected card stays clickable only when it is the sole item. Tapping the current
            // timeframe among several does nothing, while a lone card still reaches
            // onAggregationMorePress.
            if(item.isSelected) {
                binding.card.isClickable = itemCount == 1
                binding.card.isEnabled = itemCount == 1

                binding.txtAggregation.setTextColor(Color.WHITE)
                binding.card.setCardBackgroundColor(binding.root.context.resolveAttributeData(R.attr.color_active))
                binding.card.cardElevation = dpToPx(2)
            }
            else {
                // Both flags are reset because a recycled holder may still carry the disabled
                // state of a selected item.
                binding.card.isClickable = true
                binding.card.isEnabled = true

                binding.txtAggregation.setTextColor(binding.root.context.resolveAttributeData(R.attr.color_active))
                binding.card.setCardBackgroundColor(Color.TRANSPARENT)
                binding.card.cardElevation = 0f
            }
        }
    }
}
