/*
 * Runs MgTextOCRClient against a local ServiceServer with real bitmaps: OCR, document enhancement,
 * handwriting removal, photo and PDF translation, and the error paths for a refused upload, a bad
 * image, a dropped connection and an empty answer. Client calls run on a Dispatchers.IO scope and
 * answer through callbacks, and await keeps idling the main looper while it waits so that
 * callbacks posted there can run. withRoute swaps one server route for the length of a block and
 * puts the served handler back, so tests that force failures leave the others unaffected.
 */
package com.dranemex.module.scanocr.api

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dranemex.module.scanocr.R
import com.dranemex.module.scanocr.bean.OCRResponseData
import com.dranemex.module.scanocr.textocr.ui.TextOCRActivity
import com.sun.net.httpserver.HttpHandler
import example.service.ServiceServer
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceClientTest {
    private val context by lazy { RuntimeEnvironment.getApplication() }
    private val client = MgTextOCRClient.createInstance()
    /**
     * The same scope is handed to performOCRAndUpload, so the client's own coroutines run on IO as
     * well.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var server: ServiceServer

    @Before
    fun start() {
        server = ServiceServer.start()
    }

    /** Runs the block on IO and loops the main looper until it completes one of its callbacks. */
    private fun <T> await(block: suspend (CompletableDeferred<T>) -> Unit): T {
        val result = CompletableDeferred<T>()
        scope.launch { block(result) }
        val end = System.currentTimeMillis() + 60_000
        // If nothing completes within 60 seconds, getCompleted throws IllegalStateException and
        // the test fails there.
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            // Idling before each 20 ms sleep lets main-thread callbacks run without the loop
            // spinning.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result.getCompleted()
    }

    /**
     * For client calls that return their result directly instead of through callbacks.
     */
    private fun <T> call(block: suspend () -> T): T = await { d -> d.complete(block()) }

    private fun page(background: Int = Color.WHITE, draw: (Canvas, Paint) -> Unit): Bitmap {
        // 900 × 300 ARGB pixels filled with the background, then drawn on in anti-aliased black at
        // 80 px.
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(background)
        draw(canvas, Paint().apply { isAntiAlias = true; textSize = 80f; color = Color.BLACK })
        return bitmap
    }

    private fun words() = page { c, p -> c.drawText("HELLO SCANNER", 40f, 170f, p) }

    /**
     * Mean of the red, green and blue channels, 0 to 255, with alpha ignored.
     */
    private fun brightness(c: Int) = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3

    /** Installs a route for the block and puts the served one back afterwards. */
    private fun <T> withRoute(path: String, handler: HttpHandler, block: () -> T): T {
        // handle returns the handler it replaced, and the finally block puts that back even when
        // the block throws.
        val served = server.handle("/api/sample-app/repairTaskRecord/$path", handler)
        try {
            return block()
        } finally {
            server.handle("/api/sample-app/repairTaskRecord/$path", served)
        }
    }

    @Test
    fun printedWordsComeBackFromOcr() {
        // Both callbacks complete the same deferred: success with the recognised text (empty if
        // null), failure with "error: " and the message, so a failure shows in the assertion
        // message.
        val text = await<String> { d ->
            client.performOCRAndUpload(scope, context, words(),
                { d.complete(it.text.orEmpty()) }, { d.complete("error: $it") })
        }
        assertTrue(text, text.contains("HELLO") && text.contains("SCANNER"))
    }

    @Test
    fun enhancementThresholdsTheGreyPage() {
        // A grey page (180 per channel) with a black 200 × 100 rectangle. With mode argument 2,
        // enhancement must return a new bitmap whose background is pure white and whose rectangle
        // is pure black.
        val original = page(Color.rgb(180, 180, 180)) { c, p -> c.drawRect(100f, 100f, 300f, 200f, p) }
        val enhanced = call { client.performEnhanceDocument(2, original, false) }
        assertNotSame(original, enhanced)
        assertEquals(Color.WHITE, enhanced.getPixel(20, 20))
        assertEquals(Color.BLACK, enhanced.getPixel(200, 150))
    }

    @Test
    fun handwritingRemovalClearsColouredStrokes() {
        val original = page { c, p ->
            c.drawRect(100f, 100f, 300f, 200f, p)
            p.color = Color.RED
            c.drawRect(500f, 100f, 800f, 200f, p)
        }
        val erased = call { client.performEraseHandWriting(original, false) }
        // The red stroke at (650, 150) must come out near white (mean above 230), while the black
        // rectangle at (200, 150) stays dark (below 60), so only coloured strokes are erased.
        assertTrue(brightness(erased.getPixel(650, 150)) > 230)
        assertTrue(brightness(erased.getPixel(200, 150)) < 60)
    }

    @Test
    fun photoTranslationReturnsTheLines() {
        val data = await { d -> client.performImageRendering(words(), "en", "zh", { d.complete(it) }, { d.completeExceptionally(it) }) }
        // One line's source holds the drawn text, the summed translation still contains SCANNER,
        // and pasteImg points back at the local server.
        assertTrue(data.content.any { it.src!!.contains("HELLO SCANNER") })
        assertTrue(data.sumDst!!.contains("SCANNER"))
        assertTrue(data.pasteImg!!.startsWith(server.url()))
    }

    @Test
    fun pdfTranslationGivesADownloadableFile() {
        // A tiny file with a PDF header is enough; the downloaded output must match the upload
        // byte for byte.
        val pdf = File(context.cacheDir, "doc.pdf").apply { writeBytes("%PDF-1.4 scan".toByteArray()) }
        val data = await { d -> client.performPdfRendering(pdf, "zh", "en", { d.complete(it) }, { d.completeExceptionally(it) }) }
        assertArrayEquals(pdf.readBytes(), URL(data.output.files[0].url).readBytes())
    }

    @Test
    fun refusedUploadReachesOnError() {
        // Answers the pre-signed URL request with a signature the file endpoint refuses, so the
        // upload step fails and onError gets a message mentioning upload.
        val forged = HttpHandler { ex ->
            val url = server.url() + "/files/unsigned.jpg"
            val json = """{"data":{"preSignedUrl":"$url","completePreSignedUrl":"$url",
                "preSignedParam":{"OSSAccessKeyId":"x","signature":"forged","expires":"9999999999"}}}"""
            ex.sendResponseHeaders(200, json.toByteArray().size.toLong())
            ex.responseBody.write(json.toByteArray())
        }
        val error = withRoute("filePreSignedUrl", forged) {
            await<Exception?> { d -> client.performImageRendering(words(), "en", "zh", { d.complete(null) }, { d.complete(it) }) }
        }
        assertTrue(error!!.message!!.contains("upload"))
    }

    @Test
    fun serviceErrorStatusAndDroppedConnectionReachOnError() {
        val notAnImage = File(context.cacheDir, "broken.jpg").apply { writeText("not an image") }
        // A text file named .jpg makes the service fail to create the task, and that exact message
        // reaches onError.
        val error = await<Exception?> { d -> client.performOCR(notAnImage, { d.complete(null) }, { d.complete(it) }) }
        assertEquals("Failed to create image repair task", error?.message)

        // A handler that throws drops the connection, and the client passes the IOException itself
        // to onError.
        val dropped = withRoute("ocrIdentifyResult", HttpHandler { throw IOException("connection dropped") }) {
            await<Exception?> { d -> client.performOCRAndUpload(scope, context, words(), { d.complete(null) }, { d.complete(it) }) }
        }
        assertTrue(dropped is IOException)
    }

    @Test
    fun emptyAnswerGivesBackTheOriginal() {
        val original = words()
        // Length -1 sends a 200 with no body; performEnhanceDocument must then return the very
        // same bitmap it was given.
        val result = withRoute("docCropEnhanceResult", HttpHandler { it.sendResponseHeaders(200, -1) }) {
            call { client.performEnhanceDocument(2, original, false) }
        }
        assertSame(original, result)
    }

    @Test
    fun textScreenShowsTheRecognisedText() {
        // An OCRResponseData passed under ocrResponseKey must be shown in the text_ocr_content
        // view.
        val intent = Intent(context, TextOCRActivity::class.java)
            .putExtra("ocrResponseKey", OCRResponseData("HELLO SCANNER"))
        val activity = Robolectric.buildActivity(TextOCRActivity::class.java, intent).setup().get()
        assertEquals("HELLO SCANNER", activity.findViewById<TextView>(R.id.text_ocr_content)!!.text.toString())
    }
}
