package com.example.commonlib.widget.qmui.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object QMUIStatusBarHelper {

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下
     */
    @JvmStatic
    fun translucent(activity: Activity) = activity.window.run {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        statusBarColor = Color.TRANSPARENT
    }
}
