/*
 * Runs a two-stage screen for one page image: crop, then preview. The image comes from a file path
 * or the last cached OpenCV Mat and is shown in a crop view while corners are detected. When the
 * crop is confirmed, pageKey picks the next step: OCR, handwriting erasure, translation or
 * enhancement. The view model does the image work and reports back through CropCallback, LiveData
 * and result callbacks. The needExitConfirm flag ties the visible controls to back handling. Save,
 * Word and PDF actions pass a VIP gate that can open a purchase page instead.
 */
package com.dranemex.module.scanocr.docdetect.filter.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.bean.FilterType;
import com.dranemex.module.scanocr.bean.ImageTranslationData;
import com.dranemex.module.scanocr.bean.OCRResponseData;
import com.dranemex.module.scanocr.databinding.ActivityFilterBinding;
import com.dranemex.module.scanocr.docdetect.filter.model.FilterViewModel;
import com.dranemex.module.scanocr.docdetect.filter.model.OcrResultCallback;
import com.dranemex.module.scanocr.docdetect.filter.model.SaveResultCallback;
import com.dranemex.module.scanocr.docdetect.filter.model.TranslationResultCallback;
import com.dranemex.module.scanocr.docdetect.MatCache;
import com.dranemex.module.scanocr.docdetect.utils.ImageCornerUtils;
import com.dranemex.module.scanocr.util.ScanFuncUtils;
import com.dranemex.mgpay.pay.PayConfigController;
import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;
import com.garmedex.armscomponent.commonres.dialog.DialogActionListener;
import com.garmedex.armscomponent.commonres.helper.CropRotateHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.open.umeng.push.UMengAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import org.opencv.core.Mat;
import timber.log.Timber;

/**
 * 裁剪预览页面
 */
@Route(path = "/scanocr/FilterActivity")
public class FilterActivity extends BaseActivity<ActivityFilterBinding, FilterViewModel> implements View.OnClickListener, FilterViewModel.CropCallback {
    /**
     * 待处理图片的路径
     */
    @Autowired(name = "ImageItem_path")
    String imagePath;
    /**
     * Both language codes are read only when pageKey selects the translation path in onCropped,
     * and they are passed to the view model unchanged.
     */
    @Autowired(name = "from_language_code")
    String fromLanguageCode = "auto";

    @Autowired(name = "to_language_code")
    String toLanguageCode = "zh";

    /**
     * pageKey picks the branch in onCropped, the pageFunction label for purchase pages, the
     * preview analytics event and the default title. It is also passed to every export and save
     * call.
     */
    @Autowired(name = "form_page_Key")
    String pageKey;

    /**
     * Either service may be absent. Every VIP check needs both to be non-null, so a missing
     * service means no VIP requirement is applied.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    /**
     * Full-size page image, set by readIntentData before initCropView passes it through
     * viewModel.resizeMat for the crop view.
     */
    private Mat pageMat;
    /**
     * Holds the corner-detection subscription from setImageToCrop so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CropRotateHelper cropRotateHelper;
    private LinearLayout watermarkLayout;
    private TextView addWatermarkText;
    private TextView barTitleText;
    /**
     * Size of the filtered preview bitmap, recorded in onFilterResult and passed to
     * updateWaterMark. Both stay 0 until the first filter result arrives.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * False while the crop controls are in use, true once a crop has been submitted on a path that
     * leads to a preview. It decides whether back asks before leaving and which controls onResume
     * shows.
     */
    private boolean needExitConfirm = false;


    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_filter;
    }

    /**
     * 数据绑定中ViewModel的变量id
     *
     * @return 变量id
     */
    @Override
    public int getVariableId() {
        return BR.filterViewModel;
    }

    @Override
    public void initData() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_show");
        // Injection must come first, because readIntentData and initViews read the fields it fills
        // from the intent extras.
        ARouter.getInstance().inject(this);
        readIntentData();
        // initCropView needs pageMat from readIntentData, and initViews needs pageKey for the
        // title, so these steps must keep this order.
        initCropView();

        initViews();
        // Observers are registered after the views are bound, since their handlers write to the
        // filter image and watermark views.
        observeViewModel();
        initPayComment();

    }

    /**
     * Label sent as pageFunction to the purchase page. It stays empty when pageKey is empty, and
     * any unrecognised non-empty key maps to the document-scanning label.
     */
    private String functionName = "";

    /**
     * 读intent数据
     */
    private void readIntentData() {
        Timber.tag(Logger.acan).d("FilterActivity  getIntentData fromLanguageCode  : " + fromLanguageCode + " toLanguageCode " + toLanguageCode);
        if (!TextUtils.isEmpty(pageKey)) {
            if ("from_convert_pic_to_pdf".equals(pageKey)) {
                functionName = "FUNCTION_IMAGE_PDF";
            } else if ("from_convert_pic_to_word".equals(pageKey)) {
                functionName = "FUNCTION_IMAGE_WORD";
            } else if ("from_scan_text_extraction".equals(pageKey)) {
                functionName = "FUNCTION_TEXT_EXTRACTIO";
            } else if ("from_pdf_convert".equals(pageKey)) {
                functionName = "FUNCTION_PDF_FORMAT";
            } else if ("from_scan_paper".equals(pageKey)) {
                functionName = "FUNCTION_EXAM_TOHANDWRITING";
            } else if ("from_pic_trans".equals(pageKey)) {
                functionName = "FUNCTION_PHOTO_TRANSLATE";
            } else {
                functionName = "FUNCTION_DOCUMENT_SCANNING";
            }
        }
        // An existing file at imagePath wins; otherwise the last Mat held by MatCache is reused.
        // If neither exists, pageMat stays null.
        if (imagePath != null && new File(imagePath).exists()) {
            pageMat = ImageCornerUtils.bitmapToMat(BitmapFactory.decodeFile(imagePath));
        } else if (MatCache.Companion.getLastMat() != null) {
            pageMat = MatCache.Companion.getLastMat();
        }
    }

    /**
     * 初始化裁剪view
     */
    private void initCropView() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_show");
        cropRotateHelper = new CropRotateHelper();
        binding.cropLeftLy.setOnClickListener(this);
        binding.cropRightLy.setOnClickListener(this);
        binding.cropAutoLy.setOnClickListener(this);
        binding.cropAllLy.setOnClickListener(this);
        binding.crop.setOnClickListener(this);
        // The loading view stays up until corner detection reports back through
        // onCropPointsDetected.
        binding.loadingView.start();
        binding.loadingView.setVisibility(View.VISIBLE);

        // The resized Mat is turned into a bitmap for the crop view, and setImageToCrop starts
        // corner detection. The returned Disposable is kept so detection can be cancelled on
        // destroy.
        Bitmap bitmap = ImageCornerUtils.matToBitmap(viewModel.resizeMat(pageMat));
        Disposable cornerDetection = binding.cropImageView.setImageToCrop(FilterActivity.this, bitmap, FilterActivity.this::onCropPointsDetected);
        disposables.add(cornerDetection);
        // The crop button animation runs until onPause stops it.
        cropRotateHelper.startAnimation(binding.crop);
    }

    private void initViews() {
        showNoNetworkHint(binding.networkHintTv);

        watermarkLayout = findViewById(R.id.filter_watermark_ly);
        addWatermarkText = findViewById(R.id.filter_add_watermark_tv);
        watermarkLayout.setOnClickListener(this);
        barTitleText = findViewById(R.id.filter_bartitle_tv);
        // The default title comes from the view model for this pageKey. The rename dialog later
        // replaces the shown text and the view model's file name together.
        barTitleText.setText(viewModel.buildFileName(pageKey));
        binding.filterBartitleTv.setOnClickListener(this);
        binding.filterToolbarBackRlyt.setOnClickListener(this);
        binding.filterOcrLy.setOnClickListener(this);
        binding.filterDocxLy.setOnClickListener(this);
        binding.filterPdfLy.setOnClickListener(this);
        binding.save.setOnClickListener(this);

    }

    /**
     * Shows the hint only when there is no network. A Handler on the calling thread hides it again
     * after 2000 ms.
     */
    private void showNoNetworkHint(final TextView hintView) {
        if (!NetWorkUtils.hasNetWork()) {
            hintView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hintView.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }


    private void observeViewModel() {

        // A filter result switches the screen to preview. The watermark bitmap is drawn over the
        // preview, or cleared when it is null.
        viewModel.getFilteredPreviewsLiveData().observe(this, this::onFilterResult);
        viewModel.getWatermarkLiveData().observe(this, this::showPreviewOverlay);
    }

    /**
     * Takes the black-and-white bitmap from the view model rather than from the map argument and
     * makes it the active filter. It then records the bitmap's size, swaps the scan animation for
     * the filter animation and switches to preview mode.
     */
    private void onFilterResult(Map<FilterType, Bitmap> filteredPreviewBitmapCache) {
        FilterType defaultFilter = FilterType.BLACKANDWHITE;
        Bitmap bitmap = viewModel.getFilteredBitmap(defaultFilter);
        viewModel.setFilterType(defaultFilter);
        // These sizes are what updateWaterMark later receives, so the watermark is built for the
        // filtered bitmap's size, not the view's.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        binding.filterImage.setImageBitmap(bitmap);
        binding.scanAnimView.cancelAnimation();
        binding.scanAnimView.setVisibility(View.GONE);
        binding.filterAnimView.setVisibility(View.VISIBLE);
        binding.filterAnimView.playAnimation();
        setPreviewMode(true);
    }

    private void showPreviewOverlay(Bitmap overlay) {
        if (overlay != null) {
            binding.watermarkImage.setVisibility(View.VISIBLE);
            binding.watermarkImage.setImageBitmap(overlay);
        } else {
            binding.watermarkImage.setVisibility(View.GONE);
            binding.watermarkImage.setImageBitmap(null);
        }
    }

    /**
     * isNeedVip is true only when both services exist, the user lacks the scan_ocr VIP and the
     * switch reports VIP as open. For example, a null vipInfoService gives false. The flag goes to
     * the view model along with the enhancement request.
     */
    private void checkScanVipForCrop() {
        boolean isNeedVip = (vipInfoService != null
                && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null
                && generalSwitchService.isOpenVip());
        viewModel.enhanceCroppedImage(FilterActivity.this, isNeedVip);


    }

    /**
     * Applies the same VIP rule as checkScanVipForCrop, but starts handwriting erasure for the
     * exam-paper path.
     */
    private void checkScanVipForPaper() {
        boolean isNeedVip = (vipInfoService != null
                && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null
                && generalSwitchService.isOpenVip());
        viewModel.eraseHandWritingCroppedImage(FilterActivity.this, isNeedVip);

    }

    /**
     * Sends the cropped page for translation. On success, the result screen opens with the
     * response as a serializable extra and this activity finishes. On failure, backToCrop restores
     * the crop controls.
     */
    private void startTranslation(String sourceLanguageCode, String targetLanguageCode) {
        LogUtils.d("crop()-----loading.start()---" + sourceLanguageCode + "--targetLang----" + targetLanguageCode);
        viewModel.performImageRenderingByNet(sourceLanguageCode, targetLanguageCode, new TranslationResultCallback() {
            @Override
            public void onSuccess(@NonNull ImageTranslationData translationResponseData) {
                ARouter.getInstance().build("/scanocr/TranslationResultActivity")
                        .withSerializable("translationResponseKey", translationResponseData)
                        .navigation(FilterActivity.this);
                FilterActivity.this.finish();
            }

            @Override
            public void onError(@NonNull Exception e) {
                backToCrop(e);
            }
        });
    }

    /**
     * Used by the text-extraction path: shows loading, runs OCR and upload, then opens the OCR
     * result screen and finishes. A failure hides loading and returns to the crop controls.
     */
    private void startOcrRecognition() {
        LogUtils.d("crop()-----loading.start()---");
        binding.loadingView.start();
        binding.loadingView.setVisibility(View.VISIBLE);

        viewModel.performOCRAndUploadWrapper(FilterActivity.this, new OcrResultCallback() {
            @Override
            public void onSuccess(@NonNull OCRResponseData ocrResponseData) {
                ARouter.getInstance()
                        .build("/scanocr/TextOCRActivity")
                        .withSerializable("ocrResponseKey", ocrResponseData)
                        .navigation(FilterActivity.this);
                binding.loadingView.stop();
                binding.loadingView.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onError(@NonNull Exception e) {
                binding.loadingView.stop();
                binding.loadingView.setVisibility(View.GONE);
                backToCrop(e);
            }
        });

    }

    /**
     * A request after crop failed: the crop controls come back, with the error shown, so the user
     * can try again; back leaves without asking.
     */
    private void backToCrop(Exception e) {
        // The flag is cleared first because onResume calls setPreviewMode with it; if it stayed
        // true, a later resume would switch back to the preview controls.
        needExitConfirm = false;
        binding.scanAnimView.cancelAnimation();
        binding.scanAnimView.setVisibility(View.GONE);
        setPreviewMode(false);
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * Called when corner detection finishes; it only hides the loading view started in
     * initCropView.
     */
    private void onCropPointsDetected(Point[] cornerPoints) {
        LogUtils.d("cropPoints------" + cornerPoints);
        binding.loadingView.stop();
        binding.loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onCropped(@Nullable Mat croppedMat) {
        LogUtils.d("crop()-----mPageKey---" + pageKey);
        if ("from_scan_text_extraction".equals(pageKey)) {
            startOcrRecognition();
        } else if ("from_scan_paper".equals(pageKey)) {
            needExitConfirm = true;
            checkScanVipForPaper();
        } else if ("from_pic_trans".equals(pageKey)) {
            needExitConfirm = true;
            startTranslation(fromLanguageCode, toLanguageCode);
        } else {
            needExitConfirm = true;
            checkScanVipForCrop();

        }
    }

    /**
     * Fills a fresh PayCommentBean with the common request fields, then asks the pay controller
     * for VIP info for this activity.
     */
    public void initPayComment() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        PayConfigController.getInstance().requestVipInfo(FilterActivity.this, payCommentBean, null);

    }

    /**
     * Opens the rename dialog. It is not cancelable, so back and outside touches do nothing and
     * Save is the only way to close it.
     */
    public void showRenameDialog(Context context, String currentFileName) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);

        EditText etRename = view.findViewById(R.id.et_rename);
        ImageButton btnClear = view.findViewById(R.id.btn_clear);
        Button btnSave = view.findViewById(R.id.btn_save);

        etRename.setText(currentFileName);
        // The caret goes to the end so typing appends to the current name.
        etRename.setSelection(etRename.getText().length());
        etRename.requestFocus();
        // The keyboard request waits 100 ms so the dialog is showing and the field has focus when
        // it runs.
        etRename.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etRename, InputMethodManager.SHOW_IMPLICIT);
        }, 100);
        // 监听 EditText 的文字变化，动态显示或隐藏 btn_clear
        etRename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is added after setText, so the clear button's state for the preset
                // name comes from the layout until the first edit.
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 清空 EditText
        btnClear.setOnClickListener(v -> {
            etRename.setText("");
        });
        // 保存按钮点击事件
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed; a blank entry keeps the old name in both the view model and
                // the title.
                String newFileName = etRename.getText().toString().trim();
                if (!TextUtils.isEmpty(newFileName)) {
                    viewModel.setFileName(newFileName);

                    barTitleText.setText(newFileName);

                }
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the focused view's window token before
                // dismissing; with no focused view, this step is skipped.
                if (imm != null && dialog.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                }
                dialog.dismiss();
            }
        });

        // 设置Dialog内容视图
        dialog.setContentView(view);

        // 设置Dialog的宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 从资源文件中获取左右margin（比如在public_mar_or_padding_30dp定义）
        int marginPx = context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp);  // 30dp转为px
        // Width is the screen width minus the margin on both sides. For example, a 1080 px screen
        // with a 90 px margin gives 1080 - 180 = 900 px.
        int dialogWidth = screenWidth - (marginPx * 2);

        // 设置Dialog的宽度和高度
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置Dialog的背景为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置dialog不被取消
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Opens the watermark dialog, prefilled with a default text, with the same keyboard, width and
     * non-cancelable rules as the rename dialog.
     */
    public void showWatermarkDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_watermark, null);

        EditText etWatermark = view.findViewById(R.id.et_watermark);
        ImageButton btnClear = view.findViewById(R.id.btn_clear);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);

        etWatermark.setText("仅供业务办理,他用无效");
        etWatermark.setSelection(etWatermark.getText().length());
        etWatermark.requestFocus();
        etWatermark.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etWatermark, InputMethodManager.SHOW_IMPLICIT);
        }, 100);

        // 监听 EditText 的文字变化，动态显示或隐藏 btn_clear
        etWatermark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 清空 EditText
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etWatermark.setText("");
            }
        });


        // 确认按钮点击事件
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String watermarkText = etWatermark.getText().toString().trim();
                if (!TextUtils.isEmpty(watermarkText)) {
                    // Passes the size recorded in onFilterResult, so the watermark is generated
                    // for the preview bitmap. The label then changes away from the add text, and
                    // onClick reads that label as the on/off state.
                    viewModel.updateWaterMark(watermarkText, imageWidth, imageHeight);
                    addWatermarkText.setText("移除水印");
                }
                // A blank entry closes the dialog without touching the watermark or the label.
                dialog.dismiss();
            }
        });

        // 设置Dialog内容视图
        dialog.setContentView(view);

        // 设置Dialog的宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 从资源文件中获取左右margin（比如在public_mar_or_padding_30dp定义）
        int marginPx = context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp);  // 30dp转为px
        int dialogWidth = screenWidth - (marginPx * 2);

        // 设置Dialog的宽度和高度
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置Dialog的背景为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置dialog不被取消
        dialog.setCancelable(false);

        dialog.show();
    }


    @Override
    public void onClick(View view) {
        // Routes clicks from both the crop and the preview controls by view id; an unlisted id
        // does nothing.
        int viewId = view.getId();
        if (viewId == R.id.filter_toolbar_back_rlyt) {
            onBackPressed();
        } else if (viewId == R.id.filter_bartitle_tv) {
            showRenameDialog(this, barTitleText.getText().toString().trim());
        } else if (viewId == R.id.filter_watermark_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_add_watermark");
            // The label text is the watermark state: the add label opens the dialog, and any other
            // text removes the watermark and restores the add label.
            if (addWatermarkText.getText().equals("加水印")) {
                showWatermarkDialog(this);
            } else {
                viewModel.removeWatermark();
                addWatermarkText.setText("加水印");
            }
        } else if (viewId == R.id.filter_ocr_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_extract_text");
            Timber.tag("wocao").d("FilterActivity  提取文字  : ");
            binding.loadingView.start();
            binding.loadingView.setVisibility(View.VISIBLE);
            // Unlike startOcrRecognition, this preview-mode path keeps the activity open after
            // opening the OCR screen and shows no message on failure.
            viewModel.performOCRAndUploadWrapper(this, new OcrResultCallback() {
                @Override
                public void onSuccess(@NonNull OCRResponseData ocrResponseData) {
                    ARouter.getInstance()
                            .build("/scanocr/TextOCRActivity")
                            .withSerializable("ocrResponseKey", ocrResponseData)
                            .navigation(FilterActivity.this);
                    binding.loadingView.stop();
                    binding.loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onError(@NonNull Exception e) {
                    binding.loadingView.stop();
                    binding.loadingView.setVisibility(View.GONE);
                }
            });
        } else if (viewId == R.id.filter_docx_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_export_word");
            Timber.tag("wocao").d("FilterActivity  导出word  : ");
            // The gate applies only to a non-VIP user with both services present and VIP switched
            // on. canUseScanFunc is then asked, given the either-or switch value. A false answer
            // opens the purchase page with this action's scene and returns without exporting.
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
                boolean ret = generalSwitchService.isUse_ScanFunc_Either_Or();
                ret = ScanFuncUtils.canUseScanFunc(ret);
                if (!ret) {
                    ARouter.getInstance()
                            .build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", functionName)
                            .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", true)
                            .navigation(FilterActivity.this);
                    return;
                }
            }

            // Reached when the gate does not apply or canUseScanFunc allows the action.
            viewModel.exportWord(FilterActivity.this, pageKey);
        } else if (viewId == R.id.filter_pdf_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_export_pdf");
            Timber.tag("wocao").d("FilterActivity  导出pdf  : ");
            // Same gate as the Word export, with the PDF scene.
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
                boolean ret = generalSwitchService.isUse_ScanFunc_Either_Or();
                ret = ScanFuncUtils.canUseScanFunc(ret);
                if (!ret) {
                    ARouter.getInstance()
                            .build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", functionName)
                            .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", true)
                            .navigation(FilterActivity.this);
                    return;
                }
            }

            viewModel.exportPdf(FilterActivity.this, pageKey);
        } else if (viewId == R.id.save) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_save_image");
            Timber.tag("wocao").d("FilterActivity  保存图片  : ");
            // Same gate again, with the save-image scene.
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
                boolean ret = generalSwitchService.isUse_ScanFunc_Either_Or();
                ret = ScanFuncUtils.canUseScanFunc(ret);
                if (!ret) {
                    ARouter.getInstance()
                            .build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", functionName)
                            .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", true)
                            .navigation(FilterActivity.this);
                    return;
                }
            }

            viewModel.saveImage(FilterActivity.this, pageKey);
        } else if (viewId == R.id.crop) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_click_next");
            // The scan animation is shown only when fewer than 5 uses remain; a count of 4 shows
            // it, 5 does not.
            int remainingCount = viewModel.getUsageInfo().getRemainingCount();
            viewModel.getUsageInfo();
            if (remainingCount < 5) {
                binding.scanAnimView.setVisibility(View.VISIBLE);
                binding.scanAnimView.playAnimation();
            }
            // The crop controls hide while cropping runs; onFilterResult or backToCrop later sets
            // the final layout.
            binding.cropBottomLayout.setVisibility(View.GONE);
            binding.cropToolsLayout.setVisibility(View.INVISIBLE);
            binding.cropTipsLayout.setVisibility(View.INVISIBLE);
            // This activity is passed as the CropCallback, so onCropped runs once the crop is
            // done.
            viewModel.cropImage(FilterActivity.this, binding.cropImageView, this);
        } else if (viewId == R.id.crop_left_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_gallery_import");
            // The left and right buttons differ only in the boolean passed to rotate.
            viewModel.rotate(binding.cropImageView, true, this);
        } else if (viewId == R.id.crop_right_ly) {
            viewModel.rotate(binding.cropImageView, false, this);
        } else if (viewId == R.id.crop_auto_ly) {
            viewModel.detectCorners(binding.cropImageView, this);
        } else if (viewId == R.id.crop_all_ly) {
            viewModel.resetCrop(binding.cropImageView);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the corner-detection callback from reaching views after the activity is
        // destroyed.
        disposables.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the crop button animation started in initCropView.
        cropRotateHelper.stopAnimation();
    }


    @Override
    protected void onResume() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Rebuilds the layout from needExitConfirm on every resume. On the first resume it is
        // false, so the crop controls show.
        setPreviewMode(needExitConfirm);
        super.onResume();
    }

    /**
     * Switches between the crop and preview control sets. Entering preview also sends a
     * preview-shown analytics event for the exam-paper and translation paths and hides the scan
     * animation.
     */
    private void setPreviewMode(boolean isPreview) {
        if (isPreview) {
            if ("from_scan_paper".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ExamToHandwriting_PreviewPage_show");
            } else if ("from_pic_trans".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoTranslate_PreviewPage_show");
            }
            binding.cropTitleLayout.setVisibility(View.GONE);

            binding.cropToolsLayout.setVisibility(View.GONE);
            binding.cropBottomLayout.setVisibility(View.GONE);
            binding.cropTipsLayout.setVisibility(View.GONE);
            binding.scanAnimView.setVisibility(View.GONE);
            binding.filterTitleLayout.setVisibility(View.VISIBLE);
            binding.filterBartitleTv.setVisibility(View.VISIBLE);
            binding.filterBottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.filterTitleLayout.setVisibility(View.GONE);
            binding.filterBartitleTv.setVisibility(View.GONE);
            binding.filterBottomLayout.setVisibility(View.GONE);
            binding.cropBottomLayout.setVisibility(View.VISIBLE);
            binding.cropTitleLayout.setVisibility(View.VISIBLE);
            binding.cropTipsLayout.setVisibility(View.VISIBLE);
            binding.cropToolsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only while needExitConfirm is set, that is, after a crop was
        // submitted and before any failure cleared it.
        if (needExitConfirm) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitConfirmDialog() {
        String content = "当前编辑的内容将会丢失";
        SpannableString spannableString = new SpannableString(content);
        // "将会丢失"标红
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int rightButtonColorRes = com.garmedex.armscomponent.commonres.R.color.public_transparent_80;
        // The right button finishes without saving. The left button saves the enhanced image and
        // document info, finishing on success and staying with a failure toast otherwise.
        new ConfirmDialog(this, "确定退出?", spannableString, "存草稿", "直接退出", rightButtonColorRes, false, new DialogActionListener() {
            @Override
            public void onRightClick(Object data) {
                finish();
            }

            @Override
            public void onContentClick(Object data) {

            }

            @Override
            public void onLeftClick(Object data) {
                viewModel.saveEnhancedImageAndDocumentInfo(pageKey, new SaveResultCallback() {

                    @Override
                    public void onSuccess(long docId) {
                        finish();
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        ToastUtils.showShort(R.string.save_failure_msg);
                    }
                });
            }

            @Override
            public void close(Object data) {

            }
        }).show();
    }
}
