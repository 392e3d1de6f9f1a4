// Stand-in for TensorFlow Lite (no engine is served here): tensor element types.
package org.tensorflow.lite;

public enum DataType {
    /**
     * FLOAT32 is the only value here; TensorFlow Lite's DataType also has UINT8, INT32 and others.
     */
    FLOAT32
}
