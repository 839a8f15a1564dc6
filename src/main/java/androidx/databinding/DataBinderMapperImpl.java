package androidx.databinding;

/**
 * Written in the form the data binding compiler generates: the merged mapper that DataBindingUtil loads. The app's
 * mapper (com.pellatia.mobile.android, which collects every module's mapper) joins once its bindings are all in the
 * build; until then the modules whose bindings are complete are added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pellatia.shared.DataBinderMapperImpl());
    addMapper(new com.pellatia.DataBinderMapperImpl());
  }
}
