/*
 * Builds a two-button confirm dialog in its constructor, so it is fully wired once created and
 * only needs show(). The left and right buttons dismiss the dialog before they call the listener,
 * and a tap on the message calls the listener while the dialog stays open. A cancel by the back
 * key or an outside touch reaches close(). Every callback passes null as its data.
 */
package com.garmedex.armscomponent.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonres.R;

/** A title, a message and two buttons; each choice dismisses the dialog and reaches the listener. */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String title, CharSequence content, String leftText, String rightText,
                         int rightColorRes, boolean cancelable, DialogActionListener listener) {
        super(context, R.style.public_Dialog_Fullscreen);
        setContentView(R.layout.public_confirm_dialog);
        // Whether cancelling is allowed drives both the back key and the outside touch, so the two
        // cannot be set apart.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // Only a cancel reaches close(); the buttons call dismiss(), which does not fire the
        // cancel listener, so a button choice never also calls close().
        setOnCancelListener(dialog -> listener.close(null));
        ((TextView) findViewById(R.id.public_confirm_title)).setText(title);
        TextView contentView = findViewById(R.id.public_confirm_content);
        contentView.setText(content);
        contentView.setOnClickListener(v -> listener.onContentClick(null));
        TextView leftView = findViewById(R.id.public_confirm_left);
        leftView.setText(leftText);
        leftView.setOnClickListener(v -> {
            dismiss();
            listener.onLeftClick(null);
        });
        TextView rightView = findViewById(R.id.public_confirm_right);
        rightView.setText(rightText);
        // rightColorRes must be a colour resource id, because ContextCompat.getColor resolves it
        // here.
        rightView.setTextColor(ContextCompat.getColor(context, rightColorRes));
        rightView.setOnClickListener(v -> {
            dismiss();
            listener.onRightClick(null);
        });
    }
}
