/*
 * Holds a square kernel plus a divisor and offset, and applies them to a bitmap as a convolution
 * filter. A caller builds one with the kernel size, fills the weights through setKernel or the
 * public array, and adjusts divisor and offset. It then passes the filter to the static
 * applyConvolution, which reads only the 3x3 corner of the kernel and returns a new bitmap.
 */
package com.example.newphotoframes;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionFilter {

    public double[][] kernel;
    public double divisor = 1.0d;
    public double offset = 1.0d;

    /**
     * setKernel and applyConvolution index rows and columns 0 to 2, so size must be at least 3.
     */
    public ConvolutionFilter(int size) {
        this.kernel = new double[size][size];
    }

    /**
     * Applies the 3x3 kernel to every inner pixel; the one-pixel border of the result stays unset.
     */
    public static Bitmap applyConvolution(Bitmap bitmap, ConvolutionFilter filter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        int[][] pixels = new int[3][3];
        // The bounds stop two short so the 3x3 window starting at (x, y) stays inside the bitmap;
        // bitmaps under 3 pixels wide or high yield a result with no pixels set.
        for (int y = 0; y < height - 2; y++) {
            for (int x = 0; x < width - 2; x++) {
                for (int r = 0; r < 3; r++) {
                    for (int c = 0; c < 3; c++) {
                        pixels[r][c] = bitmap.getPixel(r + x, c + y);
                    }
                }
                // Alpha is copied from the window's center pixel, not convolved.
                int alpha = Color.alpha(pixels[1][1]);
                int red = 0;
                int green = 0;
                int blue = 0;
                for (int r = 0; r < 3; r++) {
                    for (int c = 0; c < 3; c++) {
                        // Sums are truncated to int after each term, not once at the end.
                        red = (int) (red + Color.red(pixels[r][c]) * filter.kernel[r][c]);
                        green = (int) (green + Color.green(pixels[r][c]) * filter.kernel[r][c]);
                        blue = (int) (blue + Color.blue(pixels[r][c]) * filter.kernel[r][c]);
                    }
                }
                // Example: a center-only kernel of 1 on red 100, with divisor 1 and offset 1,
                // gives 101; each channel is then clamped to 0 to 255.
                int outRed = (int) (red / filter.divisor + filter.offset);
                if (outRed < 0) {
                    outRed = 0;
                } else if (outRed > 255) {
                    outRed = 255;
                }
                int outGreen = (int) (green / filter.divisor + filter.offset);
                if (outGreen < 0) {
                    outGreen = 0;
                } else if (outGreen > 255) {
                    outGreen = 255;
                }
                int outBlue = (int) (blue / filter.divisor + filter.offset);
                if (outBlue < 0) {
                    outBlue = 0;
                } else if (outBlue > 255) {
                    outBlue = 255;
                }
                // Written at (x+1, y+1), the center of the window.
                result.setPixel(x + 1, y + 1, Color.argb(alpha, outRed, outGreen, outBlue));
            }
        }
        return result;
    }

    /**
     * Copies only the 3x3 block; values must be at least 3x3, and a larger kernel keeps its other
     * entries.
     */
    public void setKernel(double[][] values) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                this.kernel[r][c] = values[r][c];
            }
        }
    }
}
