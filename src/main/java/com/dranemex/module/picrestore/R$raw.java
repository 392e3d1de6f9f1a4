package com.dranemex.module.picrestore;

/**
 * Raw resource IDs, all using type byte 0x11 under package 0x7f.
 */
public final class R$raw {
    public static final int keep = 0x7f110002;
    public static final int zeus_keep_res_live = 0x7f110005;

    private R$raw() {}
}
