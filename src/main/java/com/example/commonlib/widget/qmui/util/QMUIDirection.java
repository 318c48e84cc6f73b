/*
 * Four directions, each naming a start edge and its opposite end edge.
 */
package com.example.commonlib.widget.qmui.util;

public enum QMUIDirection {

    LEFT_TO_RIGHT, TOP_TO_BOTTOM, RIGHT_TO_LEFT, BOTTOM_TO_TOP
}
