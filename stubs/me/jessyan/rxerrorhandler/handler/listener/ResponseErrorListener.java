/* Stands in for RxErrorHandler's ResponseErrorListener: told of each error of a subscribed request. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
