/*
 * Adds nothing to BaseViewModel, which it extends as a raw type.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;

public class NormalViewModel extends BaseViewModel {
    public NormalViewModel(@NonNull Application application) {
        super(application);
    }

}
