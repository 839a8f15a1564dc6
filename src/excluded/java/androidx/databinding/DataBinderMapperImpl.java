package androidx.databinding;

/** Written in the form the data binding compiler generates: the merged mapper that DataBindingUtil loads. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pellatia.mobile.android.DataBinderMapperImpl());
  }
}
