/*
 * Merges data binding lookups at construction: one app mapper is added here, and any mappers it
 * collects join it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates (normally written by the data binding
 * compiler): it hands every layout to the app module's mapper and the mappers that one collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.rennelia.scanmaste.DataBinderMapperImpl());
  }
}
