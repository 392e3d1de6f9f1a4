package com.dranemex.module.scanocr.textocr.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.bean.OCRResponseData;
import com.dranemex.module.scanocr.databinding.ActivityTextOcrBinding;

/**
 * 文字识别结果页：显示 extra "ocrResponseKey" 中识别出的文字
 */
@Route(path = "/scanocr/TextOCRActivity")
public class TextOCRActivity extends BaseActivity<ActivityTextOcrBinding, BaseViewModel> {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_text_ocr;
    }

    @Override
    public int getVariableId() {
        return BR.textOCRViewModel;
    }

    @Override
    public void initView() {
        OCRResponseData data = (OCRResponseData) getIntent().getSerializableExtra("ocrResponseKey");
        if (data != null) {
            binding.textOcrContent.setText(data.getText());
        }
    }
}
