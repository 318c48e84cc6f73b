package com.prilanor.musicspectrum.app.setting;

/**
 * Equalizer state kept in Settings.equalizerModel: the players write the band levels and the
 * preset here as they change them.
 */
public class EqualizerModel {
    public short reverbPreset = -1;
    public short bassStrength = -1;
    /**
     * Band levels in millibels, one per slider.
     */
    public int[] seekbarpos = new int[5];
    public int presetPos = 0;
}
