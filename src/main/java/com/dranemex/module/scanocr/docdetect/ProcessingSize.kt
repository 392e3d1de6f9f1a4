/*
 * Exposes one shared OpenCV Size constant, 2048 wide by 4096 high.
 */
package com.dranemex.module.scanocr.docdetect

import org.opencv.core.Size

object ProcessingSize {
    val size = Size(2048.0, 4096.0)
}
