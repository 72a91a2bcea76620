/*
 * Converts between objects and JSON with Gson, using org.json to cut the "data" member out of a
 * response before Gson maps it. A JSONException from the org.json step is printed and becomes null
 * or an empty list. Gson's own exceptions are not caught.
 */
package com.lorsanex.android_fr.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具类
 */
public class JsonUtils {
	/**
	 * 对象转换成Json
	 */
	public static String toJson(Object object){
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	//从完整数据中提取对象
	public static <T> T fromJsonData(String json,Class<T> classOfT) {
		try {
			JSONObject dataObj = new JSONObject(json);
			JSONObject data = dataObj.getJSONObject("data");
			String jsonEntity=data.toString();
			T ts = fromJson(jsonEntity, classOfT);
			// Primitives.wrap maps a primitive class such as int.class to Integer, so cast accepts
			// the boxed value that Gson returns.
			return  Primitives.wrap(classOfT).cast(ts);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	//从完整数据中提取列表
	public static <T> List<T> fromJsonDataList (final String json, final Class<T> classOfT) {
		List<T> list=new ArrayList<>();
		try {
			JSONObject dataObj = new JSONObject(json);
			// A missing "data" member, or one that isn't an array, throws JSONException before the
			// loop, so the caller gets an empty list.
			JSONArray data = dataObj.getJSONArray("data");
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(String.valueOf(data)).getAsJsonArray();//获得JsonArray
			for (JsonElement element : jsonArray) {
				Gson gson=new Gson();
				T t = gson.fromJson(element, classOfT);
				list.add(t);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}


	public static JSONObject toJsonObject(String jsonStr){
		try {
			return new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	public static <T> T fromJson(String json, Type type) {
		return new Gson().fromJson(json, type);
	}

	public static <T> T fromJson(String json, Class<T> tClass) {
		return new Gson().fromJson(json, tClass);
	}

}
