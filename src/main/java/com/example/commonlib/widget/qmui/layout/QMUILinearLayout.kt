package com.example.commonlib.widget.qmui.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 可画边框的 LinearLayout，圆角与阴影由 radiusAndShadow 设置
 */
class QMUILinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FC7A35")
    }

    /** 边框宽度（px），0 为无边框 */
    var borderWidth = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (borderWidth <= 0) return
        paint.strokeWidth = borderWidth.toFloat()
        val half = borderWidth / 2f
        canvas.drawRect(half, half, width - half, height - half, paint)
    }
}
