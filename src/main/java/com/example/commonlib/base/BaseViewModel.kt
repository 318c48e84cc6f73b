package com.example.commonlib.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.example.commonlib.logd
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * 执行请求 [block]，结果与状态发到 [liveData]
     */
    fun <T> launchUI(block: suspend () -> T, liveData: StateLiveData<T>) =
        request(block, liveData) { null }

    /**
     * 分页请求：结束状态带回 Page，页面据 hasNext 结束加载更多
     */
    fun <T> launchUIPage(page: Int, block: suspend () -> Page<T>, liveData: StateLiveData<Page<T>>) =
        request(block, liveData) { "page $page hasNext=${it.hasNext}".logd(); it }

    // 运行在 viewModelScope（主线程），Retrofit 的挂起请求自行切换线程
    private fun <T> request(block: suspend () -> T, liveData: StateLiveData<T>, page: (T) -> Page<*>?) =
        viewModelScope.launch {
            liveData.state.value = State.Loading
            var result: Page<*>? = null
            try {
                val data = block()
                liveData.value = data
                liveData.state.value = State.Success
                result = page(data)
            } catch (e: Exception) {
                liveData.state.value = State.Error(e.message ?: e.toString())
            }
            liveData.state.value = State.Complete(result)
        }
}
