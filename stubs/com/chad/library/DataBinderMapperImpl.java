package com.chad.library;

/**
 * Replaces the data binding mapper that BaseRecyclerViewAdapterHelper's own build would generate
 * (the published 3.0.14 AAR holds none). The library binds no layout of its own here.
 */
public class DataBinderMapperImpl extends com.dranemex.basemvvmlibrary.DataBinderMapperImpl {
}
