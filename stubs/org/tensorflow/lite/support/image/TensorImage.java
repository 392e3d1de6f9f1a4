// Stand-in for TensorFlow Lite (no engine is served here): an RGB image held as floats.
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TensorImage {
    private final DataType dataType;
    private int height;
    private int width;
    private float[] values = new float[0];

    public TensorImage(DataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Any bitmap config is read here; TensorFlow Lite's load accepts only ARGB_8888 bitmaps and
     * throws for others.
     */
    public void load(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        values = new float[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            values[i * 3] = (pixels[i] >> 16) & 0xff;
            values[i * 3 + 1] = (pixels[i] >> 8) & 0xff;
            values[i * 3 + 2] = pixels[i] & 0xff;
        }
    }

    /** The pixels as native-order floats, row by row, R G B. */
    public ByteBuffer getBuffer() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder());
        buffer.asFloatBuffer().put(values);
        return buffer;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float[] values() {
        return values;
    }

    /** A new image of this type with the given size and values. */
    public TensorImage with(int height, int width, float[] values) {
        TensorImage image = new TensorImage(dataType);
        image.height = height;
        image.width = width;
        image.values = values;
        return image;
    }
}
