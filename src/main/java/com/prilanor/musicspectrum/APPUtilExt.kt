/*
 * Builds file paths for accompaniment and numbered-notation files under the folders in
 * ConstantPath, and reports the result through optional callbacks. A found file passes its path to
 * the callback, and a missing file runs the no-argument callback. The file also turns a folder's
 * entries into Music items tagged with a type the caller gives.
 */
package com.prilanor.musicspectrum

import android.util.Log
import com.example.commonlib.isNullorEmpty
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Music
import java.io.File


/**
 * 伴奏文件是否存在
 *
 * 取名字最后的 "/xxxx.后缀" 拼接到动态谱伴奏目录下
 */
fun dynamicExists(
    accompany: String,
    composeName: String,
    exists: ((String) -> Unit)? = null,
    noExists: (() -> Unit)? = null
){
    Log.i("=====>","accompany="+accompany)
    // The part from the last "/" is kept, slash included, so "a/b/song.mp3" gives "/song.mp3". An
    // empty or null name gives "".
    val name = if(accompany.isNullorEmpty()) "" else
        accompany.substring(accompany.lastIndexOf("/"),accompany.length)

    val path = ConstantPath.DYNAMIC_MUSIC+"$composeName/accompaniment/"+name
    if (File(path).exists()) {
        exists?.invoke(path)
    }else{
        noExists?.invoke()
    }
}

/**
 * 简谱文件是否存在
 */
fun simpleMusicExists(
    composeName: String,
    name: String,
    exists: ((String) -> Unit)? = null,
    noExists: (() -> Unit)? = null
){
    val path = ConstantPath.SIMPLE_MUSIC+"$composeName/"+name
    if (File(path).exists()) {
        exists?.invoke(path)
    }else{
        noExists?.invoke()
    }
}

/**
 * 伴奏文件是否存在
 */
fun accompanimentExists(
    accompany: String,
    composeName: String,
    exists: ((String) -> Unit)? = null,
    noExists: (() -> Unit)? = null
){
    // Unlike dynamicExists, this step runs without an empty check on accompany.
    val name = accompany.substring(accompany.lastIndexOf("/"),accompany.length)

    val path = ConstantPath.ACCOMPANIMENT+"$composeName/"+name
    if (File(path).exists()) {
        exists?.invoke(path)
    }else{
        noExists?.invoke()
    }
}

fun getAllDataFileName(folderPath: String, type: Int): ArrayList<Music> {
    val mutableList = ArrayList<Music>()
    val folder= File(folderPath)
    // A folder that is missing or can't be read lists nothing.
    val files= folder.listFiles() ?: return mutableList
    // Each entry becomes one Music item, subfolders included, in the order listFiles returns.
    files.forEach {
        mutableList.add(
            Music(it.path,type)
        )
    }
    return mutableList
}



fun isVip(): Boolean {
    return true
}
