/*
 * Shows the result of an image translation, with the translated image on top and the translated
 * text in a bottom sheet below. Buttons copy the text, export it as Word or PDF, hide or show the
 * image, and switch between the original and translated image. initData first lets ARouter fill
 * the VIP and switch services, then reads the ImageTranslationData from the intent, then sets up
 * the toolbar, bottom sheet and listeners. Copy and export both pass through needsVip, which sends
 * a gated user to the VIP page instead. Export runs in the view model, and its observed result
 * hides the loading view.
 */
package com.dranemex.module.scanocr.docdetect.translation.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.bean.ImageTranslationContent;
import com.dranemex.module.scanocr.bean.ImageTranslationData;
import com.dranemex.module.scanocr.databinding.ActivityTransaltionResultBinding;
import com.dranemex.module.scanocr.docdetect.translation.model.TranslationViewModel;
import com.dranemex.module.scanocr.util.ImageLoader;
import com.dranemex.module.scanocr.util.ScanFuncUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import java.util.List;
import java.util.Objects;

@Route(path = "/scanocr/TranslationResultActivity")
public class TranslationResultActivity extends BaseActivity<ActivityTransaltionResultBinding, TranslationViewModel> {

    /**
     * Filled by ARouter.inject in initData; if it is null, needsVip treats the feature as free to
     * use.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private View toolbarView;
    private TextView toolbarTitle;

    private BottomSheetBehavior<NestedScrollView> bottomSheet;
    /**
     * Selects the arrow icon, the label and, in updateBottomSheetPeek, the larger peek with the
     * expanded state; initBottomSheet resets it to false.
     */
    private boolean imageHidden = false;

    /**
     * Stays null when the intent carries no data; toggleOriginalImage then hits a
     * NullPointerException, which its catch turns into a toast.
     */
    private ImageTranslationData translationData;

    private boolean showingOriginal = false;  // false 显示译图，true 显示原图

    /**
     * 跳转到VIP开通页
     */
    private void navigateToVip(String uMengStr, String pageFunction, String pageScene, String toType) {
        // Opens the VIP page with the given tracking values, a fixed default style and video ads
        // enabled, using this activity as the navigation context.
        ARouter.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", uMengStr)
                .withString("pageFunction", pageFunction)
                .withString("pageScene", pageScene)
                .withString("pageStyle", "default")
                .withString("toType", toType)
                .withBoolean("showVideoAds",true)
                .navigation(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_transaltion_result;
    }

    @Override
    public int getVariableId() {
        return BR.translationViewModel;
    }

    @Override
    public void initData() {
        // Must run before anything calls needsVip, since it sets both service fields through
        // TranslationResultActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);


        // initLayout runs either way, so a missing extra leaves the image and text empty while the
        // toolbar, sheet and buttons are still set up.
        loadTranslationData();
        initLayout(); // 初始化UI
    }

    /**
     * 从传递过来的 Intent 中提取翻译数据并更新 UI。
     */
    private void loadTranslationData() {
        Intent intent = getIntent();
        if (intent == null) return;

        // Throws ClassCastException if the extra under this key holds some other Serializable
        // type.
        ImageTranslationData data = (ImageTranslationData)
                intent.getSerializableExtra("translationResponseKey");
        if (data == null) return;

        this.translationData = data;

        // 设置切换按钮的初始图标
        binding.switchImageButton.setImageResource(showingOriginal ? R.drawable.switch_image_org : R.drawable.switch_image_tranationed);

        // 加载翻译后的图片并显示翻译结果文本
        ImageLoader.INSTANCE.loadImage(this, Objects.requireNonNull(data.getPasteImg()), binding.imageView);
        showResultText();
    }

    /**
     * 将翻译后的文本显示在指定的 TextView 中
     */
    private void showResultText() {
        // Joins each block's dst text with newlines and drops the last one: blocks a and b give a,
        // newline, b, newline, then a, newline, b. The view itself shows the combined sumDst text.
        StringBuilder dstBuilder = new StringBuilder();
        List<ImageTranslationContent> content = translationData.getContent();
        for (ImageTranslationContent trans : content) {
            dstBuilder.append(trans.getDst()).append("\n");
        }

        //  删除最后一个 \n
        if (dstBuilder.length() > 0) {
            // Guarded by the length check, so an empty content list never reaches
            // deleteCharAt(-1).
            dstBuilder.deleteCharAt(dstBuilder.length() - 1);
        }

        binding.resultTextView.setText(translationData.getSumDst());
    }

    /**
     * 初始化布局和 UI 组件
     */
    private void initLayout() {

        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getString(R.string.image_tranaltion_title));

        toolbarView = findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);
        View toolbarRoot = findViewById(R.id.public_toolbar_rl);
        toolbarRoot.setBackgroundColor(getResources().getColor(R.color.public_white));

        // BottomSheetBehavior.from throws IllegalArgumentException unless the container is a child
        // of a CoordinatorLayout that carries a BottomSheetBehavior.
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetContainer);

        // 等图片 layout 后（拿到高度）再初始化 BottomSheet
        binding.imageView.post(this::initBottomSheet);

        // 绑定事件监听器
        bindListeners();
    }

    /**
     * 处理复制文本的逻辑
     * 需要VIP时跳转开通页，否则将结果文本复制到剪贴板
     */
    private void copyResultText() {

        if (needsVip()) {
            // 参数顺序：uMengStr, pageFunction, pageScene, toType
            navigateToVip("ScanOcr", "FUNCTION_TEXT_EXTRACTIO", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY", "vip_pop_comefrom_func_ocr");
            return;
        }

        // Copies whatever the result view shows at this moment, which is the sumDst text set in
        // showResultText.
        String text = binding.resultTextView.getText().toString();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("OCR Text", text));
        Toast.makeText(this, "文本已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断当前功能是否需要VIP权限
     * @return true: 需要VIP, false: 无需VIP
     */
    private boolean needsVip() {
        // Returns true only when both services are present, the user is not VIP for scan_ocr, the
        // VIP switch is open and ScanFuncUtils refuses use under the either-or setting; a null
        // service or a VIP user means no gate.
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanFuncUtils.canUseScanFunc(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                return true;
            }
        }
        return false;
    }

    private void initBottomSheet() {
        // Runs from a post on the image view after its layout, so the measured height is real; for
        // example, 900 px gives a peek of 300.
        int imageHeight = binding.imageView.getMeasuredHeight();

        int peekHeight = imageHeight / 3;

        bottomSheet.setPeekHeight(peekHeight);

        // 初始：显示 peekHeight（显示一部分文字），图片不需要隐藏
        imageHidden = false;
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * 绑定所有按钮的点击事件
     */
    private void bindListeners() {
        // 复制文本
        binding.copyButton.setOnClickListener(this::onCopyClick);

        // 显示/隐藏图片
        binding.toggleImageButton.setOnClickListener(this::onToggleImageClick);

        // 生成 word
        binding.wordButton.setOnClickListener(this::onWordClick);

        // 生成 pdf
        binding.pdfButton.setOnClickListener(this::onPdfClick);

        // 监听响应
        viewModel.getExportResult().observe(this, this::onExportDone);

        // 切换原图/译图
        binding.switchImageButton.setOnClickListener(this::onSwitchImageClick);
    }

    /**
     * 复制文本
     *
     * @param view 点击的视图
     */
    private void onCopyClick(View view) {
        copyResultText();
    }

    /**
     * 点击 “显示/隐藏图片”
     *
     * @param view 点击的视图
     */
    private void onToggleImageClick(View view) {
        toggleImageVisibility();
    }

    private void toggleImageVisibility() {
        // Flips the state first, so the icon, the label and the posted peek update all read the
        // new value.
        imageHidden = !imageHidden;
        // 更改展开收起的图片
        binding.toggleArrow.setImageResource(imageHidden ? R.drawable.down : R.drawable.up);
        // 更改“显示/隐藏图片”文字
        binding.toggleImageText.setText(imageHidden ? "翻译校验" : "隐藏图片");
        // 按图片高度更新 BottomSheet
        binding.imageView.post(() -> updateBottomSheetPeek());
    }


    /**
     * 点击导出为Word文档
     *
     * @param view 点击的视图
     */
    private void onWordClick(View view) {
        startExport("word");
    }

    /**
     * 点击导出为PDF文档
     *
     * @param view 点击的视图
     */
    private void onPdfClick(View view) {
        startExport("pdf");
    }

    /**
     * 导出的功能类型
     *
     * @param exportFormat 导出格式
     * @return 功能类型
     */
    private String resolveFunctionType(String exportFormat) {
        // Any format other than word, null included, maps to the PDF function type.
        return "word".equals(exportFormat)
                ? "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_WORD"
                : "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_PDF";
    }

    /**
     * 文档生成
     *
     * @param exportFormat 导出格式
     */
    private void startExport(String exportFormat) {
        if (needsVip()) {
            navigateToVip("ScanOcr", "FUNCTION_TEXT_EXTRACTIO", resolveFunctionType(exportFormat), "vip_pop_comefrom_func_ocr");
        } else {
            // The loading view stays visible until the export result arrives in onExportDone.
            binding.loadingView.start();
            binding.loadingView.setVisibility(View.VISIBLE);
            // Exports the text shown in the result view, not the per-block dst list.
            String content = binding.resultTextView.getText().toString();
            viewModel.exportDocument(this,content, exportFormat);

        }
    }

    private void onExportDone(Boolean result) {
        // Hides the loading view whether the result is true or false.
        binding.loadingView.stop();
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * 点击切换原图/译图
     *
     * @param view 点击的视图
     */
    private void onSwitchImageClick(View view) {
        toggleOriginalImage();
    }

    /**
     * 切换显示原图或翻译后的图
     */
    private void toggleOriginalImage() {
        try {
            // A missing image path makes requireNonNull throw NullPointerException, which the
            // catch below turns into a toast along with any loader failure.
            showingOriginal = !showingOriginal;

            if (showingOriginal) {
                // 加载原图
                ImageLoader.INSTANCE.loadImage(this, Objects.requireNonNull(translationData.getOriginalImagePath()), binding.imageView);
            } else {
                // 加载翻译图
                ImageLoader.INSTANCE.loadImage(this, Objects.requireNonNull(translationData.getPasteImg()), binding.imageView);
            }

            // 更新按钮图标
            binding.switchImageButton.setImageResource(showingOriginal ? R.drawable.switch_image_org : R.drawable.switch_image_tranationed);
        } catch (Exception e) {
            showLoadError(e);
        }
    }

    private void showLoadError(Exception e) {
        ToastUtils.showShort("加载图片识别"  + ": ");
    }

    @Override
    protected void onResume() {
        // 设置白色状态栏和深色字体
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Styles the status bar before the superclass resume on every resume, so coming back from
        // the VIP page restores the white bar with dark icons.
        super.onResume();
    }

    private void updateBottomSheetPeek() {
        int imageViewHeight = binding.imageView.getHeight();

        int peek;
        // With the image hidden the peek is half the image height and the sheet expands; otherwise
        // it is a fifth and the sheet collapses. For 1000 px that is 500 or 200, unlike the
        // one-third peek set in initBottomSheet.
        if (imageHidden) {
            peek = imageViewHeight / 2;
        } else {
            peek = imageViewHeight / 5;
        }

        bottomSheet.setPeekHeight(peek);
        bottomSheet.setState(imageHidden ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }
}
