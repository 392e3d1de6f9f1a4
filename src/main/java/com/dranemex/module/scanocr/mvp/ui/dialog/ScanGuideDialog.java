/*
 * Shows a full-screen guide dialog with a title, text and image, closed by tapping outside or
 * tapping the confirm text. The constructor styles the status bar through ImmersionBar under the
 * tag "scanGuideDialog" on the host activity, and dismiss destroys that same tagged setup before
 * closing. Tapping confirm writes false to one of three preference flags, chosen by guideType 3, 4
 * or 5, and then dismisses.
 */
package com.dranemex.module.scanocr.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.module.scanocr.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import timber.log.Timber;

public class ScanGuideDialog extends Dialog implements View.OnClickListener {

    private TextView titleText;
    private TextView contentText;
    private ImageView guideImage;
    private TextView confirmText;
    /**
     * The default is always overwritten by the constructor.
     */
    private int guideType = 3;

    private Context context;

    /**
     * context must be an Activity, because it is cast to one here and in dismiss, and any other
     * context throws ClassCastException.
     */
    public ScanGuideDialog(Context context,String title,String content,int drawableId, int guideType) {
        super(context, R.style.public_Dialog_Fullscreen);
        // The layout must be set before findView runs, because findViewById searches this content
        // view and would return null without it.
        setContentView(R.layout.scanocr_guide_dialog);
        ImmersionBar.with((Activity) context, this, "scanGuideDialog")
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f);

        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.public_dialog_inout_anim);

        this.context = context;
        this.guideType = guideType;

        findView(title,content,drawableId);
    }

    private void findView(String title,String content,int drawableId) {

        titleText = findViewById(R.id.scan_guide_title);
        titleText.setText(title);

        contentText = findViewById(R.id.scan_guide_content);
        contentText.setText(content);

        guideImage = findViewById(R.id.scan_guide_img);
        guideImage.setImageDrawable(context.getDrawable(drawableId));

        confirmText = findViewById(R.id.scan_guide_comfirm_tv);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Passes the same activity, dialog and tag as the constructor, so this addresses the bar
        // setup made there.
        ImmersionBar.with((Activity) context, this, "scanGuideDialog")
                .destroy();
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_guide_comfirm_tv){

            Timber.tag("wocao").d("ScanOcrGuideDialog  onClick guideType  : "  + guideType);
            // A guideType other than 3, 4 or 5 writes no flag, but the dialog still dismisses.
            if (guideType == 3){
                PrefsUtil.getInstance().putBoolean( "first_guide_scanocr_key",false );
            }else if (guideType == 4){
                PrefsUtil.getInstance().putBoolean( "first_guide_paperscan_key",false );
            }else if (guideType == 5){
                PrefsUtil.getInstance().putBoolean( "first_guide_pictrans_key",false );
            }
            dismiss();
        }
    }
}
