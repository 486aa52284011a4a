/*
 * A start-up Task that TaskDispatcher runs. It installs the library's classic header and footer as
 * the process-wide default creators.
 */
package com.zenvivex.xinfutianshi.task;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Sets SmartRefreshLayout's default header and footer, the classic ones.
 */
public class SmartRefreshLayoutTask extends Task {
    @Override
    public void run(Context context) {
        // The creators are stored statically. Each SmartRefreshLayout created later that has no
        // header or footer of its own builds one from them with its own context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new ClassicsHeader(ctx));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
    }
}
