package com.example.commonlib.widget.qmui.roundwidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 布局中使用的按钮
 */
class QMUIRoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
