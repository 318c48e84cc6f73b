/*
 * Watches the vertical scroll offset and tells one registered listener when the view reaches its
 * top or its bottom. The listener is called on every scroll change that meets either condition, so
 * it can be called many times while the view stays at an edge.
 */
package com.prilanor.musicspectrum.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that reports reaching its bottom or its top.
 */
class CustomScrollView : ScrollView {
    private var listener: OnScrollChangeListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface OnScrollChangeListener {
        fun onScrollToEnd()
        fun onScrollToStart()
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the first child is measured, because a ScrollView holds a single child. With no
        // child, nothing is reported. For example, with a child 2000 px tall in an 800 px view, an
        // offset of 1200 or more reports the end.
        val child = getChildAt(0) ?: return
        // The top first: a new page not yet laid out (height 0) clamps the scroll back to 0,
        // which is its start, not its end.
        if (t == 0) {
            listener?.onScrollToStart()
        } else if (t + height >= child.height) {
            listener?.onScrollToEnd()
        }
    }
}
