/*
 * Adds no members; all behaviour comes from BaseViewModel typed with RepositoryImpl.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;

public class HomeViewModel extends BaseViewModel<RepositoryImpl> {
    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

}
