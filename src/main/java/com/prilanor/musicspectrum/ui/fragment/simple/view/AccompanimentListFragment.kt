/*
 * Shows a list of strings, passed in through arguments, in a bottom sheet dialog. Tapping an item
 * hands that string to the host SimpleMusicActivity and closes the sheet. newInstance must create
 * the fragment so the "data" argument exists. onViewCreated fills the list, and onStart then sizes
 * and expands the sheet once the dialog window exists.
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
import com.example.commonlib.addDivider
import com.example.commonlib.dp2px
import com.example.commonlib.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilanor.musicspectru.databinding.FragmentAccompanimentListBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.adapter.SimpleAccompanimentAdapter

class AccompanimentListFragment : BottomSheetDialogFragment() {
    /**
     * Binds to the fragment's root view, so it is usable only after onCreateView has returned that
     * view.
     */
    private val viewBind: FragmentAccompanimentListBinding by viewBinding(FragmentAccompanimentListBinding::bind)

    private val adapter: SimpleAccompanimentAdapter by lazy { SimpleAccompanimentAdapter() }
    /**
     * Read once from the "data" key that newInstance writes; it is null if the fragment was
     * created without arguments.
     */
    private val data: ArrayList<String>? by lazy {
        arguments?.getStringArrayList("data")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the layout's root layout params are not applied.
        return inflater.inflate(R.layout.fragment_accompaniment_list, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        initListener()
    }

    private fun initListener() {
        // The host activity must be a SimpleMusicActivity, or the cast throws when an item is
        // clicked.
        adapter.setItemClick {
            (activity as SimpleMusicActivity).updateMPMusic(it)
            dismiss()
        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        viewBind.rvList.adapter = adapter
        adapter.setNewInstance(data)

    }

    fun show(manager: FragmentManager) {
        show(manager, "")
    }

    /**
     * 底部sheet背景设为透明，高度和peek高度设为200dp，并直接展开
     */
    override fun onStart() {
        super.onStart()
        // Looked up in onStart because the dialog's window and its bottom sheet container are in
        // place by then. The `!!` calls below throw if the container or context is missing.
        val layout: FrameLayout? = dialog?.window?.findViewById(R.id.design_bottom_sheet)
        layout?.background = ColorDrawable(Color.TRANSPARENT)
        val params: ViewGroup.LayoutParams? = layout?.layoutParams
        params?.height = context?.dp2px(200f)!!
        layout?.layoutParams = params
        // 最后，获取BottomSheetBehavior对象
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(layout!!)
        behavior.peekHeight = context?.dp2px(200f)!!
        // The sheet height and peek height are both 200dp, so the expanded sheet is the same
        // height as its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    companion object {

        /**
         * Passing the list through arguments, not a constructor, lets the fragment be recreated
         * with the same data.
         */
        fun newInstance(data: ArrayList<String>): AccompanimentListFragment {
            val fragment = AccompanimentListFragment()
            val args = Bundle()
            args.putStringArrayList("data", data)
            fragment.arguments = args
            return fragment
        }
    }
}
