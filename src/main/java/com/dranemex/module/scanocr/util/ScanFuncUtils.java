package com.dranemex.module.scanocr.util;

/**
 * The scan functions' VIP gate. Callers ask it only for a non-VIP user while VIP is open; then a
 * function may run only when the either-or switch is on.
 */
public class ScanFuncUtils {

    public static boolean canUseScanFunc(boolean eitherOrSwitchOn) {
        return eitherOrSwitchOn;
    }
}
