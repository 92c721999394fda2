/*
 * Adds and moves marker and text overlays on a Baidu MapView, taking positions from React Native
 * option maps or from device beans, and computes heading angles and distances between points.
 * Every add method builds an options object, passes it to the map's addOverlay and casts the
 * returned overlay. The caller keeps the returned Marker or Text and can later move it with
 * updateMaker. getAngle relies on getSlope returning Double.MAX_VALUE to mark a line running
 * straight north or south.
 */
package com.map.baidu;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Text;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.galdavo.R;
import com.facebook.react.bridge.ReadableMap;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.domain.DeviceStatusBean;

public class MarkerUtil {

    /**
     * Expects the option map to hold latitude, longitude and title, the same keys
     * addMarker(MapView, ReadableMap) reads, so a marker created from one map can be moved with a
     * later map of the same shape.
     */
    public static void updateMaker(Marker marker, ReadableMap option) {
        LatLng latLng = MarkerUtil.getLatLngFromOption(option);
        marker.setPosition(latLng);
        marker.setTitle(option.getString("title"));
    }

    public static Marker addMarker(MapView mapView, ReadableMap option) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.car);
        LatLng latLng = MarkerUtil.getLatLngFromOption(option);
        OverlayOptions markerOption = new MarkerOptions()
                .icon(bitmap)
                .position(latLng)
                .title(option.getString("title"));
        Marker marker = (Marker) (mapView.getMap().addOverlay(markerOption));
        return marker;
    }


    /**
     * Centres the flat icon on the point with anchor 0.5, 0.5, whereas the overload that takes a
     * resource id pins the icon's bottom centre to the point with anchor 0.5, 1.0.
     */
    public static Marker addMarker(MapView mapView, DeviceBean deviceBean) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ev_marker);
        LatLng latLng = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
        OverlayOptions markerOption = new MarkerOptions().icon(bitmap)
                .flat(true)
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .title("");
        Marker marker = (Marker) (mapView.getMap().addOverlay(markerOption));
        return marker;
    }


    public static Marker addMarker(MapView mapView, DeviceBean deviceBean, int mipMap) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(mipMap);
        LatLng latLng = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
        OverlayOptions markerOption = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 1.0f)
                .position(latLng);
        Marker marker = (Marker) (mapView.getMap().addOverlay(markerOption));
        return marker;
    }


    /**
     * Unlike the DeviceBean overloads, this takes its position directly from a DeviceStatusBean,
     * and the caller supplies the anchor.
     */
    public static Marker addReplayMarker(MapView mapView, DeviceStatusBean deviceStatusBean, int mipMap, float anchorX, float anchorY) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(mipMap);
        LatLng latLng = MarkerUtil.getLatLngFromDeviceStatusBean(deviceStatusBean);
        OverlayOptions markerOption = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(anchorX, anchorY)
                .position(latLng);
        Marker marker = (Marker) (mapView.getMap().addOverlay(markerOption));
        return marker;
    }


    public static Text addInfoWindow(MapView mapView, DeviceBean deviceBean) {
        //定义文字所显示的坐标点
        BitmapDescriptorFactory.fromResource(R.drawable.popup);
        LatLng latLng = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
        //构建文字Option对象，用于在地图上添加文字
        OverlayOptions textOption = new TextOptions()
                .text("123")  //文字内容
                .fontSize(100)  //字号
                .position(latLng);  //坐标位置
        Text text = (Text) (mapView.getMap().addOverlay(textOption));
        return text;
    }


    private static LatLng getLatLngFromOption(ReadableMap option) {
        double lat = option.getDouble("latitude");
        double lng = option.getDouble("longitude");
        LatLng latLng = new LatLng(lat, lng);
        return latLng;
    }

    /**
     * Reads coordinates from the bean's nested status bean, so a device whose status bean is null
     * throws NullPointerException.
     */
    public static LatLng getLatLngFromDeviceBean(DeviceBean deviceBean) {
        Double lat = Double.valueOf(deviceBean.getDeviceStatusBean().getLat());
        Double lng = Double.valueOf(deviceBean.getDeviceStatusBean().getLng());
        LatLng latLng = new LatLng(lat, lng);
        return latLng;
    }

    public static LatLng getLatLngFromDeviceStatusBean(DeviceStatusBean deviceStatusBean) {
        Double lat = Double.valueOf(deviceStatusBean.getLat());
        Double lng = Double.valueOf(deviceStatusBean.getLng());
        LatLng latLng = new LatLng(lat, lng);
        return latLng;
    }


    /**
     * Returns degrees: 0 for due north, 180 for due south, -90 for due east and 90 for due west,
     * so positive values turn counterclockwise from north. Example: from (0,0) to latitude 1,
     * longitude 1, the slope is 1, atan gives 45, and the result is 45 + 0 - 90 = -45, which is
     * northeast. Identical points take the vertical branch and return 180.
     */
    public static double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // atan only covers -90..90, so 180 is added when heading toward lower longitude.
        // For northwest, atan(-1) = -45 and -45 + 180 - 90 = 45.
        if (toPoint.longitude < fromPoint.longitude) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }


    /**
     * Gives the latitude change per unit of longitude. Equal longitudes return Double.MAX_VALUE
     * instead of dividing by zero, and getAngle treats that value as straight north or south.
     */
    public static double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }


    public static double getDistance(LatLng from, LatLng toPoint) {
        double distance = DistanceUtil.getDistance(from, toPoint);
        return distance;
    }

}
