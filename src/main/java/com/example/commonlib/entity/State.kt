package com.example.commonlib.entity

/**
 * 请求状态：加载中、成功、失败（带信息）、结束（分页请求带回 Page）
 */
sealed class State {
    data object Loading : State()
    data object Success : State()
    class Error(val msg: String) : State()
    class Complete(val page: Page<*>? = null) : State()
}
