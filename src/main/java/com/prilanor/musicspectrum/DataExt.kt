/*
 * Holds fixed UI data: Chinese labels for English equalizer preset names, and Label lists for
 * playback speed, pitch and equalizer mode. It also builds placeholder string, banner and Vip
 * lists. Each function builds a new ArrayList on every call, so a caller can change its copy
 * without changing later results.
 */
package com.prilanor.musicspectrum

import com.prilanor.musicspectrum.entity.Label
import com.prilanor.musicspectrum.entity.Vip

/**
 * The match is exact and case-sensitive, so "pop" or any unlisted name returns "".
 */
fun toChineseEQMode(presetName: String): String {
    return when (presetName) {
        "Heavy Metal" -> "重金属"
        "Pop" -> "流行"
        "Hip Hop" -> "嘻哈"
        "Normal" -> "普通"
        "Classical" -> "古典"
        "Dance" -> "舞蹈"
        "Folk" -> "民间"
        "Flat" -> "平坦"
        "Jazz" -> "爵士乐"
        "Rock" -> "摇滚"
        else -> {
            ""
        }
    }
}

/**
 * 测试数据魔法值
 */
fun dataTest(): ArrayList<String> = ArrayList<String>().apply {
    add("")
    add("")
    add("")
    add("")
    add("")
    add("")
}

/**
 * Vip数据魔法值
 */
fun dataVip(): ArrayList<Vip> = ArrayList<Vip>().apply {
    add(Vip())
    add(Vip())
    add(Vip())
}

/**
 * 播放速度数据魔法值
 */
fun dataSpeed(): ArrayList<Label> = ArrayList<Label>().apply {
    // Each speed's text is paired with the same number as a float, so "1.0" carries 1.0f.
    add(Label("0.7",false,0.7f))
    add(Label("0.8",false,0.8f))
    add(Label("0.9",false,0.9f))
    add(Label("1.0",false,1.0f))
    add(Label("1.1",false,1.1f))
    add(Label("1.2",false,1.2f))
    add(Label("1.3",false,1.3f))
}

/**
 * 轮播数据魔法值
 */
fun dataBanner(): ArrayList<String> = ArrayList<String>().apply {
    add("https://img0.baidu.com/it/u=1705694933,4002952892&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=281")
    add("https://img0.baidu.com/it/u=1705694933,4002952892&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=281")
    add("https://img0.baidu.com/it/u=1705694933,4002952892&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=281")
}

/**
 * 默认音调数据魔法值
 */
fun dataPitch(): ArrayList<Label> = ArrayList<Label>().apply {
    add(Label("A",false))
    add(Label("#A/bB",false))
    add(Label("B",false))
    // In this list only "C" is given true as the second argument.
    add(Label("C",true))
    add(Label("#C/bD",false))
    add(Label("D",false))
    add(Label("bE/#D",false))
    add(Label("E",false))
    add(Label("F",false))
    add(Label("bG/#F",false))
    add(Label("G",false))
    add(Label("bA/G",false))
}

/**
 * 默认音调数据魔法值2
 */
fun dataPitchNew(): ArrayList<Label> = ArrayList<Label>().apply {
    // The third values run from -6f to 5f in steps of 1, so "bE/#D" sits at 0f and the twelve
    // entries are each one apart.
    add(Label("A",false,-6f))
    add(Label("#A/bB",false,-5f))
    add(Label("B",false,-4f))
    add(Label("C",false,-3f))
    add(Label("#C/bD",false,-2f))
    add(Label("D",false,-1f))
    add(Label("bE/#D",false,0f))
    add(Label("E",false,1f))
    add(Label("F",false,2f))
    add(Label("bG/#F",false,3f))
    add(Label("G",false,4f))
    add(Label("bA/G",false,5f))
}


/**
 * 默认均衡器模式魔法值
 */
fun dataEqualizerMode(): ArrayList<Label> = ArrayList<Label>().apply {
    // All ten entries are the same "古典" label with false.
    add(Label("古典",false))
    add(Label("古典",false))
    add(Label("古典",false))
    add(Label("古典",false))
    add(Label("古典",false))

    add(Label("古典",false))
    add(Label("古典",false))
    add(Label("古典",false))
    add(Label("古典",false))
    add(Label("古典",false))
}
