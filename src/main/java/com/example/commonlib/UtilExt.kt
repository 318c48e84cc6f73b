/*
 * Collects top-level Android helpers for view inflation, resource lookup, paged adapter loading,
 * key-value storage, APK update install, downloads, time formatting and path splitting. Many
 * helpers come as a plain function plus an extension or argument form that delegates to it, with
 * @JvmName keeping their JVM names apart. The update flow runs installApkCompetence, which checks
 * install permission and hands updatePath plus a fixed file name to installApk.
 */
package com.example.commonlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.utils.DownloadUtil
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * List<*>集合是否为空
 */
fun List<*>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun String?.isNullorEmpty(): Boolean {
    return this == null || this.isEmpty()
}

@JvmName("isNullorEmptyArg") fun isNullorEmpty(str: String?) = str.isNullorEmpty()

/**
 * A null root with attachToRoot false returns the view detached, so layout params on its XML root
 * are ignored.
 */
fun getLayoutView(context: Context, layout: Int): View =
    LayoutInflater.from(context).inflate(layout, null, false)

@JvmName("getLayoutViewExt") fun Context.getLayoutView(layout: Int): View = getLayoutView(this, layout)

fun <T, VB : ViewBinding> BaseQuickAdapter<T, BindingViewHolder<VB>>.setPageData(
    page: Int, data: ArrayList<T>, first: (() -> Unit)? = null, other: (() -> Unit)? = null
) {
    // Page 1 replaces the adapter's list and runs first, while any other page appends and runs
    // other, so pages must be numbered from 1.
    if (page == 1) {
        setNewInstance(data)
        first?.invoke()
    } else {
        addData(data)
        other?.invoke()
    }
}

/**
 *获取资源type类型
 */
fun Context.drawable(id: Int): Drawable {
    // The assertion throws when ContextCompat returns null for the id.
    return ContextCompat.getDrawable(this, id)!!
}

/**
 * 获取颜色集合
 */
fun Context.colorStateList(id: Int): ColorStateList {
    return ContextCompat.getColorStateList(this, id)!!
}

@JvmName("colorStateListArg") fun colorStateList(context: Context, id: Int) = context.colorStateList(id)

/**
 * 获取颜色
 */
fun Context.compatColor(color: Int): Int {
    return ContextCompat.getColor(this, color)

}

//MMKV指针
fun mmkv(): MMKV {
    return MMKV.defaultMMKV()
}

/**
 *安装apk
 */
fun installApk(context: Context, downloadApk: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    val file = File(downloadApk)
    // From API 24 the file goes out as a FileProvider content URI with read access granted to the
    // installer, while older releases take a plain file URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
        val apkUri: Uri =
            //这里的包名是你写的作为fileProvider的唯一标识，不能随便写，要符合你在manifest设置的占位符
            FileProvider.getUriForFile(context, "com.prilanor.musicspectru.provider", file);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    }
    context.startActivity(intent);
}

/**
 * 安装权限
 */
fun installApkCompetence(context: Context) {
    // From API 26 installing needs a per-app grant, and without it the user is sent to this
    // package's settings screen instead of installing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        //先判断有没有安装权限
        if (context.packageManager.canRequestPackageInstalls()) {
            installApk(context, updatePath(context) + "v2.apk")
        } else {
            val packageURI =
                Uri.parse("package:" + context.packageName)
            val intent =
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    packageURI
                )
            (context as Activity).startActivityForResult(intent, 1000)
        }
    } else {
        installApk(context, updatePath(context) + "v2.apk")
    }
}

@JvmName("installApkCompetenceExt") fun Context.installApkCompetence() = installApkCompetence(this)

/**
 * The trailing separator lets callers append a file name directly.
 */
fun updatePath(context: Context): String? {
    return context.externalCacheDir?.getAbsolutePath() + File.separator
}

@JvmName("updatePathExt") fun Context.updatePath() = updatePath(this)

fun Context.screenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.screenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

@JvmName("screenHeightArg") fun screenHeight(context: Context) = context.screenHeight()

/**
 * Logged in means the default store holds a non-empty string under the key token.
 */
fun isLogin(): Boolean {
    return mmkv().decodeString("token").isNullorEmpty().not()
}

//权限申请
fun Activity.permissions(permissions: Array<String>, requestCode: Int) {
    // Below API 23 nothing is requested, since permissions are granted at install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Log.i("=====>", "权限申请")
        requestPermissions(permissions, requestCode)
    }
}

fun download(
    url: String, saveDir: String, success: (() -> Unit)? = null,
    loading: ((Int) -> Unit)? = null, failed: (() -> Unit)? = null
) {
    // Each callback whose lambda is null is skipped.
    DownloadUtil.get().download(url, saveDir, object : DownloadUtil.OnDownloadListener {
        override fun onDownloadSuccess() {
            success?.invoke()
        }

        override fun onDownloading(progress: Int) {
            loading?.invoke(progress)
        }

        override fun onDownloadFailed() {
            failed?.invoke()
        }

    })
}

@JvmName("downloadExt") fun String.download(
    saveDir: String?, success: (() -> Unit)? = null,
    progress: ((Int) -> Unit)? = null, failed: (() -> Unit)? = null
) = download(this, saveDir!!, success, progress, failed)

/**
 * Formats seconds as mm:ss, padding parts below 10: 125 gives m=2, s=5 and 02:05, and minutes are
 * uncapped, so 6000 gives 100:00.
 */
fun calculateTime(time: Int): String? {
    return if (time >= 60) {
        val m = time / 60
        val s = time % 60
        if (m < 10) {
            if (s < 10) {
                "0$m:0$s"
            } else {
                "0$m:$s"
            }
        } else {
            if (s < 10) {
                "$m:0$s"
            } else {
                "$m:$s"
            }
        }
    } else {
        // Under a minute the minutes stay 00, so 7 gives 00:07.
        if (time >= 0 && time < 10) {
            "00:0$time"
        } else {
            "00:$time"
        }
    }
}

@JvmName("calculateTimeExt") fun Int.calculateTime() = calculateTime(this)

fun interceptFileName(name: String): String {
    // Drops only the last extension: a.b.c gives a.b, and a name without a dot comes back
    // unchanged.
    return name.substringBeforeLast(".")
}

@JvmName("interceptFileNameExt") fun String.interceptFileName() = interceptFileName(this)

fun interceptFilePath(path: String): String {
    // Keeps everything before the last slash, so /a/b/c.mp3 gives /a/b.
    return path.substring(0, path.lastIndexOf("/"))
}

@JvmName("interceptFilePathExt") fun String.interceptFilePath() = interceptFilePath(this)

fun interceptCollection(path: String): String {
    // With no slash lastIndexOf gives -1, so the whole string is returned.
    return path.substring(path.lastIndexOf("/") + 1, path.length)
}

@JvmName("interceptCollectionExt") fun String.interceptCollection() = interceptCollection(this)

/**
 * 获取指定文件夹内所有文件路径
 *
 * @param folderPath
 * 文件夹完整绝对路径
 */
fun getAllDataFileName(folderPath: String): java.util.ArrayList<String> {
    val list = java.util.ArrayList<String>()
    // A missing path or non-directory yields the empty list, and subfolders are not recursed into.
    val files = File(folderPath).listFiles() ?: return list
    for (f in files) {
        list.add(f.path)
    }
    return list
}

fun createFile(path: String) {
    val file = File(path)
    if (!file.exists()) {
        // Nothing is created when the path already exists, whether as file or directory.
        file.mkdirs()
        file.mkdir()
    }
}

@JvmName("createFileExt") fun String.createFile() = createFile(this)

/**
 * 截取路径名
 */
fun interceptFileName_LY(oldPath: String): String {
    var newPath: String =""
    // The result keeps the leading slash, so /music/song.mp3 gives /song, and input without a dot
    // after a slash gives an empty string.
    if (oldPath.isNullorEmpty().not() && oldPath.lastIndexOf("/") >= 0 && oldPath.lastIndexOf(".") > oldPath.lastIndexOf("/")) {
        newPath = oldPath.substring(oldPath.lastIndexOf("/"), oldPath.lastIndexOf("."))
    }
    return newPath
}

/**
 * 截取路径名
 */
fun interceptPath_LY(oldPath: String): String {
    var folderPath:String=""
    if (oldPath.isNullorEmpty().not()) {
        // Strips the extension while keeping the folder, so /music/song.mp3 gives /music plus
        // /song, that is /music/song.
        if (oldPath.lastIndexOf("/") > 0 && oldPath.lastIndexOf(".") > 0) {
            val itemPath: String = oldPath.substring(0, oldPath.lastIndexOf("/"))
            val name: String =
                oldPath.substring(oldPath.lastIndexOf("/"), oldPath.lastIndexOf("."))
            folderPath = itemPath + name
        }
    }
    return folderPath
}

fun Any?.isNotNull(): Boolean {
    return this != null
}

fun Any?.isNull(): Boolean {
    return this == null
}
