package androidx.databinding;

/**
 * Written in the form the data binding compiler generates: the merged mapper that DataBindingUtil loads, over the
 * app's mapper (com.pellatia.mobile.android, which collects every module's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pellatia.shared.DataBinderMapperImpl());
    addMapper(new com.pellatia.DataBinderMapperImpl());
    addMapper(new com.pellatia.mobile.android.DataBinderMapperImpl());
    addMapper(new com.pellatia.renteronlineleasing.DataBinderMapperImpl());
    addMapper(new com.pellatia.mobile.android.feature.addlisting.DataBinderMapperImpl());
    addMapper(new com.pellatia.mobile.android.fragments.DataBinderMapperImpl());
  }
}
