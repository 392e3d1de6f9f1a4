/*
 * Turns the inflated document detail view tree into typed fields. The static table gives each view
 * id a slot, and mapBindings fills a 13-slot array from the root down. The private constructor
 * then casts slots 1 to 12 into the base class, and a one-bit dirty flag tracks only whether a
 * scheduled rebind is still pending.
 */
package com.dranemex.module.scanocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.docdetect.view.LoadingView;

public class ActivityDocumtntDetailBindingImpl extends ActivityDocumtntDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // back_button and loading_view are ids also used in the PDF list layout; slots are numbered
    // per layout, so loading_view is slot 4 here and slot 2 there.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.image_save_button, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
    sViewsWithIds.put(R.id.ocr_button, 5);
    sViewsWithIds.put(R.id.page_count_text, 6);
    sViewsWithIds.put(R.id.pdf_export_button, 7);
    sViewsWithIds.put(R.id.pdf_footer, 8);
    sViewsWithIds.put(R.id.pdf_layout, 9);
    sViewsWithIds.put(R.id.pdf_viewer_container, 10);
    sViewsWithIds.put(R.id.rename_button, 11);
    sViewsWithIds.put(R.id.text_ocr_button, 12);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivityDocumtntDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityDocumtntDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.pdf_layout was mapped to 9, so bindings[9] becomes the pdfLayout FrameLayout.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (LoadingView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (FrameLayout) bindings[9], (FrameLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a pass that ends in executeBindings, which clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only this layout's variable id and does not store the value.
    return BR.documentDetailViewModel == variableId;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
