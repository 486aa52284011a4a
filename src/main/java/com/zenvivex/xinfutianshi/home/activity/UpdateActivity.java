/*
 * Holds an update screen that only inflates the activity_update layout. It sets up no logic or
 * listeners, and its click handler matches no view IDs, so taps do nothing.
 */
package com.zenvivex.xinfutianshi.home.activity;

import android.view.View;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.databinding.ActivityUpdateBinding;
import com.zenvivex.xinfutianshi.home.model.NormalViewModel;

public class UpdateActivity extends BaseActivity<NormalViewModel, ActivityUpdateBinding> {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_update;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
