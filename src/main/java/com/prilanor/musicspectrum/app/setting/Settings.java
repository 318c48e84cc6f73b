/*
 * Keeps equalizer and audio-effect settings in static fields, so there is one shared copy that any
 * caller can read or change while the process lives.
 */
package com.prilanor.musicspectrum.app.setting;

public class Settings {
    public static boolean isEditing;
    public static EqualizerModel equalizerModel;
    public static int[] seekbarpos = new int[5];
    public static int presetPos = 0;//preset位置
    public static short reverbPreset = -1;
    public static short bassStrength = -1;

    public static boolean isEqualizerEnabled = true;
    public static boolean isEqualizerReloaded = true;
    public static double ratio = 1;
}
