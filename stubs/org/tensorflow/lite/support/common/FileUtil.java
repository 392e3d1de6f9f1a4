// Stand-in for TensorFlow Lite (no engine is served here): loads a model asset as a mapped buffer.
package org.tensorflow.lite.support.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class FileUtil {

    /** Copies the asset into the cache directory and maps it read-only; IOException when it is missing. */
    public static MappedByteBuffer loadMappedFile(Context context, String filePath) throws IOException {
        // The asset is copied into the cache folder on every call. TensorFlow Lite's
        // loadMappedFile maps it straight from the APK through the asset's file descriptor, with
        // no copy.
        File file = new File(context.getCacheDir(), filePath);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(filePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        }
    }
}
