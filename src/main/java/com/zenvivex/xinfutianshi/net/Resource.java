/*
 * One immutable Resource is made for each state change by the factory methods. BaseModel.observeGo
 * sets them into a LiveData, and the observer hands each one to handler, which calls the matching
 * BaseActivity.OnCallback methods.
 */
package com.zenvivex.xinfutianshi.net;

import com.zenvivex.xinfutianshi.home.activity.BaseActivity;

/**
 * One state of a request: loading, the data, the server's refusal with its message, or an error
 * (no answer, or one that could not be read).
 */
public class Resource<T> {
    private enum State {LOADING, SUCCESS, FAILURE, ERROR}

    private final State state;
    private final T data;
    private final String message;
    private final Throwable error;
    /**
     * Only a loading state can carry true here; the other factories always pass false.
     */
    private final boolean showDialog;

    private Resource(State state, T data, String message, Throwable error, boolean showDialog) {
        this.state = state;
        this.data = data;
        this.message = message;
        this.error = error;
        this.showDialog = showDialog;
    }

    public static <T> Resource<T> loading(boolean showDialog) {
        return new Resource<>(State.LOADING, null, null, null, showDialog);
    }

    /**
     * The response must not be null. A successful response whose data is absent still counts as
     * SUCCESS and passes null to onSuccess.
     */
    public static <T> Resource<T> response(ApiResponse<T> response) {
        if (response.isSuccess()) {
            return new Resource<>(State.SUCCESS, response.getData(), null, null, false);
        }
        return new Resource<>(State.FAILURE, null, response.getMsg(), null, false);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(State.ERROR, null, null, error, false);
    }

    /**
     * Every state except loading calls onCompleted first, so the screen can close its loading
     * dialog before it handles the data, message or error.
     */
    public void handler(BaseActivity<?, ?>.OnCallback<T> callback) {
        switch (state) {
            case LOADING:
                callback.onLoading(showDialog);
                return;
            case SUCCESS:
                callback.onCompleted();
                callback.onSuccess(data);
                return;
            case FAILURE:
                callback.onCompleted();
                callback.onFailure(message);
                return;
            // default covers ERROR, the only state left after the three cases above.
            default:
                callback.onCompleted();
                callback.onError(error);
        }
    }
}
