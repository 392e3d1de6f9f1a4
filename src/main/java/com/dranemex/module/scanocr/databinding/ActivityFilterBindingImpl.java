/*
 * Binds the filter layout's 24 id-carrying views. The static table assigns each id a slot, and
 * mapBindings walks the inflated tree from the root into an array of 25. The private constructor
 * casts slots 1 to 24 to their declared types for the base class. No variable or observable is
 * bound, so the dirty flag records only that the scheduled first pass has not run yet.
 */
package com.dranemex.module.scanocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;
import com.dranemex.module.scanocr.docdetect.view.CropImageView;
import com.dranemex.module.scanocr.docdetect.view.LoadingView;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 24 in alphabetical order of id name; slot 0 is reserved for the root
    // view.
    sViewsWithIds.put(R.id.crop, 1);
    sViewsWithIds.put(R.id.crop_all_ly, 2);
    sViewsWithIds.put(R.id.crop_auto_ly, 3);
    sViewsWithIds.put(R.id.crop_bottom_layout, 4);
    sViewsWithIds.put(R.id.crop_image_view, 5);
    sViewsWithIds.put(R.id.crop_left_ly, 6);
    sViewsWithIds.put(R.id.crop_right_ly, 7);
    sViewsWithIds.put(R.id.crop_tips_layout, 8);
    sViewsWithIds.put(R.id.crop_title_layout, 9);
    sViewsWithIds.put(R.id.crop_tools_layout, 10);
    sViewsWithIds.put(R.id.filter_anim_view, 11);
    sViewsWithIds.put(R.id.filter_bartitle_tv, 12);
    sViewsWithIds.put(R.id.filter_bottom_layout, 13);
    sViewsWithIds.put(R.id.filter_docx_ly, 14);
    sViewsWithIds.put(R.id.filter_image, 15);
    sViewsWithIds.put(R.id.filter_ocr_ly, 16);
    sViewsWithIds.put(R.id.filter_pdf_ly, 17);
    sViewsWithIds.put(R.id.filter_title_layout, 18);
    sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 19);
    sViewsWithIds.put(R.id.loading_view, 20);
    sViewsWithIds.put(R.id.network_hint_tv, 21);
    sViewsWithIds.put(R.id.save, 22);
    sViewsWithIds.put(R.id.scan_anim_view, 23);
    sViewsWithIds.put(R.id.watermark_image, 24);
  }

  /**
   * -1 marks every bit dirty until invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 = the 24 mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.save maps to 22, so bindings[22] is cast to TextView and becomes save; a
    // mismatched type here throws a ClassCastException at inflation.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (CropImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[10], (LottieAnimationView) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14], (ImageView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (RelativeLayout) bindings[18], (TextView) bindings[19], (LoadingView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (LottieAnimationView) bindings[23], (ImageView) bindings[24]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first pass right away; hasPendingBindings stays true until that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locked because invalidateAll is public and can be called on another thread while
    // executeBindings clears the flag.
    synchronized (this) {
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
    // True only for this layout's variable id; the value is dropped, since executeBindings binds
    // nothing.
    return BR.filterViewModel == variableId;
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
