/*
 * Binds the translation result layout's eleven id-carrying views. A static table gives each id a
 * slot, mapBindings fills a 12-slot array from the inflated tree, and the private constructor
 * casts slots 1 to 11 for the base class. It binds no data, so its dirty bit records only whether
 * the scheduled pass has run.
 */
package com.dranemex.module.scanocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.docdetect.view.LoadingView;
import com.dranemex.module.scanocr.docdetect.view.TranslationMarkView;

public class ActivityTransaltionResultBindingImpl extends ActivityTransaltionResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids are numbered 1 to 11 in alphabetical order; slot 0 is the root.
    sViewsWithIds.put(R.id.bottom_sheet_container, 1);
    sViewsWithIds.put(R.id.copy_button, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
    sViewsWithIds.put(R.id.pdf_button, 5);
    sViewsWithIds.put(R.id.result_text_view, 6);
    sViewsWithIds.put(R.id.switch_image_button, 7);
    sViewsWithIds.put(R.id.toggle_arrow, 8);
    sViewsWithIds.put(R.id.toggle_image_button, 9);
    sViewsWithIds.put(R.id.toggle_image_text, 10);
    sViewsWithIds.put(R.id.word_button, 11);
  }

  private long mDirtyFlags = -1;

  public ActivityTransaltionResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 = eleven views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityTransaltionResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.image_view maps to 3, so bindings[3] is cast to TranslationMarkView for
    // imageView.
    super(bindingComponent, root, 0, (NestedScrollView) bindings[1], (TextView) bindings[2], (TranslationMarkView) bindings[3], (LoadingView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so that it can later be fetched from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Requests the pass that will call executeBindings and clear the flag.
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
    // Accepts only translationViewModel; the value is not kept.
    return BR.translationViewModel == variableId;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag to 0 is all this pass does, since no expression is bound.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
