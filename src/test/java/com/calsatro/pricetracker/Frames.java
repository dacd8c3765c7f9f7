package com.calsatro.pricetracker;

import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.nio.ByteBuffer;

/** Camera frames as CameraX hands them to an analyzer: the luminance plane of a YUV image. */
final class Frames {
    private Frames() {}

    /**
     * An EAN-13 drawn by ZXing's writer on a white frame. At 90 degrees the frame holds it turned,
     * as a sensor mounted sideways would, and a clockwise turn stands it upright.
     */
    static ImageProxy ean13(String code, int rotationDegrees) {
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 400, 120);
        int width = 480, height = 200;
        byte[] y = new byte[width * height];
        java.util.Arrays.fill(y, (byte) 0xFF);
        for (int row = 0; row < bars.getHeight(); row++) {
            for (int col = 0; col < bars.getWidth(); col++) {
                if (!bars.get(col, row)) continue;
                int x = 40 + col, yy = 40 + row;
                if (rotationDegrees == 90) {
                    y[(width - 1 - x) * height + yy] = 0;
                } else {
                    y[yy * width + x] = 0;
                }
            }
        }
        return rotationDegrees == 90 ? frame(y, height, width, 90) : frame(y, width, height, 0);
    }

    static ImageProxy blank() {
        byte[] y = new byte[320 * 240];
        java.util.Arrays.fill(y, (byte) 0x80);
        return frame(y, 320, 240, 0);
    }

    private static ImageProxy frame(byte[] luminance, int width, int height, int rotationDegrees) {
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            @Override public int getRowStride() { return width; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        ImageInfo info = new ImageInfo() {
            @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            @Override public long getTimestamp() { return 0; }
            @Override public int getRotationDegrees() { return rotationDegrees; }
            @Override public void populateExifData(ExifData.Builder builder) {}
        };
        return new ImageProxy() {
            @Override public void close() {}
            @Override public Rect getCropRect() { return new Rect(0, 0, width, height); }
            @Override public void setCropRect(Rect rect) {}
            @Override public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
            @Override public int getHeight() { return height; }
            @Override public int getWidth() { return width; }
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[] {plane}; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return null; }
        };
    }
}
