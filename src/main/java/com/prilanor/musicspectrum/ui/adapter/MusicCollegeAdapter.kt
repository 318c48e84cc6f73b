/*
 * Lists Music items, downloads their files on request and deletes downloaded ones. On each bind,
 * convert looks for an existing local file and stores its path in item.localPath. That path picks
 * one of two row states: downloaded (file-name title, fixed icon, delete button) or not downloaded
 * (remote icon, progress bar and text). A tap on a downloaded row passes its position to the
 * callback from setItemClick, and a tap on a missing one starts downloadDynamic or
 * downloadAccompaniment, whose progress callbacks drive the seek bar. The probe paths, delete
 * paths and download folders must agree, or a finished download is never found on later binds.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.createFile
import com.example.commonlib.download
import com.example.commonlib.gone
import com.example.commonlib.interceptFileName
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.listener
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.visible
import com.prilanor.musicspectru.databinding.ItemMusicBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.simpleMusicExists
import com.prilanor.musicspectrum.utils.FileUtil
import java.io.File

/**
 * Layout id 0 is not inflated, because onCreateDefViewHolder inflates ItemMusicBinding instead.
 */
class MusicCollegeAdapter : BaseQuickAdapter<Music, BindingViewHolder<ItemMusicBinding>>(0) {

    /**
     * Row-click callback taking the adapter position; it is called only for rows whose localPath
     * is set, and nothing happens while it is null.
     */
    private var method: ((Int) -> Unit)? = null

    /**
     * Replaces any earlier callback; calling it with no argument clears it.
     */
    fun setItemClick(method: ((Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemMusicBinding> {
        // The binding's static inflate(inflater, parent, attachToParent) makes the row. Passing
        // false lets RecyclerView attach the row itself.
        val binding = ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }


    /**
     * Runs again for every recycled holder, so visibility, title, image and the seek bar listener
     * are set in both states below.
     */
    override fun convert(holder: BindingViewHolder<ItemMusicBinding>, item: Music) {

        val binding = holder.binding


        var exists = true

        // Disk is probed only while localPath is empty; types 1 and 3 in the MC_ folders this
        // adapter downloads to. A found path is written into the item, so the check below sees it
        // and later binds skip the probe.
        if (item.localPath.isNullorEmpty()) {

            // 1: dynamic music, 2: simple music, 3: accompaniment
            when(item.type) {
                1 -> {
                    // Same folder that downloadDynamic creates, plus the last path segment of
                    // accompany as the file name.
                    val path = ConstantPath.MC_DYNAMIC_MUSIC + item.composeName + "/" +
                            ConstantPath.MC_DYNAMIC_ACCOMPANIMENT + File(item.accompany).name
                    if (File(path).exists()) item.localPath = path
                }
                2 -> {
                    // Type 2 builds no path here; localPath changes only if simpleMusicExists
                    // passes a path to the callback.
                    simpleMusicExists(
                        item.composeName,
                        item.name,
                        { path ->
                            item.localPath = path
                        }
                    )
                }

                3 -> {
                    // Same folder that downloadAccompaniment creates, plus the last segment of
                    // accompany.
                    val path = ConstantPath.MC_ACCOMPANIMENT + item.composeName + "/" + File(item.accompany).name
                    if (File(path).exists()) item.localPath = path
                }
            }

        }

        // The row state depends only on whether localPath is non-empty after the probe; for
        // example, a type 3 item whose file was just found takes the downloaded branch.
        if (!item.localPath.isNullorEmpty()) {
            exists = true
            binding.ivDel.visible()
            binding.tvPro.gone()
            binding.seekBar.gone()
        } else {
            exists = false
            binding.ivDel.gone()
            binding.tvPro.visible()
            binding.seekBar.visible()
        }

        if (exists) {
            // Downloaded rows show the local file name instead of item.name, and a fixed drawable
            // instead of the remote icon.
            binding.tvTitle.text = File(item.localPath).name
            Coil.imageLoader(binding.ivMusicImg.context).enqueue(
                ImageRequest.Builder(binding.ivMusicImg.context)
                    .data(R.drawable.ic_collection1)
                    .target(binding.ivMusicImg)
                    .build()
            )
            // Holders are recycled, so progress left over from another row is cleared, without
            // the old row's listener, which would disable this row.
            binding.seekBar.setOnSeekBarChangeListener(null)
            binding.seekBar.progress = 0
        } else {

            binding.tvTitle.text = item.name
            Coil.imageLoader(binding.ivMusicImg.context).enqueue(
                ImageRequest.Builder(binding.ivMusicImg.context)
                    .data(item.icon)
                    .target(binding.ivMusicImg)
                    .build()
            )

            // The content area is enabled only while the bar reads exactly 100; for example, at 49
            // during downloadDynamic clContent is disabled.
            binding.seekBar.listener { progress ->
                binding.clContent.isEnabled = progress == 100
            }

        }

        binding.ivDel.onClick {
            when(item.type) {
                1 -> {
                    // Type 1 deletes two files: the local path, and a path built as
                    // MC_DYNAMIC_MUSIC/<composeName>/mp4/<interceptFileName of the local name>.mp4.
                    val videoPath = ConstantPath.MC_DYNAMIC_MUSIC +
                            item.composeName +"/mp4/" +
                            File(item.localPath).name.interceptFileName() +
                            ".mp4"

                    val accompanimentPath = item.localPath
                    FileUtil.delete(videoPath)
                    FileUtil.delete(accompanimentPath)
                    toast("删除成功")
                }
                2 -> {
                    FileUtil.delete(item.localPath)
                    toast("删除成功")
                }
                3 -> {
                    FileUtil.delete(item.localPath)
                    toast("删除成功")
                }
            }
            // layoutPosition is read at tap time, not at bind time, so the row removed is the one
            // currently shown; the full refresh then rebinds the rows that remain.
            removeAt(holder.layoutPosition)
            notifyDataSetChanged()
        }


        binding.clContent.onClick {

            if (!item.localPath.isNullorEmpty()) {
                // The position is taken when tapped, so it stays correct after earlier rows were
                // removed.
                this.method?.invoke(holder.layoutPosition)
            } else {
                // Types 1 and 3 start a download here. Clicking type 2 without a local file does
                // nothing.
                when(item.type) {
                    1 -> {
                        downloadDynamic(binding.seekBar , binding.tvPro , item)
                    }
                    3 -> {
                        downloadAccompaniment(binding.seekBar, item)
                    }
                }
            }


        }

    }

    /**
     * Puts the raw progress of one download into MC_ACCOMPANIMENT/<composeName>/, the folder the
     * type 3 probe checks; localPath is not set here, so the row changes state only when it is
     * bound again.
     */
    private fun downloadAccompaniment(seekBar:SeekBar, item: Music) {
        val audioFolderPath = ConstantPath.MC_ACCOMPANIMENT+item.composeName +"/"
        createFile(audioFolderPath)
        item.accompany.download(audioFolderPath, progress = { current ->
            seekBar.progress = current
        })
    }

    /**
     * Starts two downloads for a type 1 item, into the accompaniment folder and the mp4 folder
     * that the type 1 probe and delete branch use.
     */
    fun downloadDynamic(seekBar: SeekBar, tvpro: TextView, item: Music) {
        // Accompaniment (accProgress) and video (videoProgress) each contribute half of the shown
        // progress, so the bar reaches 100 once both files are there.
        var accProgress = 0
        var videoProgress = 0
        val accFolderPath = ConstantPath.MC_DYNAMIC_MUSIC+item.composeName +"/"+ConstantPath.MC_DYNAMIC_ACCOMPANIMENT
        createFile(accFolderPath)
        // current / 2 is integer division: accompaniment at 60 and video at 41 give 30 + 20 = 50,
        // both at 99 give 49 + 49 = 98, and only both at 100 give 100.
        item.accompany.download(accFolderPath, progress = { current ->
            accProgress = current /2
            seekBar.progress = accProgress + videoProgress
            tvpro.text = ( accProgress + videoProgress ).toString()
        })
        val videoFolderPath = ConstantPath.MC_DYNAMIC_MUSIC+item.composeName +"/mp4/"
        createFile(videoFolderPath)
        item.video.download(videoFolderPath, progress = { current ->
            videoProgress = current /2
            seekBar.progress = accProgress + videoProgress
            tvpro.text = ( accProgress + videoProgress ).toString()
        })

    }


}
