// Stands in for the data-binding mapper of OpenCV's Android module, which binds no layouts here.
package org.opencv;

public class DataBinderMapperImpl extends com.dranemex.basemvvmlibrary.DataBinderMapperImpl {
}
