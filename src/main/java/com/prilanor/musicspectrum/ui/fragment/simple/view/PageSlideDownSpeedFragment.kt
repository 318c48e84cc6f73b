/*
 * A bottom sheet dialog for picking a speed from 0 to 10 with a seek bar. newInstance stores the
 * starting value in the arguments, and the view setup reads it back. Each value the seek bar
 * listener reports updates the label and is passed to the hosting SimpleMusicActivity. onStart
 * then makes the sheet transparent, 200dp tall and fully expanded.
 */
package com.prilanor.musicspectrum.ui.fragment.simple.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.example.commonlib.dp2px
import com.example.commonlib.listener
import com.example.commonlib.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilanor.musicspectru.databinding.FragmentPageSlideDownSpeedBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity

class PageSlideDownSpeedFragment : BottomSheetDialogFragment() {

    private val viewBind: FragmentPageSlideDownSpeedBinding by viewBinding {
        FragmentPageSlideDownSpeedBinding.bind(it)
    }

    /**
     * Read once, on first use. The !! throws only when arguments is null; a missing key yields 0.
     */
    private val speed by lazy {
        arguments?.getInt("speed")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_page_slide_down_speed, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initListener()
    }

    private fun init() {
        // max is set before progress so the starting speed is clamped to 10 rather than to the
        // default maximum.
        viewBind.seekBar.max = 10
        viewBind.seekBar.progress = speed
        viewBind.tvSpeed.text = "当前速度:${viewBind.seekBar.progress}"
    }

    private fun initListener() {
        // The cast requires the host activity to be SimpleMusicActivity, or it throws.
        viewBind.seekBar.listener {
            viewBind.tvSpeed.text = "当前速度:${it}"
            (activity as SimpleMusicActivity).setSpeed(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material sheet container in the dialog window, which exists by the time
        // onStart runs.
        val bottomSheet = dialog?.window?.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )!!
        bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
        val layoutParams = bottomSheet.layoutParams
        if (layoutParams != null) {
            layoutParams.height = context?.dp2px(200f)!!
        }
        bottomSheet.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Peek height matches the fixed sheet height, so collapsed and expanded show the same
        // 200dp.
        behavior.peekHeight = context?.dp2px(200f)!!
        //设置显示完全展开
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun show(manager: FragmentManager) {
        show(manager, "")
    }

    companion object {
        /**
         * Uses the same "speed" key that the speed property reads back.
         */
        fun newInstance(speed: Int): PageSlideDownSpeedFragment {
            return PageSlideDownSpeedFragment().apply {
                arguments = Bundle().apply {
                    putInt("speed", speed)
                }
            }
        }
    }
}
