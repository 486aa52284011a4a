/*
 * Gives a view model one repository, built by reflection when the view model is constructed and
 * returned by getRepository for subclasses such as LoginViewModel to call.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the repository of its type argument; a view model that gives none has no repository.
 */
public class BaseViewModel<T extends BaseModel> extends AndroidViewModel {
    private T repository;

    @SuppressWarnings("unchecked")
    public BaseViewModel(@NonNull Application application) {
        super(application);
        // This reads the direct superclass of the runtime class. For LoginViewModel that is
        // BaseViewModel<RepositoryImpl>, so argument 0 is RepositoryImpl. A subclass of
        // LoginViewModel would see plain LoginViewModel, which is not parameterized, and would get
        // a null repository.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                Class<T> cls = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
                // The repository class needs a public no-argument constructor; if it has none, the
                // IllegalStateException makes creating the view model fail.
                repository = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public T getRepository() {
        return repository;
    }
}
