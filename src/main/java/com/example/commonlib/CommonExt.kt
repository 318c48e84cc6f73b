package com.example.commonlib

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty

/**
 * 点击事件
 */
infix fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

@JvmName("onClickArg") fun onClick(view: View, block: () -> Unit) = view.onClick(block)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

@JvmName("visibleArg") fun visible(view: View) = view.visible()

@JvmName("goneArg") fun gone(view: View) = view.gone()

/**
 * 无需 Context 的提示，任意线程调用都在主线程显示
 */
fun toast(msg: String?) {
    val show = { Toast.makeText(CommonAPP.instance, msg, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}

fun String.logd() = Log.d("=====>", this)

fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxArg") fun dp2px(context: Context, dp: Float) = context.dp2px(dp)

/**
 * 状态栏：[dark] 为 true 时白底深色文字，否则透明底浅色文字
 */
fun Activity.statusColor(dark: Boolean) {
    window.statusBarColor = if (dark) Color.WHITE else Color.TRANSPARENT
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = dark
}

@JvmName("statusColorArg") fun statusColor(activity: Activity, dark: Boolean) = activity.statusColor(dark)

/**
 * 每隔 [ms] 毫秒在主线程执行一次 [block]，随生命周期结束；返回的 Job 可提前取消
 */
fun intervalTime(owner: LifecycleOwner, ms: Long, block: () -> Unit): Job =
    owner.lifecycleScope.launch {
        while (isActive) {
            delay(ms)
            block()
        }
    }

@JvmName("intervalTimeExt") fun LifecycleOwner.intervalTime(ms: Long, block: () -> Unit) = intervalTime(this, ms, block)

/**
 * 列表间距 [dp]：条目之间都留；[first] 首条之前、[last] 末条之后、[side] 两侧是否也留
 */
fun RecyclerView.addDivider(dp: Float, first: Boolean = true, last: Boolean = true, side: Boolean = true) {
    val space = context.dp2px(dp)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val start = if (position > 0 || first) space else 0
            val end = if (position == state.itemCount - 1 && last) space else 0
            val across = if (side) space else 0
            if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
                outRect.set(start, across, end, across)
            } else {
                outRect.set(across, start, across, end)
            }
        }
    })
}

/**
 * 进度变化（含代码设置的进度）回调
 */
fun SeekBar.listener(progress: (Int) -> Unit) =
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) = progress(value)
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })

/**
 * 读取图片资源为 Bitmap
 */
fun Context.bitmap(id: Int, block: (Bitmap) -> Unit) {
    BitmapFactory.decodeResource(resources, id)?.let(block)
}

/**
 * 圆角 [radius]（dp）与阴影
 */
fun View.radiusAndShadow(context: Context, radius: Float) {
    val r = context.dp2px(radius).toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, r)
    }
    clipToOutline = true
    elevation = r / 2
}

/**
 * Fragment 的 ViewBinding 委托，绑定当前视图（视图重建后重新绑定）
 */
fun <VB : ViewBinding> Fragment.viewBinding(bind: (View) -> VB) = object : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): VB =
        binding?.takeIf { it.root === thisRef.view } ?: bind(thisRef.requireView()).also { binding = it }
}
