/*
 * Holds one constant, so an exhaustive when needs one branch.
 */
package com.dranemex.module.scanocr.bean

/** The filters a scanned page can be previewed with. */
enum class FilterType {
    BLACKANDWHITE
}
