/*
 * Holds string identifier constants with no methods or state. Each value is identical to its field
 * name, except HOME_EBTER_POPUP, whose value is HOME_ENTER_POPUP. Because callers receive the
 * string value itself, renaming a field leaves the identifier unchanged, but editing a value
 * changes what is reported or matched.
 */
package com.seldeno.adlibrary.finishpage.ad;

/**
 * All members are public static final Strings, so they are compile-time constants that get inlined
 * into calling code. A changed value takes effect in a caller only after that caller is
 * recompiled.
 */
public class FunctionType {

    /**
     * Constants in this class are plain strings, so compare them with equals rather than ==,
     * especially when a value comes from a bean or a response instead of this field.
     */
    public static final String FUNCTION_PREFERETIA_MESSAGE = "FUNCTION_PREFERETIA_MESSAGE";

    public static final String FUNCTION_PREFERETIA = "FUNCTION_PREFERETIA";

    public static final String FUNCTION_IMAGE_PDF = "FUNCTION_IMAGE_PDF";

    public static final String FUNCTION_IMAGE_WORD = "FUNCTION_IMAGE_WORD";

    public static final String FUNCTION_PDF_FORMAT = "FUNCTION_PDF_FORMAT";
    public static final String FUNCTION_MY_DOCUMENT = "FUNCTION_MY_DOCUMENT";

    public static final String FUNCTION_TEXT_EXTRACTIO = "FUNCTION_TEXT_EXTRACTIO";
    public static final String FUNCTION_WX_ZPHF = "FUNCTION_WX_ZPHF";

    public static final String FUNCTION_ZPHF = "FUNCTION_ZPHF";

    public static final String FUNCTION_VIDEO_ZPHF = "FUNCTION_VIDEO_ZPHF";

    public static final String FUNCTION_WX_VIDEO_ZPHF = "FUNCTION_WX_VIDEO_ZPHF";

    public static final String FUNCTION_QQ_ZPHF = "FUNCTION_QQ_ZPHF";

    /**
     * The field name and its value differ by one letter. Code that matches on the string must use
     * HOME_ENTER_POPUP, not the field name.
     */
    public static final String HOME_EBTER_POPUP = "HOME_ENTER_POPUP";

    public static final String PAGE_TRIAL_RETENTION_POPUP = "PAGE_TRIAL_RETENTION_POPUP";

    public static final String FUNCTION_HOME = "FUNCTION_HOME";

    public static final String FUNCTION_GRZX = "FUNCTION_GRZX";

    public static final String FUNCTION_HTB = "FUNCTION_HTB";

    public final static String FUNCTION_CDSC = "FUNCTION_CDSC";
    public static final String FUNCTION_BXX = "FUNCTION_BXX";
    public static final String FUNCTION_GQWL = "FUNCTION_GQWL";
    public static final String FUNCTION_JJGQWL = "FUNCTION_JJGQWL";

    public static final String FUNCTION_EXAM_TOHANDWRITING = "FUNCTION_EXAM_TOHANDWRITING";

    public static final String FUNCTION_PHOTO_TRANSLATE = "FUNCTION_PHOTO_TRANSLATE";
    public static final String FUNCTION_VIDEO_TEXT_COPY = "FUNCTION_VIDEO_TEXT_COPY";
    public static final String FUNCTION_REMOVEWATERMARK = "FUNCTION_REMOVEWATERMARK";

    public final static String FUNCTION_SCAN_OCR_SAVE = "FUNCTION_SCAN_OCR_SAVE";
    public final static String FUNCTION_DOCUMENT_SCANNING = "FUNCTION_DOCUMENT_SCANNING";

    public final static String FUNCTION_HD_BLURRYIMAGE = "FUNCTION_HD_BLURRYIMAGE";
    public final static String FUNCTION_HD_FACE = "FUNCTION_HD_FACE";
    public final static String FUNCTION_HD_OLDPHOTO = "FUNCTION_HD_OLDPHOTO";
    public final static String FUNCTION_HD_REPAIR = "FUNCTION_HD_REPAIR";
    public final static String FUNCTION_HD_THUMBNAIL = "FUNCTION_HD_THUMBNAIL";
    public final static String FUNCTION_HD_DAMAGEDPHOTOS = "FUNCTION_HD_DAMAGEDPHOTOS";
    /**
     * The value has exactly the same spelling as the field name, so any data compared against it
     * must match that spelling character for character.
     */
    public final static String FUNCTION_HD_ACCLERATE_SPEED_MIN = "FUNCTION_HD_ACCLERATE_SPEED_MIN";
    public final static String FUNCTION_HD_UNPAID = "FUNCTION_HD_UNPAID";
    public final static String FUNCTION_HD_HOME_UNPAID = "FUNCTION_HD_HOME_UNPAID";

    public final static String FUNCTION_HOME_COUPON_POPUP = "FUNCTION_HOME_COUPON_POPUP";

    public final static String FUNCTION_HOME_RESTORE_FUNC = "FUNCTION_HOME_RESTORE_FUNC";

    public final static String FUNCTION_CROWN_ICON = "FUNCTION_CROWN_ICON";
}
