/*
 * Receives the user's choice from ConfirmDialog, one method per button, the message and a cancel.
 */
package com.garmedex.armscomponent.commonres.dialog;

/** What the user chose in a ConfirmDialog. */
public interface DialogActionListener {
    void onLeftClick(Object data);

    void onRightClick(Object data);

    void onContentClick(Object data);

    /** The dialog was cancelled without a choice (back key or a touch outside). */
    void close(Object data);
}
