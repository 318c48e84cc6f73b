package com.example.commonlib.entity

/**
 * 接口统一返回：code 为 200 时成功，否则 msg 是错误信息
 */
class BaseResponse<T>(val code: Int, val msg: String?, data: T?) {
    // 非 200 时读取 data 即抛出 msg，launchUI 把它作为错误状态发出
    val data: T? = data
        get() = if (code == 200) field else error(msg ?: "请求失败($code)")
}
