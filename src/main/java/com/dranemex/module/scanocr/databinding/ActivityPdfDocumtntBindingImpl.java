/*
 * Maps the PDF list layout's five id-carrying views into slots 1 to 5 through mapBindings and
 * casts them for the base class. It then schedules one empty binding pass, and the single dirty
 * bit answers hasPendingBindings only until that pass clears it.
 */
package com.dranemex.module.scanocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;

public class ActivityPdfDocumtntBindingImpl extends ActivityPdfDocumtntBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    // Slot 2 here, though loading_view is slot 4 in the detail layout; slots are numbered per
    // layout.
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.pdf_recycler_view, 3);
    sViewsWithIds.put(R.id.select_all_button, 4);
    sViewsWithIds.put(R.id.translate_button, 5);
  }

  private long mDirtyFlags = -1;

  public ActivityPdfDocumtntBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityPdfDocumtntBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the layout: slot 2 is read as a ProgressBar, so a LoadingView under
    // that id would throw a ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[1], (ProgressBar) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the scheduled pass runs executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only pdfDocumentViewModel and does not store its value.
    return BR.pdfDocumentViewModel == variableId;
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
