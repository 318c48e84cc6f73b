/*
 * Carries app version details: a numeric code, a name, a path and content text.
 */
package com.prilanor.musicspectrum.entity;

public class AppVersion {
    public int versionCode;
    public String versionName;
    public String path;
    public String content;
}
