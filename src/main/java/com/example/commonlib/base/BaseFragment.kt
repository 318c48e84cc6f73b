package com.example.commonlib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.commonlib.entity.State

abstract class BaseFragment : Fragment() {

    private val loading by lazy { loadingDialog(requireContext()) }

    // ViewPager2 会提前创建页面，首次显示（onResume）时才加载
    private var fetched = false

    abstract fun layoutView(): View?

    /** 初始化界面 */
    abstract fun lazyFetchData()

    /** 观察数据、发起请求 */
    abstract fun request()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        layoutView()

    override fun onResume() {
        super.onResume()
        if (fetched) return
        fetched = true
        lazyFetchData()
        request()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fetched = false
    }

    /** 加载中显示弹窗，失败提示信息，结束关闭弹窗 */
    fun dialogState(state: State) = loading.showState(state)

    /** 观察请求结果（随视图生命周期），返回值可接 toState 观察状态 */
    fun <T> observe(liveData: StateLiveData<T>, success: (T) -> Unit) =
        liveData.apply { observe(viewLifecycleOwner) { success(it) } }

    @JvmName("observeSelf")
    fun <T> StateLiveData<T>.observe(success: (T) -> Unit) = this@BaseFragment.observe(this, success)

    @JvmName("toStateSelf")
    fun StateLiveData<*>.toState(handler: (State) -> Unit) = state.observe(viewLifecycleOwner) { handler(it) }

    fun toState(liveData: StateLiveData<*>, handler: (State) -> Unit) = liveData.toState(handler)
}
