package androidx.databinding;

/**
 * What the data-binding compiler generates for this app: DataBindingUtil creates this class and
 * asks it, through the app's own mapper, for the binding of each layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quarerio.zxwknight.DataBinderMapperImpl());
    }
}
