/*
 * Runs a bundled TensorFlow Lite model on a bitmap to find ticket corners. The bitmap is shrunk to
 * 126 by 224, its pixels are scaled to 0..1 and fed to a freshly loaded interpreter. The first
 * eight output floats are then mapped back to the bitmap's pixel space as x,y pairs. Each call
 * reloads the model file and closes its interpreter afterward.
 */
package com.dranemex.module.scanocr.docdetect

import android.content.res.AssetManager
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.IOException
import java.nio.MappedByteBuffer
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/** Detect the corners of the ticket from the original image.  */
class TicketCornerDetector(private val assetManager: AssetManager) {

    fun detectCorners(activity: AppCompatActivity, bitmap: Bitmap): FloatArray {
        // The resize targets height 224 and width 126, the size the bitmap is already scaled to;
        // NormalizeOp(0, 255) computes (value - 0) / 255, so pixel 255 becomes 1.0.
        val imageProcessor =
            ImageProcessor.Builder()
                .add(
                    ResizeOp(
                        224, 126, ResizeOp.ResizeMethod.BILINEAR
                    )
                )
                .add(NormalizeOp(0f, 255f))
                .build()

        val dataType = DataType.FLOAT32
        val tensorImage = TensorImage(dataType)
        tensorImage.load(Bitmap.createScaledBitmap(bitmap, 126, 224, true))
        LogUtils.e("processTensor", tensorImage.height.toString())
        LogUtils.e("processTensor", tensorImage.width.toString())
        val resizedTensorImage = imageProcessor.process(tensorImage)

        // Shaped 224 by 126 floats; the interpreter writes its output into the backing buffer,
        // which is read by absolute offset below.
        val outputBuffer = TensorBuffer.createFixedSize(
            intArrayOf(224, 126), dataType
        )

        try {
            val modelBuffer: MappedByteBuffer =
                FileUtil.loadMappedFile(
                    activity,
                    "models/ticket_scan_v2.tflite"
                )
            val interpreter = Interpreter(modelBuffer)
            interpreter.run(resizedTensorImage.buffer, outputBuffer.buffer)

            val corners = FloatArray(8)
            // Each float is 4 bytes wide, so byte offsets 0..28 cover the 8 corner coordinates
            for ((coordinateIndex, byteOffset) in (0..28 step 4)
                .withIndex()) {
                val normalized = outputBuffer.buffer.getFloat(byteOffset)
                // Even indices are x and odd indices are y, each scaled from model space to the
                // bitmap: with width 1260, an x of 63 gives 1260 * 63 / 126 = 630.
                if (coordinateIndex % 2 == 0) {
                    corners[coordinateIndex] = bitmap.width * normalized / 126
                } else {
                    corners[coordinateIndex] = bitmap.height * normalized / 224
                }
                LogUtils.e("buffer " + coordinateIndex, normalized.toString())
                LogUtils.e("computed buffer $coordinateIndex", corners[coordinateIndex].toString())
            }
            interpreter.close()
            return corners
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.e("processTensor", "Error reading model--$e")
        }

        // Reached only when loading the model throws IOException; callers then get an empty array
        // instead of eight coordinates.
        return FloatArray(0)
    }
}
