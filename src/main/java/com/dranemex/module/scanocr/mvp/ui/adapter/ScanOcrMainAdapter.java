/*
 * Binds DocumentRecord rows for a BaseQuickAdapter list. Each row shows a preview chosen by type,
 * the name, a "date | size" line, and a radio button for selection. Selection is kept in
 * selectedIds by record id rather than position, so it stays with the record when rows are
 * recycled or reordered. onCheckClicked toggles an id and reports it to the optional listener, and
 * clearSelection empties the set and rebinds every row.
 */
package com.dranemex.module.scanocr.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.util.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class ScanOcrMainAdapter extends BaseQuickAdapter<DocumentRecord, BaseViewHolder> {

    // 记录被选中项的 ID
    private HashSet<Integer> selectedIds = new HashSet<>();

    private OnItemCheckListener listener;

    public ScanOcrMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Sizes below 1024, including negative ones, print as whole bytes, for example 500 gives "500
     * B". Larger sizes are scaled to one decimal, for example 1536 gives "1.5 KB".
     */
    private String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else {
            String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
            // Takes the floor of log base 1024 of size, which picks the unit index. For 1536 this
            // is log10(1536)/log10(1024), about 1.06, so 1 (KB). Even Long.MAX_VALUE only reaches
            // 6, so the index stays within units.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0));
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
        }
    }

    private String formatDate(Date date) {
        // Uses the device's default locale and time zone, so the same record can show a different
        // time on another device.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(date);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentRecord item) {

        ImageView documentPreviewIv = helper.getView(R.id.document_preview_image);

        TextView tv = helper.getView(R.id.draft_logo_tv);

        // "image" shows the draft label and a rounded preview with radius 8, and "pdf" hides the
        // label and shows the PDF icon. Any other type touches neither view.
        if ("image".equals(item.type)){
            tv.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadRoundedImage(getContext(), item.imagePath, documentPreviewIv, 8);
        } else if ("pdf".equals(item.type)) {
            tv.setVisibility(View.GONE);
            ImageLoader.INSTANCE.loadResourceImage(getContext(), R.drawable.pdf_item_icon, documentPreviewIv, 8);
        }

        helper.setText(R.id.document_name, item.name);
        String byteSize = formatSize(item.fileSize);
        // createTime is read as epoch milliseconds by new Date(long).
        String dateStr = formatDate(new Date(item.createTime)) +" | "+ byteSize;
        helper.setText(R.id.document_info, dateStr);

        RadioButton radioButton = helper.getView(R.id.options_button);
        // This runs on every bind because row views are recycled, so each row's checked state is
        // restored from selectedIds.
        radioButton.setChecked(selectedIds.contains(item.id));

        // 点击 RadioButton 时通知监听器
        radioButton.setOnClickListener(v -> onCheckClicked(item, radioButton, v));
    }

    /**
     * The toggle uses short-circuit &&. If the id was already selected, remove returns true, add
     * is skipped, and isSelected is false. Otherwise add runs and returns true. setChecked then
     * forces the button to that state, which is what unchecks it, because clicking an already
     * checked RadioButton leaves it checked.
     */
    private void onCheckClicked(DocumentRecord item, RadioButton radioButton, View view) {
        // The click has already checked the button, so the row's previous state is read from
        // selectedIds, which is toggled here and reported.
        boolean isSelected = !selectedIds.remove(item.id) && selectedIds.add(item.id);
        radioButton.setChecked(isSelected);
        // 触发回调
        if (listener != null) {
            // Reports the record id, not the adapter position.
            listener.onItemChecked(item.id, isSelected);
        }
    }

    // 清除所有选中状态
    public void clearSelection() {
        selectedIds.clear();
        // Rebinds every row so each button is reset from the now-empty set.
        notifyDataSetChanged();
    }

    // 选中状态改变监听
    public interface OnItemCheckListener {
        /**
         * Called after selectedIds has already changed, so isSelected is the new state.
         */
        void onItemChecked(int documentId, boolean isSelected);
    }

    // 设置监听器
    public void setOnItemCheckListener(OnItemCheckListener listener) {
        // Passing null stops callbacks, since onCheckClicked checks for a null listener.
        this.listener = listener;
    }

}
