package com.zenvivex.xinfutianshi.net;

/**
 * Options of one account request: whether a loading dialog shows while it runs.
 */
public class ParamsBuilder {
    private boolean showDialog;

    public static ParamsBuilder build() {
        return new ParamsBuilder();
    }

    public ParamsBuilder isShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
