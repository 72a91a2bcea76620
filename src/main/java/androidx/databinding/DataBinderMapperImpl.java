package androidx.databinding;

/**
 * Written by hand in the form the data-binding compiler generates: DataBindingUtil loads this class
 * by name and asks the app's mapper for each binding layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup goes to the mapper of the app's own package.
        addMapper(new com.lorsanex.android_fr.DataBinderMapperImpl());
    }
}
