/*
 * Wraps a map position and an optional ClusterItemBean as a ClusterItem, and picks a car marker
 * icon from the bean's status. The icon is green by default, and blue, grey or yellow for the
 * MOTIONLESS, OFFLINE and SLEEP statuses.
 */
package com.map.google.mapapi.clustering;

import com.galdavo.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.map.baidu.domain.ClusterItemBean;
import com.map.baidu.domain.StatusEnum;

public class MyItem implements ClusterItem {
    private final LatLng mPosition;
    /**
     * Stays null when the position-only constructor is used, and getBitmapDescriptor then returns
     * the green default icon.
     */
    private ClusterItemBean mClusterItemBean;

    public MyItem(LatLng position) {
        mPosition = position;
    }


    public MyItem(LatLng latLng, ClusterItemBean bean) {
        mPosition=latLng;
        mClusterItemBean=bean;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public ClusterItemBean getClusterItemBean() {
        return mClusterItemBean;
    }


    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Green is the fallback both for a null bean and for any status other than the three
        // checked below. The status is compared against each StatusEnum value in turn, so only the
        // first match applies.
        BitmapDescriptor icon=BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_green_hcb);
        if (mClusterItemBean!=null){
            if (StatusEnum.MOTIONLESS.getValue()==mClusterItemBean.getStatus()){
                icon=BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_blue_hcb);
            }else if (StatusEnum.OFFLINE.getValue()==mClusterItemBean.getStatus()){
                icon=BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_grey_hcb);
            }else if (StatusEnum.SLEEP.getValue()==mClusterItemBean.getStatus()){
                icon=BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_yellow_hcb);
            }
        }
        return icon;
    }

}
