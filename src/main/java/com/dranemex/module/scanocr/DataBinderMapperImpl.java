/*
 * Resolves layout resource ids and view tags to the data-binding classes of this module's ten
 * layouts. getDataBinder turns an R.layout id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the matching BindingImpl.
 * getLayoutId goes the other way, from tag string to R.layout id, and convertBrIdToString turns
 * binding variable ids into names; both read static tables held in nested classes. Each layout
 * must appear consistently in the constants, both lookup tables and the switch, or binding for it
 * throws or returns null. collectDependencies lists the mappers of the libraries and modules this
 * one builds on.
 */
package com.dranemex.module.scanocr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.scanocr.databinding.ActivityCropBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityDocumentTabDetailBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityDocumtntDetailBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityFilterBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityNewScanBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityPdfDocumtntBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityTextOcrBindingImpl;
import com.dranemex.module.scanocr.databinding.ActivityTransaltionResultBindingImpl;
import com.dranemex.module.scanocr.databinding.FragmentMyDocumtntBindingImpl;
import com.dranemex.module.scanocr.databinding.PdfPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that a layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYCROP = 1;

  private static final int LAYOUT_ACTIVITYDOCUMENTTABDETAIL = 2;

  private static final int LAYOUT_ACTIVITYDOCUMTNTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYFILTER = 4;

  private static final int LAYOUT_ACTIVITYNEWSCAN = 5;

  private static final int LAYOUT_ACTIVITYPDFDOCUMTNT = 6;

  private static final int LAYOUT_ACTIVITYTEXTOCR = 7;

  private static final int LAYOUT_ACTIVITYTRANSALTIONRESULT = 8;

  private static final int LAYOUT_FRAGMENTMYDOCUMTNT = 9;

  private static final int LAYOUT_PDFPAGE = 10;

  /**
   * Maps each R.layout id to one of the local ids above, and is sized for the ten entries filled
   * in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_tab_detail, LAYOUT_ACTIVITYDOCUMENTTABDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_documtnt_detail, LAYOUT_ACTIVITYDOCUMTNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_scan, LAYOUT_ACTIVITYNEWSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_documtnt, LAYOUT_ACTIVITYPDFDOCUMTNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_ocr, LAYOUT_ACTIVITYTEXTOCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaltion_result, LAYOUT_ACTIVITYTRANSALTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_documtnt, LAYOUT_FRAGMENTMYDOCUMTNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_page, LAYOUT_PDFPAGE);
  }

  /**
   * Returns null when layoutId is not one of this module's layouts. For a known layout the root
   * view must carry the tag "layout/<name>_0": for example R.layout.activity_filter maps to 4, a
   * view tagged "layout/activity_filter_0" then yields an ActivityFilterBindingImpl, and any other
   * tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value here is one of the ten constants, so each case below either returns or
    // throws and the switch needs no default.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCROP: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new ActivityCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTTABDETAIL: {
          if ("layout/activity_document_tab_detail_0".equals(tag)) {
            return new ActivityDocumentTabDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_tab_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMTNTDETAIL: {
          if ("layout/activity_documtnt_detail_0".equals(tag)) {
            return new ActivityDocumtntDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_documtnt_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCAN: {
          if ("layout/activity_new_scan_0".equals(tag)) {
            return new ActivityNewScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFDOCUMTNT: {
          if ("layout/activity_pdf_documtnt_0".equals(tag)) {
            return new ActivityPdfDocumtntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_documtnt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTOCR: {
          if ("layout/activity_text_ocr_0".equals(tag)) {
            return new ActivityTextOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_ocr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSALTIONRESULT: {
          if ("layout/activity_transaltion_result_0".equals(tag)) {
            return new ActivityTransaltionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaltion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDOCUMTNT: {
          if ("layout/fragment_my_documtnt_0".equals(tag)) {
            return new FragmentMyDocumtntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_documtnt is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFPAGE: {
          if ("layout/pdf_page_0".equals(tag)) {
            return new PdfPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_page is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant. A null or empty array yields null, and for a known layout the first view
   * must still have a tag, but because the switch has no cases the result after that check is
   * always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: looks the tag up in InnerLayoutIdLookup and returns
   * 0 for a null or unknown tag, the same value that means "absent" in the local lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id, or null when the id has no entry, since
   * SparseArray.get defaults to null; for example 0 gives "_all" and 8 gives "scanViewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of five mapper instances on every call, one for each library or module this
   * module depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    result.add(new org.opencv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to name, with ids running from 0 to 10 without gaps, eleven
   * entries in all. As a nested class it is initialised only on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cropViewModel");
      sKeys.put(2, "documentDetailViewModel");
      sKeys.put(3, "documentTabDetailViewModel");
      sKeys.put(4, "filterViewModel");
      sKeys.put(5, "myDocumentViewModel");
      sKeys.put(6, "pdfDocumentViewModel");
      sKeys.put(7, "permissionDeniedViewModel");
      sKeys.put(8, "scanViewModel");
      sKeys.put(9, "textOCRViewModel");
      sKeys.put(10, "translationViewModel");
    }
  }

  /**
   * Table from tag to R.layout id for getLayoutId. Its keys must equal the tag strings compared in
   * getDataBinder and its values the keys of INTERNAL_LAYOUT_ID_LOOKUP, one entry per layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_document_tab_detail_0", R.layout.activity_document_tab_detail);
      sKeys.put("layout/activity_documtnt_detail_0", R.layout.activity_documtnt_detail);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_new_scan_0", R.layout.activity_new_scan);
      sKeys.put("layout/activity_pdf_documtnt_0", R.layout.activity_pdf_documtnt);
      sKeys.put("layout/activity_text_ocr_0", R.layout.activity_text_ocr);
      sKeys.put("layout/activity_transaltion_result_0", R.layout.activity_transaltion_result);
      sKeys.put("layout/fragment_my_documtnt_0", R.layout.fragment_my_documtnt);
      sKeys.put("layout/pdf_page_0", R.layout.pdf_page);
    }
  }
}
