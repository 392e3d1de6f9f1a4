/*
 * Finds the tab layout's two id-carrying views once with mapBindings and hands them to the base
 * class. A single dirty flag reports a pending rebind until executeBindings clears it.
 */
package com.dranemex.module.scanocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.BR;

public class ActivityDocumentTabDetailBindingImpl extends ActivityDocumentTabDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array, and slot 0 is the root.
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  private long mDirtyFlags = -1;

  public ActivityDocumentTabDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityDocumentTabDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first pass is scheduled right after construction.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // True only for this layout's one variable id; the value is not kept, since executeBindings
    // binds nothing.
    return BR.documentTabDetailViewModel == variableId;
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
