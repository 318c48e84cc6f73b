package com.example.commonlib.base

import androidx.lifecycle.MutableLiveData
import com.example.commonlib.entity.State

/**
 * 请求结果，同时在 [state] 中带出请求状态
 */
class StateLiveData<T> : MutableLiveData<T>() {
    val state = MutableLiveData<State>()
}
