package com.dranemex.permissionsdk;

/**
 * This module has no bound layouts in this repository, so its mapper binds nothing.
 */
public class DataBinderMapperImpl extends com.dranemex.basemvvmlibrary.DataBinderMapperImpl {
}
