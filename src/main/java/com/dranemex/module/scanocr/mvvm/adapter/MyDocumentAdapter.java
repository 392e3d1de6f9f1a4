/*
 * Binds DocumentRecord rows: each row gets a type-based preview, the name, a creation-time and
 * size line, and a radio button checked when the record's id is in selectedIds. Clicks never edit
 * selectedIds here; they only report the requested state to OnSelectChangeListener, and the shown
 * checks change when a new set arrives through setSelectedIds. selectMode decides whether a row
 * tap toggles selection or opens the document.
 */
package com.dranemex.module.scanocr.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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

public class MyDocumentAdapter extends BaseQuickAdapter<DocumentRecord, BaseViewHolder> {

    private OnSelectChangeListener selectListener;
    private OnDocumentClickListener clickListener;
    /**
     * Read on every bind and selection click; replaced as a whole by setSelectedIds, never edited
     * in this class.
     */
    private HashSet<Integer> selectedIds = new HashSet<>();
    /**
     * False: row taps open the document with no highlight. True: row taps request a selection
     * toggle and selected rows get the highlight colour.
     */
    private boolean selectMode = false;

    public interface OnSelectChangeListener {
        /**
         * selected is the requested new state: the inverse of the row's current check.
         */
        void onSelectChanged(int documentId, String documentName, boolean selected);
    }

    public interface OnDocumentClickListener {
        void onDocumentClick(DocumentRecord document);
    }

    public MyDocumentAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Below 1024 bytes the raw count is shown. Otherwise the unit index is the floor of log base
     * 1024; e.g. 1,536,000 bytes: 6.186 / 3.010 = 2.05, index 2, 1,536,000 / 1,048,576 = 1.46,
     * shown as "1.5 MB". Long's maximum is below 1024^7, so the index stays within the units
     * array.
     */
    private String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB", "PB", "EB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private String formatDate(Date date) {
        // Formats in the device's default locale and time zone as year-month-day hour:minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentRecord document) {
        ImageView previewImage = helper.getView(R.id.document_preview_image);
        ConstraintLayout rootView = helper.getView(R.id.root_view);
        // A type other than "image" or "pdf" loads nothing, so the view keeps whatever this holder
        // last displayed.
        if ("image".equals(document.type)) {
            ImageLoader.INSTANCE.loadRoundedImage(getContext(),document.imagePath,previewImage,8);
        } else if ("pdf".equals(document.type)) {
            ImageLoader.INSTANCE.loadResourceImage(getContext(), R.drawable.pdf_item_icon, previewImage,8);
        }

        helper.setText(R.id.document_name, document.name);

        // createTime is taken as milliseconds since the epoch, which is what Date(long) expects.
        String infoText = formatDate(new Date(document.createTime)) + " | " + formatSize(document.fileSize);
        helper.setText(R.id.document_info, infoText);

        RadioButton optionsButton = helper.getView(R.id.options_button);
        // The check mirrors selectedIds on every bind, in both modes.
        optionsButton.setChecked(selectedIds.contains(document.id));

        // Background and click listener are set again on each bind because a holder is reused for
        // other records and after mode changes.
        if (selectMode) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(),selectedIds.contains(document.id) ? R.color.my_documeny_select_color_EBF2FF:R.color.public_transparent));
            rootView.setOnClickListener(v -> onSelectClicked(document,optionsButton,v));
        }else {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.public_transparent));
            rootView.setOnClickListener(v -> onItemClicked(document,v));
        }

        // The radio button reports through onOptionClicked in both modes, so a selection can be
        // requested even outside select mode.
        optionsButton.setOnClickListener(v -> onOptionClicked(document,optionsButton,v));
    }

    private void onOptionClicked(DocumentRecord document, RadioButton optionsButton,View v) {
        if (selectListener != null) {
            // The click has already checked the button: the row's current check is in selectedIds.
            selectListener.onSelectChanged(document.id,document.name,!selectedIds.contains(document.id));
        }
    }

    /**
     * A row tap does not touch the button, so its check still shows the current state and the
     * inverse is the requested one.
     */
    private void onSelectClicked(DocumentRecord document, RadioButton optionsButton,View v) {
        if (selectListener != null) {
            selectListener.onSelectChanged(document.id,document.name,!optionsButton.isChecked());
        }
    }

    private void onItemClicked(DocumentRecord document,View v) {
        if (clickListener != null) {
            clickListener.onDocumentClick(document);
        }
    }

    public void setOnDocumentClickListener(OnDocumentClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnSelectListener(OnSelectChangeListener listener) {
        this.selectListener = listener;
    }

    /**
     * Rebinds every row so highlights and tap behaviour switch together.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's set object itself, so later changes the caller makes to it appear on the
     * next rebind.
     */
    public void setSelectedIds(HashSet<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }
}
