package androidx.databinding;

/**
 * The mapper DataBindingUtil builds at start (the data binding compiler writes this class for every app
 * that uses data binding): the app's layouts (app.databinding.AppLayoutBindings) and, looked up by name when a
 * layout is not found there, the app's own mapper com.zoho.zohopulse.DataBinderMapperImpl; through their
 * dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.AppLayoutBindings.Mapper());
    addMapper("com.zoho.zohopulse");
  }
}
