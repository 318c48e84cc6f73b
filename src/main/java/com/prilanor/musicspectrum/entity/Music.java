/*
 * Describes one music item with its local file path, type, ids, names and media strings.
 */
package com.prilanor.musicspectrum.entity;

public class Music {
    public String localPath;
    public String id;
    public String number;
    public int type;
    public String name;
    public String composeName;
    public String icon;
    public String simpleSpectrum;
    public String accompany;
    public boolean isSelect;
    public String video;

    /**
     * Only localPath and type are set here; the other fields stay null or false.
     */
    public Music(String localPath, int type) {
        this.localPath = localPath;
        this.type = type;
    }
}
