/*
 * Constant ints name each view-model binding variable; as compile-time constants they are copied
 * into every class that reads them.
 */
package com.dranemex.module.scanocr;

/**
 * Variable ids the scan module's screens bind their view model under (the BR ids of
 * {@link DataBinderMapperImpl}).
 */
public class BR {
    public static final int documentDetailViewModel = 2;
    public static final int documentTabDetailViewModel = 3;
    public static final int filterViewModel = 4;
    /**
     * The numbering skips 5 here and 7 and 8 below, so an id cannot be found by counting fields.
     */
    public static final int pdfDocumentViewModel = 6;
    public static final int textOCRViewModel = 9;
    public static final int translationViewModel = 10;
}
