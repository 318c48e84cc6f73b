package com.example.commonlib.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.example.commonlib.entity.State
import com.example.commonlib.toast

abstract class BaseActivity : AppCompatActivity() {

    private val loading by lazy { loadingDialog(this) }

    /** 初始化界面 */
    abstract fun initData()

    /** 观察数据、发起请求 */
    abstract fun request()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        request()
    }

    fun showLoading() = loading.show()

    fun dismissLoading() = loading.dismiss()

    /** 加载中显示弹窗，失败提示信息，结束关闭弹窗 */
    fun dialogState(state: State) = loading.showState(state)

    /** 观察请求结果，返回值可接 toState 观察状态 */
    fun <T> observe(liveData: StateLiveData<T>, success: (T) -> Unit) =
        liveData.apply { observe(this@BaseActivity) { success(it) } }

    @JvmName("observeSelf")
    fun <T> StateLiveData<T>.observe(success: (T) -> Unit) = this@BaseActivity.observe(this, success)

    @JvmName("toStateSelf")
    fun StateLiveData<*>.toState(handler: (State) -> Unit) = state.observe(this@BaseActivity) { handler(it) }

    fun toState(liveData: StateLiveData<*>, handler: (State) -> Unit) = liveData.toState(handler)
}

/** 简单的加载弹窗 */
internal fun loadingDialog(context: Context) = Dialog(context).apply {
    setContentView(ProgressBar(context))
    setCancelable(false)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

/** 弹窗跟随请求状态：加载中显示，失败提示信息，结束关闭 */
internal fun Dialog.showState(state: State) = when (state) {
    State.Loading -> show()
    is State.Error -> toast(state.msg)
    is State.Complete -> dismiss()
    State.Success -> Unit
}
