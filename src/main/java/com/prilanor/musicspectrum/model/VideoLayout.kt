/*
 * Integer constants telling horizontal (1) from vertical (2) video layout.
 */
package com.prilanor.musicspectrum.model

object VideoLayout {
    const val LAYOUT_HORIZONTAL = 1
    const val LAYOUT_VERTICAL = 2
}
