/*
 * Builds the app's storage locations as string constants: a few relative folder names ending in a
 * slash, and absolute folders under the app's external Downloads directory. Every absolute path is
 * fixed once, when the class is first loaded, so CommonAPP.instance must already exist by then.
 */
package com.prilanor.musicspectrum.app.base;

import android.os.Environment;

import com.example.commonlib.CommonAPP;

public class ConstantPath {

    public static final String SIMPLE_ACCOMPANIMENT = "accompaniment/";
    public static final String DYNAMIC_ACCOMPANIMENT = "accompaniment/";
    public static final String DYNAMIC_MP4 = "mp4/";
    public static final String MC_DYNAMIC_ACCOMPANIMENT = "accompaniment/";
    public static final String MC_DYNAMIC_MP4 = "mp4/";

    public static final String SIMPLE_IMG = "img/";

    /**
     * 合并音频文件夹路径
     **/
    public static final String BASE_PATH = CommonAPP.instance.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * With a base of /data/x/Download this gives /data/x/Download/MusicSpectrum/Accompaniment/,
     * and the trailing slash lets callers append a file name directly.
     */
    public static final String ACCOMPANIMENT = BASE_PATH + "/MusicSpectrum/Accompaniment/";

    /**音调转换 wav **/
    public static final String ACCOMPANIMENT_PITCH = BASE_PATH + "/MusicSpectrum/SoundTouch/";

    /**散拍**/
    public static final String New_SplitPath_WAV = BASE_PATH + "/MusicSpectrum/SoundTouch/";

    /**
     * The pitch, WAV split and MP4 split constants all name the same SoundTouch folder.
     */
    public static final String New_SplitPath_MP4 = BASE_PATH + "/MusicSpectrum/SoundTouch/";

    /***原始音频文件夹路径*************************************************************************************************/
    public static final String SIMPLE_MUSIC = BASE_PATH + "/MusicSpectrum/SimpleMusic/";
    public static final String DYNAMIC_MUSIC = BASE_PATH + "/MusicSpectrum/DynamicMusic/";
    public static final String MC_DYNAMIC_MUSIC = BASE_PATH + "/MusicSpectrum/MCDynamicMusic/";
    public static final String MC_ACCOMPANIMENT = BASE_PATH + "/MusicSpectrum/MCAccompaniment/";
}
