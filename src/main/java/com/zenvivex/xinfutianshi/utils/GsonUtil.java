/*
 * Wraps Gson for JSON serialization and parsing, and reads text assets. Each call builds a fresh
 * Gson with serializeNulls, so null fields are written as JSON null instead of being dropped. Both
 * deser overloads return null on any parse exception rather than throwing.
 */
package com.zenvivex.xinfutianshi.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class GsonUtil {

	private GsonUtil() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	private static Gson getGsonObject() {
		return new GsonBuilder().serializeNulls().create();
	}

	public static <T> String ser(T t) {
		return getGsonObject().toJson(t);
	}


	/**
	 * 反序列化
	 *
	 * @param src json字符串
	 */
	public static <T> T deser(String src, Class<T> obj) {
		Gson gson = getGsonObject();
		try {
			return gson.fromJson(src, obj);
		} catch (Exception e) {
			Log.e(TAG,"deser: "+e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	/***
	 * 按 Type 反序列化
	 */
	public static <T> T deser(String src, Type typeOfT) {
		Gson gson = getGsonObject();
		try {
			return gson.fromJson(src, typeOfT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static final String TAG = "GsonUtil";

	/***
	 * 读取assets文件夹的json文本数据
	 */
	public static String getJson(Context context, String filePath) {
		StringBuilder stringBuilder = new StringBuilder();
		AssetManager assetManager = context.getAssets();
		try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(filePath)))) {
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stringBuilder.toString();
	}

}
