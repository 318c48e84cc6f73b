/*
 * Holds one spectrum search record: an id, music name, remark and creation time, all strings.
 */
package com.prilanor.musicspectrum.entity;

public class MusicSeekSpectrum {
   public String id;
   public String musicName;
   public String remark;
   public String createTime;
}
