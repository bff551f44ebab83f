package androidx.databinding;

/**
 * The mapper DataBindingUtil builds at start (the data binding compiler writes this class for every app
 * that uses data binding): the app's layouts (AppLayoutBindings) and, looked up by name when a layout is not
 * found there, the app's own mapper (the DataBinderMapperImpl of the app's package); through their
 * dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new AppLayoutBindings.Mapper());
    addMapper("com.zoho.zohopulse");
  }
}
