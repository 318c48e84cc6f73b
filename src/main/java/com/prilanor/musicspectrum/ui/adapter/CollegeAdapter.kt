/*
 * Lists MusicCollege items with an icon, name and remark, a collect toggle, and a row tap that
 * reports the row's position to the callback from setItemClick. Collect marks live only in this
 * adapter's set of ids and are reapplied from it on each bind.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemCollegeBinding
import com.prilanor.musicspectrum.entity.MusicCollege

class CollegeAdapter :
    BaseQuickAdapter<MusicCollege, BindingViewHolder<ItemCollegeBinding>>(0) {
    private var method: ((Int) -> Unit)? = null
    // Ids of the collected colleges, so the mark follows the item, not the recycled row.
    private val collected = hashSetOf<String?>()
    fun setItemClick(method: ((Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemCollegeBinding> {
        return BindingViewHolder(
            ItemCollegeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: BindingViewHolder<ItemCollegeBinding>,
        item: MusicCollege
    ) {
        holder.binding.apply {
            // The icon request is queued on Coil's shared loader, so ivImg is filled later rather
            // than during the bind.
            Coil.imageLoader(ivImg.context)
                .enqueue(ImageRequest.Builder(ivImg.context).data(item.icon).target(ivImg).build())
            tvTitle.text = item.name
            tvRemark.text = item.remark
            ivCollect.isSelected = item.id in collected
            ivCollect.onClick {
                // add returns false when the id is already present, so each tap flips it in or
                // out, and all items with a null id share one mark. This tap does not call the row
                // callback.
                if (!collected.add(item.id)) collected.remove(item.id)
                ivCollect.isSelected = item.id in collected
            }
            clContent.onClick {
                method?.invoke(holder.layoutPosition)
            }
        }
    }
}
