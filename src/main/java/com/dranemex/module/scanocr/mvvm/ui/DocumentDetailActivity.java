/*
 * Shows one stored document, an image or a PDF, and offers text export, PDF export, image save,
 * OCR and renaming. initView injects the routed fields, then handleIntent chooses the document
 * source from the extras and asks the view model to load or import it. The view model's
 * current-document updates drive showDocument, which sets the title and the matching preview and
 * keeps the record for renaming. The three export buttons pass a membership gate that may open the
 * membership page instead; otherwise they show the loading view, which the export-status observer
 * hides.
 */
package com.dranemex.module.scanocr.mvvm.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.bean.OCRResponseData;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.databinding.ActivityDocumtntDetailBinding;
import com.dranemex.module.scanocr.docdetect.filter.model.OcrResultCallback;
import com.dranemex.module.scanocr.mvvm.model.DocumentDetailViewModel;
import com.dranemex.module.scanocr.pdfviewer.PdfViewer;
import com.dranemex.module.scanocr.pdfviewer.listener.PdfPageListener;
import com.dranemex.module.scanocr.pdfviewer.listener.PdfErrorListener;
import com.dranemex.module.scanocr.pdfviewer.utils.PdfPageQuality;
import com.dranemex.module.scanocr.util.ImageLoader;
import com.dranemex.module.scanocr.util.ScanFuncUtils;
import com.dranemex.module.scanocr.util.ScopeUtils;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.io.File;
import java.io.IOException;

import kotlinx.coroutines.Dispatchers;

@Route(path = "/scanocr/DocumentDetailActivity")
public class DocumentDetailActivity extends BaseActivity<ActivityDocumtntDetailBinding, DocumentDetailViewModel>
        implements View.OnClickListener,PdfPageListener,PdfErrorListener {

    /**
     * Stays -1 when the extra is absent, and then the import path is tried instead.
     */
    private int documentId;
    private String importPath;
    private TextView titleView;


    @Autowired(name = "form_page_Key")
    String pageKey;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    /**
     * Stays empty unless pageKey is one of the two known sources; sent to the membership page as
     * pageFunction.
     */
    private String functionName = "";

    /**
     * Set only by showDocument; renaming edits this same object before handing it to the view
     * model.
     */
    private DocumentRecord currentDocument;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_documtnt_detail;
    }

    @Override
    public int getVariableId() {
        return BR.documentDetailViewModel;
    }

    @Override
    public void initView() {
        // Must run before handleIntent reads pageKey and before any click handler checks the VIP
        // services.
        ARouter.getInstance().inject(this);
        titleView = findViewById(R.id.pdfdetail_bartitle_tv);

        // Starts loading from the extras; the observers registered next render the result and
        // clear the loading view.
        handleIntent();
        // Initialize views and listeners
        bindListeners();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void bindListeners() {
        // Listen to document changes
        viewModel.getCurrentDocument().observe(this, document -> showDocument(document));


        // Set click listeners
        binding.textOcrButton.setOnClickListener(this::onTextOcrClick);
        binding.pdfExportButton.setOnClickListener(this::onPdfExportClick);
        binding.imageSaveButton.setOnClickListener(this::onImageSaveClick);

        // Listen to export status
        viewModel.getExportStatus().observe(this, this::onProcessingChanged);

        //ocr
        binding.ocrButton.setOnClickListener(this::onOcrClick);

        //rename
        binding.renameButton.setOnClickListener(this::onRenameClick);

        //back
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * The buttons each get their own method reference in bindListeners, so nothing is routed
     * through this method.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Hides both PDF areas so an earlier PDF preview does not remain under the image.
     */
    private void showImagePreview(DocumentRecord document) {
        binding.imageView.setVisibility(View.VISIBLE);
        binding.pdfLayout.setVisibility(View.GONE);
        binding.pdfFooter.setVisibility(View.GONE);
        // Load image
        ImageLoader.INSTANCE.loadImage(this,document.imagePath,binding.imageView);
    }

    /**
     * Empties the container and builds a new viewer on each call, so a later document update
     * replaces the old viewer rather than stacking another. Pages render on the IO dispatcher
     * within this activity's LifecycleCoroutineScope, at 1080 quality with zoom up to 3x, and page
     * changes come back through onPageCountChanged.
     */
    private void showPdfPreview(DocumentRecord document) {
        binding.imageView.setVisibility(View.GONE);

        binding.pdfLayout.setVisibility(View.VISIBLE);
        binding.pdfFooter.setVisibility(View.VISIBLE);

        binding.pdfViewerContainer.removeAllViews();

        LifecycleCoroutineScope scope = ScopeUtils.getScope(this);

        new PdfViewer.Builder(binding.pdfViewerContainer, scope)
                .setMaxZoom(3f)
                .setZoomEnabled(true)
                .setQuality(PdfPageQuality.QUALITY_1080)
                .setPageListener(this)
                .setErrorListener(this)
                .setDispatcher(Dispatchers.getIO())
                .build()
                .load(new File(document.originalPath));

    }

    @Override
    public void onIoError(@NonNull IOException e) {

    }

    @Override
    public void onError(@NonNull Exception e) {

    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {

    }

    /**
     * Called by the viewer with the current page and the total, shown through the pdf_page_counter
     * string resource.
     */
    @Override
    public void onPageCountChanged(int currentPage, int pageCount) {
        // 设置页码显示
        binding.pageCountText.setText(getString(R.string.pdf_page_counter, currentPage, pageCount));
    }

    /**
     * A document id takes priority over an import path: extras holding both id 7 and a path load
     * record 7 and ignore the path. With neither, nothing is loaded and the preview stays empty.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();

        // A missing or unknown page key leaves functionName empty.
        if (!TextUtils.isEmpty(pageKey)) {
            if ("from_pdf_convert".equals(pageKey)) {
                functionName = "FUNCTION_PDF_FORMAT";
            } else if ("from_my_document".equals(pageKey)) {
                functionName = "FUNCTION_MY_DOCUMENT";
            }
        }

        if (bundle != null) {
            documentId = bundle.getInt("my_document_id", -1);
            importPath = bundle.getString("import_document_path");

            if (documentId != -1) {
                viewModel.loadDocumentById(documentId);
            }else if(importPath != null && !importPath.isEmpty()) {
                viewModel.importPdfDocumentToDatabase(importPath);
            }
        }
    }

    /**
     * Opens the membership page with the source function and the scene that triggered it; the
     * calling button returns without exporting, so the action needs another tap afterwards.
     */
    private void jumpToVip(String sceneStr) {
        LogUtils.d("JumpToVIPAction.start()---");

        ARouter.getInstance()
                .build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", "ScanOcr")
                .withString("pageFunction", functionName)
                .withString("pageScene", sceneStr)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds", true)
                .navigation(this);
    }

    /**
     * Null updates are ignored and the previous document stays on screen. PDFs hide the OCR
     * button; a type other than pdf or image only changes the title.
     */
    private void showDocument(DocumentRecord document) {
        if (document != null) {
            currentDocument = document;
            titleView.setText(document.name);
            if ("pdf".equals(document.type)) {
                binding.ocrButton.setVisibility(View.GONE);
                showPdfPreview(document);
            } else if ("image".equals(document.type)) {
                showImagePreview(document);
            }
        }
    }

    /**
     * The action goes ahead when the membership service is missing, the user is a member, the
     * switch service is missing, membership is switched off, or ScanFuncUtils allows free use.
     * Only when all of these fail does it open the membership page with this button's scene. The
     * other two export buttons use the same gate.
     */
    private void onTextOcrClick(View view) {
        //Check VIP
        if (vipInfoService == null || vipInfoService.isVip("scan_ocr")) {
            // User is VIP or service is not available, continue without VIP check
        } else if (generalSwitchService == null ||
                !generalSwitchService.isOpenVip() ||
                ScanFuncUtils.canUseScanFunc(generalSwitchService.isUse_ScanFunc_Either_Or())) {

        } else {
            jumpToVip("FUNCTIONINFOTYPE_SCANOCR_TXT");
            return;
        }

        binding.loadingView.start();
        binding.loadingView.setVisibility(View.VISIBLE);
        // The loading view is hidden again in onProcessingChanged when the view model publishes an
        // export status.
        viewModel.exportDocuments(this,"word");
    }

    /**
     * Same gate as onTextOcrClick, with the PDF export scene.
     */
    private void onPdfExportClick(View view) {
        //Check VIP
        if (vipInfoService == null || vipInfoService.isVip("scan_ocr")) {
            // User is VIP or service is not available, continue without VIP check
        } else if (generalSwitchService == null ||
                !generalSwitchService.isOpenVip() ||
                ScanFuncUtils.canUseScanFunc(generalSwitchService.isUse_ScanFunc_Either_Or())) {

        } else {
            jumpToVip("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF");
            return;
        }

        binding.loadingView.start();
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.exportDocuments(this,"pdf");
    }

    /**
     * Same gate as onTextOcrClick, with the image save scene.
     */
    private void onImageSaveClick(View view) {
        //Check VIP
        if (vipInfoService == null || vipInfoService.isVip("scan_ocr")) {
            // User is VIP or service is not available, continue without VIP check
        } else if (generalSwitchService == null ||
                !generalSwitchService.isOpenVip() ||
                ScanFuncUtils.canUseScanFunc(generalSwitchService.isUse_ScanFunc_Either_Or())) {

        } else {
            jumpToVip("FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE");
            return;
        }

        binding.loadingView.start();
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.exportDocuments(this,"image");
    }

    /**
     * Any status, true or false, only clears the loading view; the value itself is not read.
     */
    private void onProcessingChanged(Boolean exported) {
        binding.loadingView.stop();
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Runs without the membership gate. On success it opens the OCR text screen with the result
     * passed as a Serializable extra under ocrResponseKey; both outcomes hide the loading view.
     */
    private void onOcrClick(View view) {
        binding.loadingView.start();
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.performOCRAndUploadWrapper(this, new OcrResultCallback() {
            @Override
            public void onSuccess(@NonNull OCRResponseData ocrResponseData) {
                ARouter.getInstance().build("/scanocr/TextOCRActivity")
                        .withSerializable("ocrResponseKey", ocrResponseData)
                        .navigation(DocumentDetailActivity.this);
                binding.loadingView.stop();
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(@NonNull Exception e) {
                binding.loadingView.stop();
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the name from the title view rather than from currentDocument, so the dialog opens
     * even before a document has loaded.
     */
    private void onRenameClick(View view) {
        String title = titleView.getText().toString().trim();
        showRenameDialog(this,title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The status bar is styled on every resume, before the base class's onResume runs.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }


    /**
     * Builds a dialog prefilled with the current name, with the cursor at its end. Its width is
     * the screen width minus twice the public_mar_or_padding_30dp dimension; e.g. a 1080 px screen
     * with that dimension at 90 px gives a 900 px dialog.
     */
    public void showRenameDialog(Context context, String currentTitle) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);

        EditText editText = view.findViewById(R.id.et_rename);
        ImageButton btnClear = view.findViewById(R.id.btn_clear);
        Button btnSave = view.findViewById(R.id.btn_save);

        editText.setText(currentTitle);
        editText.setSelection(editText.getText().length()); // Set cursor to end
        editText.requestFocus(); // Focus on the edit text
        // Show keyboard after a short delay
        editText.postDelayed(() -> {
            // Runs 100 ms later, after dialog.show() has returned and the window exists for the
            // focused field.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, 100);

        // Show/hide clear button based on text changes
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text was set before this watcher was added, so the clear button's first
                // visibility comes from the layout, not from here.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Clear text when clear button is clicked
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // Save new name and hide the keyboard
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = editText.getText().toString().trim();
                // With no document loaded yet there is nothing to rename.
                if (!TextUtils.isEmpty(newName) && currentDocument != null) {
                    // Changes the shared record in place, persists it, and updates the title
                    // directly without waiting for the view model.
                    currentDocument.name = newName;
                    viewModel.updateDocument(currentDocument);

                    titleView.setText(newName);
                }

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // If no view in the dialog holds focus, the keyboard is not explicitly hidden.
                if (imm != null && dialog.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        int width = context.getResources().getDisplayMetrics().widthPixels
                - 2 * context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Sized on the dialog's own window after the content is set; the transparent background
        // lets the inflated layout's own background show.
        dialog.getWindow().setLayout(width, height);

        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside taps do not close it, so Save is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
