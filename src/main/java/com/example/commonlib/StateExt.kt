package com.example.commonlib

import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 列表请求状态：失败提示信息；结束时回调 [complete]，分页请求再把 Page 交给 [entity]
 */
fun State.apiState(complete: (() -> Unit)? = null, entity: ((Page<*>) -> Unit)? = null) {
    if (this is State.Error) toast(msg)
    if (this !is State.Complete) return
    complete?.invoke()
    page?.let { entity?.invoke(it) }
}

/**
 * 结束刷新和加载更多
 */
fun SmartRefreshLayout.complete() {
    finishRefresh()
    finishLoadMore()
}

/**
 * 结束加载更多，最后一页时显示没有更多数据
 */
fun SmartRefreshLayout.finishMore(page: Page<*>) {
    if (page.hasNext) {
        finishLoadMore()
        setNoMoreData(false)
    } else {
        finishLoadMoreWithNoMoreData()
    }
}
