/*
 * Holds only the status code Gson reads from a report reply; any other reply fields are ignored.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

/**
 * The report service's answer: 200 when the report was taken.
 */
public class FunctionResponseInfo {
    private int code;

    public int getCode() {
        return code;
    }
}
