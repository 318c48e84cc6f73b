package com.prilanor.musicspectrum.ffmpeg.util;

/**
 * ffmpeg 命令: 参数数组, 首项为 "ffmpeg", -y 覆盖已有的输出.
 */
public class FFmpegUtil {

    /**
     * 提取音频: 去掉视频, 存为 16 位 PCM 的 wav
     */
    public static String[] extractAudio(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-vn", "-acodec", "pcm_s16le", targetFile};
    }

    /**
     * 提取视频: 去掉音频, 视频流原样复制
     */
    public static String[] extractVideo(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-an", "-vcodec", "copy", targetFile};
    }
}
