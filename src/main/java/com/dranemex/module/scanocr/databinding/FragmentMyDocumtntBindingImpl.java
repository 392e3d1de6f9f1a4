/*
 * Adds nothing to ActivityCropBindingImpl, so it inherits the root tagging and the empty answers
 * to every binding call, including false from setVariable.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_my_documtnt, which the module mapper names; like activity_crop, no screen in
 * this repository inflates it.
 */
public class FragmentMyDocumtntBindingImpl extends ActivityCropBindingImpl {
  public FragmentMyDocumtntBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
