package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads, as a data-binding build would generate it: it merges
 * this module's mapper, which brings in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zendetor.gui.DataBinderMapperImpl());
  }
}
