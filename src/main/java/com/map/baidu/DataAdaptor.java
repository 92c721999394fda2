/*
 * Turns React Native bridge values into device domain beans. Each bridge value is rendered as text
 * with toString, that text is parsed with fastjson, and the resulting JSON objects are bound to
 * DeviceBean or DeviceStatusBean by field name. Single-map conversions first unwrap a NativeMap
 * entry, while array conversions bind each element directly. A null input yields null, not an
 * empty list or bean.
 */
package com.map.baidu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.domain.DeviceStatusBean;

import java.util.ArrayList;
import java.util.List;

public class DataAdaptor {


    /**
     * Returns null both when option is null and when the parsed object has no NativeMap entry; if
     * the parsed text is not a JSON object, the cast throws ClassCastException.
     */
    public static DeviceBean convertToDeviceBean(ReadableMap option) {
        DeviceBean deviceBean = null;
        if (null != option) {
            Object nativeMapObject = ((JSONObject) JSON.parse(option.toString())).get("NativeMap");
            if (null != nativeMapObject) {
                JSONObject nativeMapJsonObject = (JSONObject) nativeMapObject;
                deviceBean = JSON.toJavaObject(nativeMapJsonObject, DeviceBean.class);
            }
        }
        return deviceBean;
    }


    /**
     * Each array element must parse to a JSON object, or the cast throws. An empty array gives an
     * empty list, but a null array gives null, so callers must check for null.
     */
    public static List<DeviceBean> convertToDeviceBeans(ReadableArray option) {
        List<DeviceBean> deviceBeans = null;
        if (null != option) {
            deviceBeans = new ArrayList<>();
            JSONArray jsonArray = (JSONArray) JSON.parse(option.toString());
            for (Object o : jsonArray) {
                JSONObject jsonObject = (JSONObject) o;
                DeviceBean deviceBean = JSON.toJavaObject(jsonObject, DeviceBean.class);
                deviceBeans.add(deviceBean);
            }
        }
        return deviceBeans;
    }


    public static List<DeviceStatusBean> convertToDeviceStatusBeans(ReadableArray option) {
        List<DeviceStatusBean> deviceStatusBeans = null;
        if (null != option) {
            deviceStatusBeans = new ArrayList<>();
            JSONArray jsonArray = (JSONArray) JSON.parse(option.toString());
            for (Object o : jsonArray) {
                JSONObject jsonObject = (JSONObject) o;
                DeviceStatusBean deviceStatusBean = JSON.toJavaObject(jsonObject, DeviceStatusBean.class);
                deviceStatusBeans.add(deviceStatusBean);
            }
        }
        return deviceStatusBeans;
    }


    /**
     * Uses the same NativeMap unwrapping as convertToDeviceBean, but binds the result to
     * DeviceStatusBean.
     */
    public static DeviceStatusBean convertToDeviceStatusBean(ReadableMap option) {
        DeviceStatusBean deviceStatusBean = null;
        if (null != option) {
            Object nativeMapObject = ((JSONObject) JSON.parse(option.toString())).get("NativeMap");
            if (null != nativeMapObject) {
                JSONObject nativeMapJsonObject = (JSONObject) nativeMapObject;
                deviceStatusBean = JSON.toJavaObject(nativeMapJsonObject, DeviceStatusBean.class);
            }
        }
        return deviceStatusBean;
    }

}
