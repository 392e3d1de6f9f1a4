// Stand-in for TensorFlow Lite (no engine is served here): resizes an image to the target height and width.
package org.tensorflow.lite.support.image.ops;

import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;

public class ResizeOp implements ImageProcessor.Operator {
    public enum ResizeMethod {
        BILINEAR
    }

    private final int targetHeight;
    private final int targetWidth;

    /**
     * The method argument is ignored and resizing is always bilinear. TensorFlow Lite's
     * ResizeMethod also offers NEAREST_NEIGHBOR.
     */
    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod method) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    @Override
    public TensorImage apply(TensorImage image) {
        int h = image.getHeight(), w = image.getWidth();
        float[] in = image.values();
        float[] out = new float[targetHeight * targetWidth * 3];
        for (int y = 0; y < targetHeight; y++) {
            float sy = Math.max(0, Math.min(h - 1, (y + 0.5f) * h / targetHeight - 0.5f));
            int y0 = (int) sy, y1 = Math.min(h - 1, y0 + 1);
            float fy = sy - y0;
            for (int x = 0; x < targetWidth; x++) {
                float sx = Math.max(0, Math.min(w - 1, (x + 0.5f) * w / targetWidth - 0.5f));
                int x0 = (int) sx, x1 = Math.min(w - 1, x0 + 1);
                float fx = sx - x0;
                for (int c = 0; c < 3; c++) {
                    float top = in[(y0 * w + x0) * 3 + c] * (1 - fx) + in[(y0 * w + x1) * 3 + c] * fx;
                    float bottom = in[(y1 * w + x0) * 3 + c] * (1 - fx) + in[(y1 * w + x1) * 3 + c] * fx;
                    out[(y * targetWidth + x) * 3 + c] = top * (1 - fy) + bottom * fy;
                }
            }
        }
        return image.with(targetHeight, targetWidth, out);
    }
}
