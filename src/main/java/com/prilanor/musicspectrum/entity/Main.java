/*
 * Pairs a title string with a content string, both passed to the constructor.
 */
package com.prilanor.musicspectrum.entity;

public class Main {
    public String title;
    public String content;

    public Main(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
