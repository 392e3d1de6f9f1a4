// Stand-in for TensorFlow Lite (no engine is served here): a fixed-size tensor backed by a native-order buffer.
package org.tensorflow.lite.support.tensorbuffer;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TensorBuffer {
    private final ByteBuffer buffer;

    private TensorBuffer(int bytes) {
        buffer = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
    }

    /**
     * dataType is ignored, and every element takes four bytes, as FLOAT32 does in TensorFlow Lite.
     */
    public static TensorBuffer createFixedSize(int[] shape, DataType dataType) {
        int count = 1;
        for (int dim : shape) {
            count *= dim;
        }
        return new TensorBuffer(count * 4);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
