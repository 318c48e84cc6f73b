/*
 * Lists Music items whose localPath names a directory, titling each row from that path and showing
 * how many entries the directory holds. The item's type picks which directory is counted, and
 * counting runs again on every bind, including the full rebind after each tap. Selection is single
 * choice over the isSelect flags, with the callback from setItemClick told first.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.compatColor
import com.example.commonlib.interceptCollection
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemCollectionMusicBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Music
import java.io.File

class LocalMusicAdapter :
    BaseQuickAdapter<Music, BindingViewHolder<ItemCollectionMusicBinding>>(0) {
    private var method: ((Int) -> Unit)? = null
    private var type = 0
    fun setItemClick(method: ((Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemCollectionMusicBinding> {
        return BindingViewHolder(
            ItemCollectionMusicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: BindingViewHolder<ItemCollectionMusicBinding>,
        item: Music
    ) {
        holder.binding.apply {
            tvTitle.text = item.localPath.interceptCollection()
            if (item.isSelect) clContent.setBackgroundColor(context.compatColor(R.color.orange_4db7926b))
            else clContent.setBackgroundColor(context.compatColor(R.color.white))
            // Type 0 counts the accompaniment subfolder, while types 1 and 2 count the folder
            // itself. Any other type leaves tvNum showing whatever the recycled row had.
            when (item.type) {
                0 -> {
                    tvNum.text = "收录${dynamicNum(item.localPath)}首"
                }
                1 -> {
                    tvNum.text = "收录${simpleNum(item.localPath)}首"
                }
                2 -> {
                    tvNum.text = "收录${accompanimentNum(item.localPath)}首"
                }
            }
            clContent.onClick {
                method?.invoke(holder.layoutPosition)
                updateState(item)
            }
        }
    }

    /**
     * Only the tapped item stays flagged, and the rebind repaints every row's background.
     */
    private fun updateState(item: Music) {
        data.forEach {
            it.isSelect = false
        }
        item.isSelect = true
        notifyDataSetChanged()
    }

    // Counts the entries of the folder's accompaniment subdirectory
    private fun dynamicNum(path: String): Int {
        // listFiles gives null when the path is not a readable directory, and that becomes 0.
        // Subfolders count as entries, so 10 files plus 2 folders shows 12.
        return File("$path/accompaniment/").listFiles()?.size ?: 0
    }

    private fun simpleNum(path: String): Int {
        return File(path).listFiles()?.size ?: 0
    }

    private fun accompanimentNum(path: String): Int {
        return File(path).listFiles()?.size ?: 0
    }
}
