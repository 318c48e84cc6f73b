/*
 * Blurs a bitmap by shrinking it to a quarter of its size and running box blurs over its pixels in
 * an int array. The input bitmap is left untouched. Each of the three passes blurs rows from
 * pixels into temp, then blurs columns from temp back into pixels. So after every pass the result
 * sits in pixels again, and that array is written back to the mutable copy.
 */
package com.prilanor.musicspectrum.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片高斯模糊 (approximated by box blurs), in plain Java so it needs no RenderScript.
 */
public class BlurBitmapUtil {
    // The picture is blurred at a quarter of its size, which is faster and blurs more.
    private static final float BITMAP_SCALE = 0.25f;
    // Three box passes come close to a gaussian.
    private static final int PASSES = 3;

    /**
     * @param radius 模糊半径, in pixels of the scaled-down copy
     * @return a new, blurred and scaled-down bitmap; the given one is left as is
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius) {
        // Neither dimension may drop to 0, because createScaledBitmap rejects sizes of 0. For
        // example, a 1 px edge gives round(0.25) = 0, which is raised to 1.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        // The copy is made mutable because setPixels throws on an immutable bitmap.
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 becomes 1, so the window always spans at least 3 pixels.
        int r = Math.max(1, radius);
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int p = 0; p < PASSES; p++) {
            boxBlur(pixels, temp, width, height, r, true);
            boxBlur(temp, pixels, width, height, r, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One box pass along rows (horizontal) or columns, from src into dst. Edge pixels repeat past
     * the border.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        // For a row pass, a line is a row, `length` is the width and neighbours are 1 apart. For a
        // column pass, neighbours are `width` apart. For example, with width 4, column 2 covers
        // indices 2, 6 and 10.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the sums with the window around pixel 0, repeating the edge pixel. For
            // example, with r = 2 it reads indices 0, 0, 0, 1 and 2.
            for (int k = -r; k <= r; k++) {
                int c = src[start + clamp(k, length) * step];
                // The unsigned shift keeps alpha values of 128 and above from becoming negative.
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                // Slide the window one pixel on.
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
