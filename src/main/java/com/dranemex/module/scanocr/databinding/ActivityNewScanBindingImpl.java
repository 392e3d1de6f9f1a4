/*
 * Reuses ActivityCropBindingImpl unchanged, so it also tags the root, tracks no fields, never has
 * pending bindings and accepts no variables.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_new_scan, which the module mapper names; like activity_crop, no screen in
 * this repository inflates it.
 */
public class ActivityNewScanBindingImpl extends ActivityCropBindingImpl {
  public ActivityNewScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
