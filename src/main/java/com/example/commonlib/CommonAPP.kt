package com.example.commonlib

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * 应用入口：保存全局实例（ConstantPath、toast 由它取 Context），初始化 MMKV
 */
class CommonAPP : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        // lateinit 在伴生对象里生成公开静态字段，Java 中写作 CommonAPP.instance
        @JvmStatic
        lateinit var instance: CommonAPP
    }
}
