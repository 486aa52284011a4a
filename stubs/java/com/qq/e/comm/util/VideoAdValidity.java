/*
 * Stand-in for the YLH (GDT) ad SDK's com.qq.e.comm.util.VideoAdValidity, which no registry
 * serves: whether a loaded reward video may still be shown.
 */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, SHOWED, OVERDUE, NONE_CACHE
}
