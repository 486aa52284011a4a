package com.zenvivex.xinfutianshi.interfaces;

import com.zenvivex.xinfutianshi.bean.GetVersionBean;
import com.zenvivex.xinfutianshi.bean.MainActivityBean;

/**
 * What MainPresent reports to the main screen: a version record from either backend, or the
 * failure of the request.
 */
public interface MainView {
    void success(MainActivityBean appVersionBean);

    void success(GetVersionBean appVersionBean);

    void failed(Exception e);
}
