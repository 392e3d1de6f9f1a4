/*
 * Maps data-binding layouts and binding-variable ids for the application module, which owns no
 * binding layouts itself. Both getDataBinder overloads return null and the layout-name table is
 * empty, so binding objects come from the eight module mappers listed in collectDependencies.
 * convertBrIdToString resolves a variable id through a fixed table of eighteen names, from "_all"
 * at 0 to view-model names at 1 through 17.
 */
package com.rennelia.scanmaste;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  /**
   * Empty, so get returns the default 0 for any layout id and neither getDataBinder overload ever
   * reaches its tag check.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 8 matches the number of mappers added below, and they are returned in the
    // order added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.module.calculator.DataBinderMapperImpl());
    result.add(new com.dranemex.module.picrepair.DataBinderMapperImpl());
    result.add(new com.dranemex.module.picrestore.DataBinderMapperImpl());
    result.add(new com.dranemex.module.scanocr.DataBinderMapperImpl());
    result.add(new com.garmedex.frame.app.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry, e.g. 14 yields "scanViewModel"
    // while 18 or -1 yields null.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup map is empty, so every non-null tag also ends at 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; null or empty input returns null without checking tags.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Keys run 0 to 17 without gaps, so the capacity of 18 holds every entry without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bannerViewConfig");
      sKeys.put(2, "cropViewModel");
      sKeys.put(3, "documentDetailViewModel");
      sKeys.put(4, "documentTabDetailViewModel");
      sKeys.put(5, "filterViewModel");
      sKeys.put(6, "myDocumentViewModel");
      sKeys.put(7, "normalSplashViewModel");
      sKeys.put(8, "pdfDocumentViewModel");
      sKeys.put(9, "permissionDeniedViewModel");
      sKeys.put(10, "picEnhanceViewModel");
      sKeys.put(11, "picMainViewModel");
      sKeys.put(12, "picResultViewModel");
      sKeys.put(13, "protocolViewModel");
      sKeys.put(14, "scanViewModel");
      sKeys.put(15, "showPicResultViewModel");
      sKeys.put(16, "textOCRViewModel");
      sKeys.put(17, "translationViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty with capacity 0; getLayoutId resolves tags only through this map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
