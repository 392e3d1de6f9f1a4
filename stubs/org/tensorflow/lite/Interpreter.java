// Stand-in for TensorFlow Lite (no engine is served here): the interpreter. It reads no weights: for the ticket
// corner model (input [224, 126, 3] floats) it answers the input frame's own four corners as
// x,y pairs in model space: top-left, top-right, bottom-right, bottom-left.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public class Interpreter implements AutoCloseable {
    static final int INPUT_HEIGHT = 224;
    static final int INPUT_WIDTH = 126;

    public Interpreter(ByteBuffer model) {
        if (model == null) {
            throw new IllegalArgumentException("model is null");
        }
    }

    /**
     * Accepts only a ByteBuffer input of exactly 224×126×3 floats. TensorFlow Lite's run also
     * takes multidimensional arrays and any shape the model declares.
     */
    public void run(Object input, Object output) {
        if (!(input instanceof ByteBuffer) || ((ByteBuffer) input).capacity() != INPUT_HEIGHT * INPUT_WIDTH * 3 * 4) {
            throw new IllegalArgumentException("input is not a [224, 126, 3] float tensor");
        }
        ByteBuffer out = (ByteBuffer) output;
        float[] corners = {0, 0, INPUT_WIDTH, 0, INPUT_WIDTH, INPUT_HEIGHT, 0, INPUT_HEIGHT};
        for (int i = 0; i < corners.length; i++) {
            out.putFloat(i * 4, corners[i]);
        }
    }

    @Override
    public void close() {
    }
}
