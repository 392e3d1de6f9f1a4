/*
 * Holds two shared OpenCV Mat slots; reset clears only currentMat, keeping lastMat.
 */
package com.dranemex.module.scanocr.docdetect

import org.opencv.core.Mat

class MatCache {

    companion object {

        var lastMat: Mat? = null
        var currentMat: Mat? = null

        fun reset(){
            currentMat = null
        }
    }
}
