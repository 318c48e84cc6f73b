package com.example.commonlib.entity

/**
 * 分页数据：[hasNext] 为 true 时还有下一页
 */
class Page<T>(val list: ArrayList<T>, val hasNext: Boolean)
