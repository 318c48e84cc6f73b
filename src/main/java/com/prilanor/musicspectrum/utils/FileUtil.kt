/*
 * Small file checks on paths. isVideo compares the extension after the last dot, lowercased, so
 * "MP4" matches. A name without a dot has an empty extension.
 */
package com.prilanor.musicspectrum.utils

import java.io.File

object FileUtil {
    private val VIDEO_TYPES = arrayOf("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "m4v", "ts", "mpg", "mpeg")

    fun checkFileExist(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * Judged by the file extension.
     */
    fun isVideo(path: String): Boolean {
        return File(path).extension.lowercase() in VIDEO_TYPES
    }

    fun delete(path: String): Boolean {
        return File(path).deleteRecursively()
    }
}
