package androidx.databinding;

/**
 * The app's binder mapper, which the data-binding compiler would generate: DataBindingUtil looks
 * layouts up through the mappers of the app's binding packages.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only DataBindingUtil in this package creates it; both mappers are
     * merged.
     */
    DataBinderMapperImpl() {
        addMapper(new databinding.MainDataBinderMapper());
        addMapper(new chatbinding.ChatDataBinderMapper());
    }
}
