package com.dranemex.module.scanocr.mvvm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.bean.PdfDocument;
import com.dranemex.module.scanocr.databinding.ActivityPdfDocumtntBinding;
import com.dranemex.module.scanocr.mvvm.model.DownloadCallback;
import com.dranemex.module.scanocr.mvvm.model.PdfDocumentViewModel;

import java.util.Set;

/**
 * The PDF files on storage: tap one to open it, tick some (or all) and translate the first ticked
 * one; the translated file is downloaded and opened the same way.
 */
@Route(path = "/scanocr/PdfDocumentActivity")
public class PdfDocumentActivity extends BaseActivity<ActivityPdfDocumtntBinding, PdfDocumentViewModel> {

    private BaseQuickAdapter<PdfDocument, BaseViewHolder> adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pdf_documtnt;
    }

    @Override
    public int getVariableId() {
        return BR.pdfDocumentViewModel;
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<PdfDocument, BaseViewHolder>(R.layout.item_pdf_document) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PdfDocument item) {
                Set<String> selected = viewModel.getSelectedPaths().getValue();
                CheckBox check = holder.getView(R.id.pdf_item_check);
                holder.setText(R.id.pdf_item_name, item.getName());
                check.setChecked(selected != null && selected.contains(item.getPath()));
                check.setOnClickListener(v -> viewModel.toggleSelection(item.getPath()));
                holder.itemView.setOnClickListener(v -> openPdf(item.getPath()));
            }
        };
        binding.pdfRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.pdfRecyclerView.setAdapter(adapter);

        binding.backButton.setOnClickListener(v -> finish());
        binding.selectAllButton.setOnClickListener(v -> viewModel.toggleSelectAll());
        binding.translateButton.setOnClickListener(v -> translateSelected());

        viewModel.getDocuments().observe(this, documents -> adapter.setList(documents));
        viewModel.getSelectedPaths().observe(this, paths -> adapter.notifyDataSetChanged());
        viewModel.getLoading().observe(this, loading -> binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE));
        viewModel.searchPdfFiles();
    }

    private void openPdf(String path) {
        ARouter.getInstance().build("/scanocr/DocumentDetailActivity")
                .withString("import_document_path", path)
                .withString("form_page_Key", "from_pdf_convert")
                .navigation(this);
    }

    private void translateSelected() {
        Set<String> selected = viewModel.getSelectedPaths().getValue();
        if (selected == null || selected.isEmpty()) {
            return;
        }
        viewModel.setLoading(true);
        viewModel.performPdfRendering(selected.iterator().next(), "zh", "auto", new DownloadCallback() {
            @Override
            public void onSuccess(@NonNull String filePath) {
                runOnUiThread(() -> {
                    viewModel.setLoading(false);
                    openPdf(filePath);
                });
            }

            @Override
            public void onError(@NonNull String message) {
                runOnUiThread(() -> {
                    viewModel.setLoading(false);
                    Toast.makeText(PdfDocumentActivity.this, message, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
