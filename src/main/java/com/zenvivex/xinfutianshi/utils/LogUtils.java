/*
 * Sends messages to the Android log at levels v, d, i, w and e, each with a one-argument form that
 * uses the LogUtils tag. A null message is logged as the text null and an empty one as a pair of
 * quotes. Messages longer than LOG_MAXLENGTH are split into consecutive chunks, since a single
 * logcat entry truncates long text.
 */
package com.zenvivex.xinfutianshi.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
	/**
	 * When false, d, i, w and e return without logging.
	 */
	private static final boolean isEnableLog = true;// 是否开启log标记
	public static final String TAG = "LogUtils";
	/**
	 * Maximum characters per log call; a 7000-character message is emitted as pieces of 3000, 3000
	 * and 1000.
	 */
	private static final int LOG_MAXLENGTH = 3000;

	public static void v(String msg) {
		v(TAG,msg);
	}

	public static void v(String tagName,String msg) {
		if(msg==null){
			Log.v(tagName, "null");
		}else if(TextUtils.isEmpty(msg)) {
			Log.v(tagName, "\"\"");
		}else {
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			// Trace for 7000 characters: start 0 logs [0,3000) and start 3000 logs [3000,6000). At
			// start 6000 a full step would pass the end, so end becomes 7000, [6000,7000) is
			// logged, and the loop exits because strLength no longer exceeds end. A length of
			// exactly 6000 stops after two chunks, with no empty third.
			if (strLength > end) {
				while (strLength > end) {
					if ((start + LOG_MAXLENGTH) <= strLength) {
						end = start + LOG_MAXLENGTH;
						Log.v(tagName, msg.substring(start, end));
						start = end;
					} else {
						end = strLength;
						Log.v(tagName, msg.substring(start, end));
					}
				}
			} else {
				Log.v(tagName, msg);
			}
		}
	}

	public static void d(String msg) {
		d(TAG,msg);
	}

	public static void d(String tagName,String msg) {
		if (!isEnableLog)
			return;
		if(msg==null){
			Log.d(tagName, "null");
		}else if(TextUtils.isEmpty(msg)) {
			Log.d(tagName, "\"\"");
		}else {
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			if (strLength > end) {
				while (strLength > end) {
					if ((start + LOG_MAXLENGTH) <= strLength) {
						end = start + LOG_MAXLENGTH;
						Log.d(tagName, msg.substring(start, end));
						start = end;
					} else {
						end = strLength;
						Log.d(tagName, msg.substring(start, end));
					}
				}
			} else {
				Log.d(tagName, msg);
			}
		}
	}

	public static void i(String msg) {
		i(TAG,msg);
	}

	public static void i(String tagName,String msg) {
		if (!isEnableLog)
			return;
		if(msg==null){
			Log.i(tagName, "null");
		}else if(TextUtils.isEmpty(msg)) {
			Log.i(tagName, "\"\"");
		}else {
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			if (strLength > end) {
				while (strLength > end) {
					if ((start + LOG_MAXLENGTH) <= strLength) {
						end = start + LOG_MAXLENGTH;
						Log.i(tagName, msg.substring(start, end));
						start = end;
					} else {
						end = strLength;
						Log.i(tagName, msg.substring(start, end));
					}
				}
			} else {
				Log.i(tagName, msg);
			}
		}
	}

	public static void w(String msg) {
		w(TAG,msg);
	}

	public static void w(String tagName,String msg) {
		if (!isEnableLog)
			return;
		if(msg==null){
			Log.w(tagName, "null");
		}else if(TextUtils.isEmpty(msg)) {
			Log.w(tagName, "\"\"");
		}else {
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			if (strLength > end) {
				while (strLength > end) {
					if ((start + LOG_MAXLENGTH) <= strLength) {
						end = start + LOG_MAXLENGTH;
						Log.w(tagName, msg.substring(start, end));
						start = end;
					} else {
						end = strLength;
						Log.w(tagName, msg.substring(start, end));
					}
				}
			} else {
				Log.w(tagName, msg);
			}
		}
	}

	public static void e(String msg) {
		e(TAG,msg);
	}

	/**
	 * Same null, empty and chunking handling as the other levels, logged at error priority.
	 */
	public static void e(String tagName,String msg) {
		if (!isEnableLog)
			return;
		if(msg==null){
			Log.e(tagName, "null");
		}else if(TextUtils.isEmpty(msg)) {
			Log.e(tagName, "\"\"");
		}else {
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			if (strLength > end) {
				while (strLength > end) {
					if ((start + LOG_MAXLENGTH) <= strLength) {
						end = start + LOG_MAXLENGTH;
						Log.e(tagName, msg.substring(start, end));
						start = end;
					} else {
						end = strLength;
						Log.e(tagName, msg.substring(start, end));
					}
				}
			} else {
				Log.e(tagName, msg);
			}
		}
	}
}
