package com.zenvivex.xinfutianshi.home.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.zenvivex.xinfutianshi.home.model.BaseViewModel;
import com.zenvivex.xinfutianshi.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every screen: binds the layout of getContentViewId, makes the view model of the VM type
 * argument, then runs processLogic and setListener.
 */
public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener {
    protected String TAG = getClass().getSimpleName();
    protected String token;
    protected VDB binding;
    protected VM mViewModel;
    private ProgressDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void processLogic();

    protected abstract void setListener();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        mViewModel = new ViewModelProvider(this).get((Class<VM>) type.getActualTypeArguments()[0]);
        processLogic();
        setListener();
    }

    protected String getStringByUI(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A request that got no usable answer: logged under tag, and the user is told.
     */
    protected void responseErr(Throwable e, String tag) {
        Log.e(tag, "request failed: " + e);
        ToastUtils.showToast("网络异常，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * What a screen does with one state of a request (see Resource.handler): the loading dialog
     * shows while the request runs, if asked for, and closes with its answer.
     */
    public abstract class OnCallback<T> {
        public void onLoading(boolean showDialog) {
            if (showDialog && !isFinishing()) {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    loadingDialog.setMessage("加载中...");
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.show();
            }
        }

        public void onCompleted() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        public abstract void onSuccess(T data);

        public abstract void onFailure(String msg);

        public void onError(Throwable e) {
            Log.e(TAG, "onError: " + e);
        }
    }
}
