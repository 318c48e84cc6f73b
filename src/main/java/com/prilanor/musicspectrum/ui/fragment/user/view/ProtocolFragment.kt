/*
 * Shows a static protocol layout and loads no data. layoutView inflates the layout, lazyFetchData
 * only reads the binding's root, and request is empty.
 */
package com.prilanor.musicspectrum.ui.fragment.user.view

import android.os.Bundle
import android.view.View
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectru.databinding.FragmentProtocolBinding

class ProtocolFragment : BaseFragment() {
    private val viewBind by viewBinding(FragmentProtocolBinding::bind)

    companion object {
        fun newInstance(): ProtocolFragment {
            return ProtocolFragment().apply { arguments = Bundle() }
        }
    }


    override fun layoutView(): View? {
        return getLayoutView(requireContext(), R.layout.fragment_protocol)
    }

    /**
     * The root is read but nothing is set on it, so no views are configured.
     */
    override fun lazyFetchData() {
        with(viewBind) {
            root
        }
    }

    /**
     * Empty because this screen makes no request.
     */
    override fun request() {

    }
}
