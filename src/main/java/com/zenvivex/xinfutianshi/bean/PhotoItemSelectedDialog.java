/*
 * Bottom picker DialogFragment with two choices. onCreateView inflates the layout, drops the title
 * and pins the window to the bottom; onStart stretches it to full width; each tap reports ALBUM or
 * CAMERA to the listener. The fragment never dismisses itself, so the listener has to do that. The
 * listener is a plain field that is not saved, so a fragment recreated by the system has none and
 * ignores taps until it is set again.
 */
package com.zenvivex.xinfutianshi.bean;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvivex.xinfutianshi.R;

/**
 * 选择图片来源的底部弹窗：相册 (36) 或拍照 (37)，选中后交给 OnItemClickListener。
 */
public class PhotoItemSelectedDialog extends DialogFragment implements View.OnClickListener {
    public static final int ALBUM = 36;
    public static final int CAMERA = 37;
    private OnItemClickListener onItemClickListener;

    public static PhotoItemSelectedDialog newInstance() {
        return new PhotoItemSelectedDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is added to the window, which is why
        // this sits in onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        View view = inflater.inflate(R.layout.dialog_photo_item_selected, container, false);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here, after the dialog window is shown; a layout set earlier would be overridden by
        // the window's own sizing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Only the two views above use this listener, so any id other than tv_album is taken
            // as tv_camera and maps to CAMERA (37).
            onItemClickListener.onItemClick(v, v.getId() == R.id.tv_album ? ALBUM : CAMERA);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int source);
    }
}
