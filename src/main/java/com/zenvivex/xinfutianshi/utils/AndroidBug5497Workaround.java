/*
 * Resizes the activity's content view while the soft keyboard is open, so the layout is not hidden
 * behind it. assistActivity creates an instance that hangs a global-layout listener on the first
 * child of android.R.id.content. On each layout pass, the visible height from computeUsableHeight
 * is compared with the last seen value, and a change sets the child's height and requests a new
 * layout. The listener holds the instance, so the caller keeps no reference.
 */
package com.zenvivex.xinfutianshi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private Activity activity;

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private boolean showKeyBoard = false;

    /**
     * Call this after setContentView. The constructor reads the content frame's first child and
     * fails if there is none.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = this.activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        LogUtils.e("possiblyResizeChildOfContent", "usableHeightNow:"+usableHeightNow);
        LogUtils.e("possiblyResizeChildOfContent", "usableHeightPrevious:"+usableHeightPrevious);
        // usableHeightPrevious starts at 0, so the first layout pass always enters this block. The
        // requestLayout below triggers another pass, which ends here because the height is then
        // unchanged.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                usableHeightSansKeyboard -= rect.top;
            }

            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A loss of more than a quarter of the root height counts as the keyboard being open.
            // With a 2000 px root and 1100 px visible, the difference 900 exceeds 500, and the
            // height becomes 2000 - 900 + 100 = 1200.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                showKeyBoard = true;
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + 100;
            } else {
                // 键盘收起
                if (showKeyBoard) {
                    showKeyBoard = false;
                    frameLayoutParams.height = usableHeightSansKeyboard;
                }
            }
            // Whenever the keyboard is judged closed, the height ends as MATCH_PARENT, replacing
            // any fixed value set just above.
            if (!showKeyBoard) {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int statusHeight = r.top;

        Rect availableFrame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(availableFrame);
        // API 19 上加回状态栏高度
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return (availableFrame.bottom - availableFrame.top) + statusHeight;
        } else {
            return (availableFrame.bottom - availableFrame.top);
        }
    }
}
