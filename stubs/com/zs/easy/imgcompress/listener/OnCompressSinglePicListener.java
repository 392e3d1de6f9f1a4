/* Stands in for EasyImgCompress's OnCompressSinglePicListener: told when a compression starts, succeeds or fails. */
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
