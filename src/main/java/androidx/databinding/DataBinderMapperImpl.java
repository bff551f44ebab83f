package androidx.databinding;

/**
 * The mapper DataBindingUtil builds at start (the data binding compiler writes this class for every app
 * that uses data binding): it merges the app's mapper, com.zoho.zohopulse.DataBinderMapperImpl, and through
 * its dependencies the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zoho.zohopulse.DataBinderMapperImpl());
  }
}
