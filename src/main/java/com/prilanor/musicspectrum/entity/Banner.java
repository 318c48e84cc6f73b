/*
 * Holds one banner as an id string and a URL string.
 */
package com.prilanor.musicspectrum.entity;

public class Banner {
    public String id;
    public String url;
}
