/*
 * Stand-in for the androidx.databinding runtime (see DataBindingComponent): the type of the
 * mapper that the app's DataBinderMapperImpl gives, from a layout id to its binding.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
