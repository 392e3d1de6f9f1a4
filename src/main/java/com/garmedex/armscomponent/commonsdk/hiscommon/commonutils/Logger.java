/*
 * Holds one log tag constant, acan, for use across modules.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/** Log tags shared by the modules. */
public class Logger {
    public static final String acan = "acan";
}
