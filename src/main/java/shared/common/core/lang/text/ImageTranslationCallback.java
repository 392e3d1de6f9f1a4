package shared.common.core.lang.text;

/**
 * Text checks shared by the modules.
 */
public class ImageTranslationCallback {
    /** True for null and "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
