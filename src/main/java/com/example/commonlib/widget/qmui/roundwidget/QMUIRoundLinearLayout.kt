package com.example.commonlib.widget.qmui.roundwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 布局中使用的 LinearLayout
 */
class QMUIRoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
