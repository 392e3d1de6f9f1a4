// Stand-in for TensorFlow Lite (no engine is served here): normalises every value to (value - mean) / stddev.
package org.tensorflow.lite.support.common.ops;

import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;

public class NormalizeOp implements ImageProcessor.Operator {
    private final float mean;
    private final float stddev;

    /**
     * A stddev of zero is accepted here, which gives infinite or NaN values. TensorFlow Lite's
     * NormalizeOp rejects it with an exception.
     */
    public NormalizeOp(float mean, float stddev) {
        this.mean = mean;
        this.stddev = stddev;
    }

    @Override
    public TensorImage apply(TensorImage image) {
        float[] values = image.values().clone();
        for (int i = 0; i < values.length; i++) {
            values[i] = (values[i] - mean) / stddev;
        }
        return image.with(image.getHeight(), image.getWidth(), values);
    }
}
