/*
 * Finds the single TextView with id text_ocr_content, passes it to the base class and schedules an
 * empty binding pass, tracked by one dirty bit.
 */
package com.dranemex.module.scanocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;

public class ActivityTextOcrBindingImpl extends ActivityTextOcrBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // This is the only mapped id, so the bindings array holds the root in slot 0 and this view in
    // slot 1.
    sViewsWithIds.put(R.id.text_ocr_content, 1);
  }

  private long mDirtyFlags = -1;

  public ActivityTextOcrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 = the root plus text_ocr_content.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityTextOcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit ever set, since there are no variables or observable fields to claim
      // bits of their own.
      mDirtyFlags = 0x1L;
    }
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
    // Accepts textOCRViewModel without storing it; any other id returns false.
    return BR.textOCRViewModel == variableId;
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
