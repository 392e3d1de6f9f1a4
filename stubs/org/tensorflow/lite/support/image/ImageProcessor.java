// Stand-in for TensorFlow Lite (no engine is served here): applies image operations in the order they were added.
package org.tensorflow.lite.support.image;

import java.util.ArrayList;
import java.util.List;

public class ImageProcessor {
    public interface Operator {
        TensorImage apply(TensorImage image);
    }

    private final List<Operator> operators;

    private ImageProcessor(List<Operator> operators) {
        this.operators = operators;
    }

    public TensorImage process(TensorImage image) {
        for (Operator operator : operators) {
            image = operator.apply(image);
        }
        return image;
    }

    public static class Builder {
        private final List<Operator> operators = new ArrayList<>();

        public Builder add(Operator operator) {
            operators.add(operator);
            return this;
        }

        public ImageProcessor build() {
            return new ImageProcessor(new ArrayList<>(operators));
        }
    }
}
