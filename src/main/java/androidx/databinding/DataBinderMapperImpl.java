package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; it registers the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.aldario.yourappstudio.DataBinderMapperImpl());
  }
}
