/*
 * Registers the app package's mapper with the merged mapper, which then answers layout lookups
 * through it.
 */
package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: the app module's, which brings in those of its
 * library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.cdxhj.DataBinderMapperImpl());
  }
}
