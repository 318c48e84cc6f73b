/*
 * Carries an order number and a payment path, both as strings.
 */
package com.prilanor.musicspectrum.entity;

public class Pay {
    public String orderNo;
    public String payPath;
}
