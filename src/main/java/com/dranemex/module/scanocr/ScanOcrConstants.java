package com.dranemex.module.scanocr;

/**
 * Variable ids the scan module's screens bind their view model under (the BR ids of
 * {@link DataBinderMapperImpl}).
 */
public class ScanOcrConstants {
    public static final int DOCUMENT_DETAIL_TYPE = 2;
    public static final int DOCUMENT_TAB_DETAIL_TYPE = 3;
    public static final int viewModelId = 4;
    public static final int PDF_DOCUMENT_TYPE = 6;
    public static final int viewModel = 10;
}
