/*
 * Describes one VIP offer: an id, title, price label and selected flag, with the actual price kept
 * private.
 */
package com.prilanor.musicspectrum.entity;

/**
 * vip实体
 */
public class Vip {
    public String id;
    public String title;
    private double currentPrice;//实际价格
    public String priceName;//描述
    public boolean isSelect;
}
