/*
 * Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry here serves: a small
 * working replacement on Android's own dialogs, with only the members the app calls. This file:
 * the style and theme a dialog is built with.
 */
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI
    }

    public enum THEME {
        LIGHT, DARK
    }
}
