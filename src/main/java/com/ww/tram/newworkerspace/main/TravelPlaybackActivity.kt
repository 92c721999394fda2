/*
 * Replays a device's recorded track on a Baidu map. A chosen time range is sent to the track
 * endpoint, and the returned history is expanded into travelPointList with interpolated virtual
 * points between real fixes. A vehicle marker is then animated along that list. Playback is a loop
 * over shared state: drawLine draws the markers, the polyline and the info panel for
 * currentPointIndex, animal animates the marker to that point, and the animation's end callback
 * increments currentPointIndex and calls drawLine again. The loop ends when drawLine finds the
 * index past the list, or it runs on without animating once isStart is false; the seek bar, play
 * button and marker clicks work on the same index, flags and markers, which reset clears whenever
 * a new track is requested or play restarts from the first point.
 */
package com.ww.tram.newworkerspace.main

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.ObservableField
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.commonsdk.statistics.common.MLog
import com.wanway.utils.common.LogUtils
import com.ww.tram.R
import com.ww.tram.bean.DeviceStatus
import com.ww.tram.bean.ReplayBean
import com.ww.tram.bean.ReplayStayPointAddressBean
import com.ww.tram.databinding.ActivityTravelPlaybackBinding
import com.ww.tram.net.utils.BaseObserver
import com.ww.tram.net.utils.ProgDiagObserver
import com.ww.tram.net.utils.RetrofitUtil
import com.ww.tram.net.utils.RxHelper
import com.ww.tram.newworkerspace.BaseActivity
import com.ww.tram.newworkerspace.bean.travel.PointInfo
import com.ww.tram.newworkerspace.main.viewmodel.DevicesViewModel
import com.ww.tram.newworkerspace.utils.ArouterUtils
import com.ww.tram.newworkerspace.utils.LocationUtils
import com.ww.tram.newworkerspace.utils.MapUtils
import com.ww.tram.newworkerspace.utils.ShowTimeSelectUtils
import com.ww.tram.newworkerspace.utils.UnitUtils
import com.ww.tram.newworkerspace.widget.toolbar.ToolbarUtils
import com.ww.tram.units.travel.BaiduTravelHelper
import com.ww.tram.utils.CommonUtils
import com.ww.tram.utils.YFScreenUtils

import java.text.SimpleDateFormat
import java.util.Locale

class TravelPlaybackActivity : BaseActivity() {
    /**
     * Holds the device name as an observable so the bound layout updates when the name changes, as
     * it does after a device switch in onActivityResult.
     */
    inner class Data {
        val name = ObservableField<String>("")
    }

    /**
     * Device name shown in the layout and passed to the time picker; it is replaced after a device
     * switch.
     */
    @JvmField
    var name: String? = null
    /**
     * Device identifier placed in the track URL; getRouteDataFromServer refuses to send a request
     * while it is empty.
     */
    @JvmField
    var imei: String? = null
    private var dataBinding: ActivityTravelPlaybackBinding? = null
    private var locationUtils: LocationUtils? = null
    /**
     * Parses coordinates, interpolates points between fixes and switches the map type for this
     * screen.
     */
    internal var devicesViewModel: DevicesViewModel? = null
    private var baiduMap: BaiduMap? = null

    private var showTimeSelectUtils: ShowTimeSelectUtils? = null
    internal var mapHelper: BaiduTravelHelper? = null
    /**
     * Expanded track of real fixes with interpolated virtual points between them, indexed by
     * currentPointIndex and by the seek bar.
     */
    internal var travelPointList = ArrayList<PointInfo>()
    internal var replayBean: ReplayBean? = null
    /**
     * Raw history from the last response; renderView does nothing while it is null.
     */
    var travelList: List<DeviceStatus>? = null

    private var isStart = false//是否动画播放中
    private var currentPointIndex = 0//当前播放的位置点
    private var currentIsDrag = false//是否拖拽

    /**
     * Parsed once in initData into currentVehicleStatus; an empty value gives -1.
     */
    @JvmField
    var status: String? = ""
    /**
     * lat and lng are parsed to doubles when the map loads to place the first vehicle marker; a
     * missing or non-numeric value leaves no marker, because the exception is caught there.
     */
    @JvmField
    var lat: String? = ""
    @JvmField
    var lng: String? = ""
    @JvmField
    var iconType: String? = ""
    private var currentVehicleStatus = -1
    /**
     * Icon used for every vehicle marker, both the first one and those created by loadMarker
     * during playback.
     */
    private var currentVehicleIcon = R.mipmap.ic_device_driving_1
    /**
     * Vehicle marker moved during playback; reset sets it to null, and it is recreated through
     * loadMarker on the next drawLine.
     */
    private var tramMarker: Marker? = null
    /**
     * Start and end markers carry extraInfo with a position and a type so the marker click handler
     * can find their PointInfo.
     */
    private var beginMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * Track polyline; whether it already exists decides which points drawLine puts into the next
     * line.
     */
    private var drawTextureLine: Overlay? = null

    /**
     * Duration in milliseconds of one segment animation, indexed by currentSpeed and paired with
     * the labels in speedStr; the default index 1 animates each segment in 150 ms.
     */
    private val speedTrack = arrayListOf<Long>(200, 150, 70)
    private val speedStr = arrayListOf("慢", "中", "快")

    private var currentSpeed = 1//默认中速播放
    private var mapUtils: MapUtils? = null
    /**
     * Zoom used when centring the first vehicle marker after the map loads.
     */
    private var currentZoom = 17f


    private var mData: Data? = null

    override fun initData() {
        mData = Data()
        mData?.name?.set(name)
        dataBinding = databinding as ActivityTravelPlaybackBinding

        dataBinding?.setActivity(this)
        dataBinding?.mData = mData

        devicesViewModel = ViewModelProviders.of(this).get(DevicesViewModel::class.java)
        // isEmpty is checked first because parsing an empty string would throw; an empty status
        // gives -1.
        currentVehicleStatus = if (isEmpty(status)) -1 else Integer.parseInt(status!!)
    }

    override fun initUtils() {
        locationUtils = LocationUtils(mContext)
        locationUtils?.init()
        mapUtils = MapUtils(mContext)
        showTimeSelectUtils = ShowTimeSelectUtils(mContext)

    }

    override fun initView() {
        val mBuilder = ToolbarUtils.getBuild("轨迹回放")
        mBuilder?.setBarRightText("设置时间")
        // The right toolbar text reopens the time picker; the chosen range comes back through the
        // listener set in initListener.
        mBuilder?.setBarRightTextColor(R.color.colorBlue)?.setBarRightTextVisiable(View.VISIBLE)?.setBarRightClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    //切换时间
                    showTimeSelectUtils?.showAlarmTimeWindow(v)
                    showTimeSelectUtils?.setName(name)

                }
            }
        )
        setTitleBarStyle(mBuilder!!.build())
        baiduMap = dataBinding?.mapView?.map
        mapSetting(dataBinding?.mapView)
        // Starts with an animated zoom-out over 1000 ms, then limits later zoom to levels 4 to 19.
        val msu = MapStatusUpdateFactory.zoomTo(1f)
        baiduMap?.animateMapStatus(msu, 1000)
        baiduMap?.setMaxAndMinZoomLevel(19F, 4F);
        // Drawing of the track line, the start, end and stay markers and the info windows goes
        // through this helper, so it must exist before any playback starts.
        mapHelper = BaiduTravelHelper(baiduMap, mContext)
        // Opens the time picker after 500 ms, anchored on baseToolbar. Nothing is shown if the
        // activity is finishing or the toolbar is null at that point.
        Handler().postDelayed({
            if (isFinishing || baseToolbar == null) return@postDelayed
            showTimeSelectUtils?.showAlarmTimeWindow(baseToolbar!!)
            showTimeSelectUtils?.setName(name)
        }, 500)
        // Shows the label for the default speed, index 1.
        dataBinding?.speed?.text = speedStr[currentSpeed]
        // Once the map has loaded, places the vehicle at the lat and lng passed in and centres on
        // it at currentZoom over 800 ms, before any track has been requested.
        baiduMap?.setOnMapLoadedCallback(object : BaiduMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                try {
                    val point = LatLng(lat!!.toDouble(), lng!!.toDouble())
                    tramMarker = mapUtils?.singleMarker(point, currentVehicleIcon, baiduMap!!)
                    mapUtils!!.pointToScreentCenter(point, currentZoom, baiduMap, true, 800)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    override fun initListener() {
        showTimeSelectUtils?.setTimeSelectListener(object : ShowTimeSelectUtils.TimeSelectListener {
            // Called with the picker's summary text when a range is confirmed; the text is shown
            // in dateStr and the range is fetched.
            override fun startReplay(msg: String) {
                dataBinding?.dateStr?.text = msg
                // The picker dates are in milliseconds and the request takes seconds, so 90,000 ms
                // becomes 90.
                val startDate = showTimeSelectUtils?.startDate!!.time / 1000
                val endDate = showTimeSelectUtils?.endDate!!.time / 1000
                val locationParam = showTimeSelectUtils?.locationParam
                getRouteDataFromServer(startDate, endDate, locationParam, imei)
            }

            override fun switchDevice() {
                // Request code 1001 is matched in onActivityResult, which takes the new name and
                // imei.
                ArouterUtils.getInstance().navigation(mContext, "/app/Activity_DeviceChangeActivity", null, 1001)
            }
        })
        locationUtils?.registerLocationListener(object : BDAbstractLocationListener() {
            // Feeds each location fix to the map's my-location layer with its accuracy radius and
            // direction; fixes that arrive after the map view is gone are dropped.
            override fun onReceiveLocation(location: BDLocation?) {
                if (location == null) return
                if (dataBinding?.mapView == null) return
                val locData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.latitude)
                    .longitude(location.longitude).build()
                baiduMap?.setMyLocationData(locData)
            }
        })

        /**
         * 拖拽
         */
        dataBinding?.seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags move playback; renderView also sets the progress, but then fromUser
            // is false, so it does not re-enter drawLine. While the thumb is held currentIsDrag is
            // true, so drawLine cancels the running animation, redraws all stay points up to the
            // index and jumps the marker there.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    currentPointIndex = progress
                    drawLine()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                currentIsDrag = true
            }

            // The flag is cleared before the redraw so that, if playback is on, animal starts a
            // normal segment animation from the released index; otherwise the marker is only
            // placed there.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                currentIsDrag = false
                Log.e("TAG", "onStopTrackingTouch: $currentPointIndex")
                drawLine()
            }
        })

        // Start, end and stay markers are identified by the position and type in their extraInfo:
        // type 1 is the start, 2 the end and any other value a stay point. Returning true consumes
        // every click, so the map does not act on it further.
        baiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                if (marker != null) {
                    val extraInfo = marker.extraInfo
                    if (extraInfo != null) {
                        var startEndPoint = false
                        val position = extraInfo.getInt("position", -1)
                        val type = extraInfo.getInt("type", -1)
                        var startEndPointStr = ""
                        // Markers whose extraInfo has no position open nothing.
                        if (position == -1) {
                            return true
                        }
                        if (travelPointList == null) {
                            return true
                        }
                        when (type) {
                            1 -> {
                                //起点
                                startEndPointStr = "起点"
                                startEndPoint = true
                            }
                            2 -> {
                                //终点
                                startEndPointStr = "终点"
                                startEndPoint = true
                            }
                            else -> {
                                //停车点
                                startEndPoint = false
                            }
                        }
                        val pointInfo = travelPointList.get(position)
                        val status = pointInfo.getBean()
                        // The address is fetched once and then stored on the DeviceStatus by
                        // getStayPointAddress, so later clicks on the same point open the window
                        // without a request.
                        if (isEmpty(status?.getMAddress())) {
                            getStayPointAddress(
                                pointInfo.getLat(),
                                pointInfo.getLng(),
                                status,
                                marker, startEndPoint, startEndPointStr
                            )
                            return true
                        } else {
                            mapHelper?.showMarkerInfo(
                                marker.position,
                                status,
                                startEndPoint,
                                startEndPointStr
                            )
                        }
                    }
                }
                return true
            }

        })

        // Any tap on the map or on a POI closes the open info window.
        baiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                baiduMap?.hideInfoWindow()
            }

            override fun onMapPoiClick(p0: MapPoi?) {
                baiduMap?.hideInfoWindow()
            }
        })

    }

    /**
     * 切换地图
     */
    fun clickView(v: View, id: Int) {
        // Only id 2 has an action: it switches the map type through the view model.
        if (id == 2) {
            devicesViewModel?.setMapType(v, baiduMap)
        }

    }

    /**
     * Prepares the panel for a freshly loaded track and starts playback. The seek bar range runs
     * from 0 to the last index, so 120 points give a max of 119, while an empty list gives 0 and
     * clickPlay shows its toast.
     */
    fun render(replayBean: ReplayBean?) {
        currentPointIndex = 0
        if (replayBean == null) return
        dataBinding?.name?.text = replayBean.getName()
        dataBinding?.speedAvg?.text = "0"
        dataBinding?.totalMileage?.text = "0"
        if (travelPointList.isEmpty()) {
            dataBinding?.seekbar?.max = 0

        } else {
            dataBinding?.seekbar?.max = travelPointList.size - 1
        }

        clickPlay()

    }

    /**
     * 点击播放
     */
    fun clickPlay() {
        if (travelPointList.isEmpty()) {
            ToastUtils.showShort("暂无轨迹点")
            return
        }
        // Pausing only clears isStart. The segment animation already running still ends, its
        // callback advances the index once more, and drawLine then places the marker without
        // starting another animation.
        if (isStart) {
            //播放中
            isStart = false
            changeStartBtn()
            YFScreenUtils.setScreenOff(this)
        } else {
            // Playback resumes from currentPointIndex when that index lies inside the list; at 0
            // or past the end everything drawn is cleared and play restarts from the first point.
            // For example, after a finished run of 50 points the index is 50, so play starts over.
            if ((travelPointList.size - 1) < (currentPointIndex) || currentPointIndex <= 0) {
                //当直接点击开始时，清空状态
                reset()
                currentPointIndex = 0
            }
            isStart = true
            changeStartBtn()
            mapUtils!!.pointToScreentCenter(travelPointList[currentPointIndex].latLng(), baiduMap, 800)
            drawLine()
            // The screen is kept on during playback and released on pause, at the end of the track
            // and in onDestroy.
            YFScreenUtils.setScreenOn(this)
        }
    }

    /**
     * Leaving the screen pauses a running playback through clickPlay, which also releases the
     * screen-on flag.
     */
    override fun onStop() {
        super.onStop()
        if (isStart) {
            //播放中
            clickPlay()
        }
    }

    /**
     * 切换状态
     */
    private fun changeStartBtn() {
        val iconRes: Int
        if (!isStart) {
            //未在运行播放图片
            iconRes = R.mipmap.icon_record_start
        } else {
            iconRes = R.mipmap.icon_record_stop
        }
        dataBinding?.operateBtn?.setImageResource(iconRes)
    }

    /**
     * 设置速度
     */
    fun clickSpeed() {
        // Cycles 0, 1, 2, 0; the new duration applies from the next segment, because animal reads
        // speedTrack each time it builds an animation.
        if (currentSpeed < (speedStr.size - 1)) {
            currentSpeed++
        } else {
            currentSpeed = 0
        }
        dataBinding?.speed?.text = speedStr[currentSpeed]
    }

    /**
     * The start marker, the panel, the stay points and the end marker are drawn before the range
     * check because their helpers guard the index themselves. An index past the end then stops
     * playback here, which is how a finished run ends: with 10 points the animation to index 9
     * ends, the index becomes 10 and this branch turns playback off.
     */
    private fun drawLine() {
        if (travelPointList.isEmpty()) return
        //起点
        drawBeginMarker()
        //绘制信息框
        renderView(currentPointIndex)
        //画停留点
        drawStopPoint(currentPointIndex, currentIsDrag)
        //绘制终点
        drawEndMarker(currentPointIndex)
        //绘制轨迹线
        if (currentPointIndex < 0 || currentPointIndex >= travelPointList.size) {
            isStart = false
            changeStartBtn()
            YFScreenUtils.setScreenOff(this)
            return
        }
        //播放中状态。拖拽过程视作停止动画
        if (currentIsDrag && tramMarker != null) tramMarker!!.cancelAnimation()
        // When a polyline is already drawn, the list holds the real points from 0 to index minus 2
        // and then the current point; the first time, it holds every point from 0 to index minus
        // 1. For index 5 with a line present, that is the real points among 0 to 3 followed by
        // point 5.
        val list = ArrayList<LatLng>()
        if (drawTextureLine is Polyline) {
            //已画过轨迹。按照最后画的点，画轨迹
            for (i in 0 until currentPointIndex - 1) {
                if (!travelPointList[i].isVirtualPoint())
                    list.add(travelPointList[i].latLng())
            }
            list.add(travelPointList[currentPointIndex].latLng())
        } else {
            //未画过轨迹
            for (i in 0 until currentPointIndex) {
                list.add(travelPointList[i].latLng())
            }
        }
        // Fewer than two points cannot form a line, so the old polyline is removed; at index 1 the
        // list has only one point either way.
        if (list.size < 2 || currentPointIndex >= travelPointList.size) {
            drawTextureLine?.remove()
            drawTextureLine = null
        } else {
            // The helper receives the existing overlay and returns the one to keep, which replaces
            // drawTextureLine.
            drawTextureLine = mapHelper?.drawTextureLine(
                drawTextureLine,
                list,
                "icon_map_line.png"
            )
        }
        val pointInfo = travelPointList[currentPointIndex]
        val currentPoint = pointInfo.latLng()
        // The view recentres only when the vehicle leaves the visible area, not on every point.
        if (mapUtils?.pointIsOnscreen(currentPoint, baiduMap) == false) {
            mapUtils?.pointToScreentCenter(currentPoint, baiduMap)
        }
        // The heading is computed from the previous node to this one; for the first point the
        // previous node is null.
        var rotate = mapHelper?.loadMarkerRotate(
            tramMarker, pointInfo.getLastNode()?.latLng(), pointInfo.latLng()
        )
        if (pointInfo.getLastNode() != null
            && pointInfo.getLastNode()!!.isVirtualPoint()
            && pointInfo.isVirtualPoint()
            && !currentIsDrag
        ) {
            //中间点，不做过渡
            rotate = Float.MAX_VALUE
        }
        // loadMarker receives the current marker, which is null after reset, and its result
        // becomes tramMarker, so animal works on the marker returned here.
        tramMarker = mapHelper?.loadMarker(
            tramMarker,
            pointInfo.getLastNode()?.latLng(),
            pointInfo.latLng(),
            currentVehicleIcon,
            rotate
        )

        //更新tram
        //移动动画
        animal(pointInfo)
    }

    /**
     * 开始绘制Marker（经判断移动距离、未在播放）
     */
    private fun animal(currentPointInfo: PointInfo) {
        // Without a marker there is nothing to move, and the playback loop stops here as well.
        if (tramMarker == null) return
        // The vehicle jumps to the point while dragging, animates one segment while playing, and
        // jumps when playback is stopped.
        if (isStart) {
            when (currentIsDrag) {
                true -> {
                    //拖拽中
                    tramMarker?.position = currentPointInfo.latLng()
                }
                false -> {
                    //轨迹播放中
                    if (currentPointInfo.getLastNode()?.latLng() == null) {
                        currentPointIndex++
                        drawLine()
                        return
                    }
                    // The animation moves the marker from the previous node to this point at a
                    // constant rate over speedTrack[currentSpeed] ms, for example 70 ms per
                    // segment on the fastest setting.
                    val ts = Transformation(
                        *arrayOf(
                            currentPointInfo.getLastNode()?.latLng(),
                            currentPointInfo.latLng()
                        )
                    )
                    ts.setDuration(speedTrack[currentSpeed])
                    ts.setInterpolator(LinearInterpolator())
                    ts.setRepeatCount(0)
                    ts.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart() {
                        }

                        // Snapping to the end point and cancelling before advancing keeps the
                        // marker exactly on the point; the increment and the drawLine call here
                        // are what carry playback on to the next point.
                        override fun onAnimationEnd() {
                            tramMarker?.position = currentPointInfo.latLng()
                            tramMarker?.cancelAnimation()
                            currentPointIndex++
                            drawLine()
                        }

                        override fun onAnimationCancel() {
                        }

                        override fun onAnimationRepeat() {
                        }
                    })
                    tramMarker?.setAnimation(ts)
                    tramMarker?.startAnimation()
                }
            }
        } else {
            //已自动停止，不移动
            tramMarker?.position = currentPointInfo.latLng()
        }
    }

    /**
     * 绘制停留点
     * 1、拖拽中必须从起点开始，一直到当前点
     * 2、拖拽点为停留点将绘制
     */
    private fun drawStopPoint(index: Int, isDrag: Boolean) {
        // Out-of-range indices, including the one past the end that finishes playback, draw
        // nothing.
        if (index < 0 || index >= travelPointList.size) return
        if (travelPointList.isEmpty()) return
        // Stay markers are drawn only for real points whose bean getStopPoint accepts. While
        // dragging, all of them are cleared and redrawn for indices 0 to index minus 1; during
        // playback only the point at index is added, so markers accumulate as points are reached.
        if (isDrag) {
            mapHelper?.clearStopPointMarker()
            for (i in 0 until index) {
                val pointInfo = travelPointList[i]
                if (mapHelper?.getStopPoint(pointInfo.getBean()) != null && !pointInfo.isVirtualPoint()) {
                    mapHelper?.drawStopPointMarker(
                        travelPointList[i].latLng(),
                        i
                    )
                }
            }
        } else {
            val currentPoint = travelPointList[index].latLng()
            val pointInfo = travelPointList[index]
            if (mapHelper?.getStopPoint(pointInfo.getBean()) != null && !pointInfo.isVirtualPoint()) {
                mapHelper?.drawStopPointMarker(
                    currentPoint,
                    index
                )
            }
        }
    }

    /**
     * 绘制起点
     */
    private fun drawBeginMarker() {
        // Drawn once after each reset; position 0 and type 1 are what the marker click handler
        // reads.
        if (beginMarker == null) {
            beginMarker = mapHelper?.drawStartEndPoint(
                travelPointList[0].latLng(), R.mipmap.icon_track_start_point
            )
            val bundle = Bundle()
            //设置起点标签
            bundle.putInt("position", 0)
            bundle.putInt("type", 1)
            beginMarker?.extraInfo = bundle
        }

    }

    /**
     * 绘制终点（经判断当前播放位置）
     */
    private fun drawEndMarker(index: Int) {
        if (index < 0 || index >= travelPointList.size) return
        // The end marker exists only while the index is on the last point; dragging back removes
        // it, and reaching the last point again draws it.
        if (index == travelPointList.size - 1 && endMarker == null) {
            endMarker = mapHelper?.drawStartEndPoint(
                travelPointList[travelPointList.size - 1].latLng(),
                R.mipmap.icon_track_end_point
            )
            val bundle = Bundle()
            //设置终点标签
            bundle.putInt("position", travelPointList.size - 1)
            bundle.putInt("type", 2)
            endMarker?.extraInfo = bundle
        } else if (index != travelPointList.size - 1) {
            endMarker?.remove()
            endMarker = null
        }
    }

    /**
     * Fills the info panel and moves the seek bar to index. A virtual point shows the data of the
     * node stored as its lastRealNode; in getRouteDataFromServer that is the real point the
     * interpolated points lead up to.
     */
    private fun renderView(index: Int) {
        if (travelList == null) return
        if (index >= travelPointList.size) return
        var pointInfo: PointInfo? = travelPointList[index]
        var status: DeviceStatus? = pointInfo?.getBean()
        if (pointInfo != null && pointInfo.isVirtualPoint()) {
            //中间点取最后一个真实点的
            pointInfo = pointInfo.getLastRealNode()
            status = pointInfo?.getBean()
        }
        if (status != null) {
            dataBinding?.speedAvg?.text = status.getSpeed().toString()
            dataBinding?.seekbar?.progress = index
            var mileage = mapHelper?.calculateTotalMileage(pointInfo)
            // A mileage of Float.MAX_VALUE leaves the previous mileage text in place.
            if (mileage != Float.MAX_VALUE) {
                val mileageStr = UnitUtils.parseUnit2(mileage)
                dataBinding?.totalMileage?.text = mileageStr
            }

            // gpsTime is in seconds, so it is multiplied by 1000 for the formatter; a value of 90
            // becomes 90,000 ms.
            dataBinding?.date?.text = "定位时间:${TimeUtils.millis2String(
                (status.getGpsTime()!! * 1000),
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            )}"
        }
    }

    /**
     * Removes every overlay and info window and returns the index and the drag flag to their start
     * values, so drawBeginMarker and drawLine rebuild everything from the first point.
     */
    private fun reset() {

        baiduMap?.hideInfoWindow()
        mapHelper?.clearStopPointMarker()
        currentPointIndex = 0
        currentIsDrag = false
        tramMarker?.remove()
        beginMarker?.remove()
        endMarker?.remove()
        drawTextureLine?.remove()
        tramMarker = null
        beginMarker = null
        endMarker = null
        drawTextureLine = null
        baiduMap?.clear()
    }

    /**
     * 获取数据
     */
    private fun getRouteDataFromServer(
        startTime: Long,
        endTime: Long,
        locCode: String?,
        imei: String?
    ) {
        // Validation runs before reset, so a rejected range leaves the current track on screen.
        if (isEmpty(imei)) {
            ToastUtils.showShort("设备号不能为空")
            return
        }
        if (endTime <= startTime) {
            ToastUtils.showShort("开始时间不能大于结束时间")
            return
        }
        // Playback state is cleared before the request so the old track does not stay drawn
        // against the new data.
        reset()
        isStart = false
        var url = "/rest/device/track/${imei}/v3"
        // The query carries the range in seconds, the stay threshold and flags, and locCode from
        // the picker as locationType.
        url = "${url}?startTime=${startTime}&endTime=${endTime}&stayThreshold=600&&needStay=1&&mapType=1&locationType=${locCode}"
        url = CommonUtils.getNoCacheURL(url)
        RetrofitUtil.getNetSrvice().getReplayData(url)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : ProgDiagObserver<ReplayBean>(mContext) {
                override fun onSuccess(data: ReplayBean?) {
                    replayBean = data
                    // The history is rebuilt into travelPointList in order: for each item, the
                    // interpolated points from the previous real point are added first, then the
                    // real point itself. For items A and B with interpolated points v1 and v2, the
                    // list is A, v1, v2, B, where v1 links back to A, B links back to v2, and B is
                    // A's next real node.
                    travelList = replayBean?.getHistories()
                    travelPointList.clear()
                    val start = System.currentTimeMillis()
                    if (travelList != null) {
                        var currentRealPoint: PointInfo? = null
                        var pointInfo: PointInfo? = null
                        var lastLatLng: LatLng? = null
                        for (i in travelList!!.indices) {
                            val item = travelList!![i]
                            // Items whose coordinates the view model cannot parse are skipped
                            // entirely and do not become the previous point.
                            val currentPoint =
                                devicesViewModel?.parseLatlng(item.getLat(), item.getLng())
                                    ?: continue//原始点
                            //计算断点添加，已经返回结果不包含最后的起点和终点
                            val currentPointInfo = PointInfo()
                            // currentPointInfo is passed before its fields are set, so the
                            // interpolated points take this upcoming real point as their
                            // lastRealNode.
                            val pair = addTravelPoint(
                                i,
                                lastLatLng,
                                currentPoint,
                                pointInfo,
                                currentPointInfo
                            )
                            val itemSize = pair.first
                            val lastNode = pair.second
                            currentPointInfo.setLat(currentPoint.latitude)
                            currentPointInfo.setLng(currentPoint.longitude)
                            // The real point's number is the count of interpolated points before
                            // it plus one, matching the number those points carry, for example 3
                            // after two interpolated points.
                            currentPointInfo.setNumber(itemSize + 1)
                            currentPointInfo.setVirtualPoint(false)
                            currentPointInfo.setLastNode(lastNode)
                            // lastRealNode skips interpolated points and is the previous real
                            // point; it is null for the first parsed item.
                            currentPointInfo.setLastRealNode(currentRealPoint)
                            currentPointInfo.setStatus(item.getStatus())
                            currentPointInfo.setGpsTime(item.getGpsTime())
                            currentPointInfo.setBean(item)
                            travelPointList.add(currentPointInfo)
                            currentRealPoint?.setNextRealNode(currentPointInfo)
                            currentRealPoint = currentPointInfo
                            pointInfo = currentPointInfo
                            lastLatLng = currentPoint
                        }
                    }
                    val mid = System.currentTimeMillis()
                    // Mileage is computed over the whole expanded list before render, because
                    // renderView reads it through calculateTotalMileage.
                    mapHelper?.calculateMileage(travelPointList)
                    val end = System.currentTimeMillis()
                    // Logs how long building the list and computing mileage took.
                    MLog.e("------------", "${mid - start}    ${end - mid}")
                    // render runs on the UI thread because it touches views and starts playback.
                    mActivity.runOnUiThread {
                        render(replayBean)
                    }


                }

                override fun onFailure(errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)

                }

            })
    }

    /**
     * 划分轨迹点
     * @param index 添加点起始坐标位置
     * @param lastLatLng 上个真实点坐标
     * @param currentPoint 当前真实点坐标
     * @param lastNode 上个节点
     * @param currentRealPoint 当前真实节点
     * @return 添加的轨迹点个数及最后一个节点
     */
    fun addTravelPoint(
        index: Int,
        lastLatLng: LatLng?,
        currentPoint: LatLng,
        lastNode: PointInfo?,
        currentRealPoint: PointInfo?
    ): Pair<Int, PointInfo?> {
        // Gets the points between lastLatLng and currentPoint from the view model and appends each
        // one to travelPointList as a virtual PointInfo chained to the previous node. It returns
        // how many were added together with the last node of the chain, or lastNode unchanged when
        // none were added.
        var itemSize = 0//添加点个数
        var lastNode1 = lastNode
        if (index < Int.MAX_VALUE) {
            val pointList = devicesViewModel!!.calculatePoint(
                lastLatLng,
                currentPoint
            )
            itemSize = pointList.size
            pointList
                .forEach {
                    val currentPointInfo = PointInfo()
                    currentPointInfo.setLat(it.latitude)
                    currentPointInfo.setLng(it.longitude)
                    // Every interpolated point of one gap gets the same number: the gap's point
                    // count plus one.
                    currentPointInfo.setNumber(pointList.size + 1)
                    currentPointInfo.setVirtualPoint(true)
                    currentPointInfo.setLastNode(lastNode1)
                    currentPointInfo.setLastRealNode(currentRealPoint)
                    travelPointList.add(currentPointInfo)
                    lastNode1 = currentPointInfo
                }
        }
        return Pair(itemSize, lastNode1)
    }

    /**
     * 获取停留点详情
     */
    private fun getStayPointAddress(
        lat: Double?,
        lng: Double?,
        status: DeviceStatus?,
        stayMarker: Marker,
        startEndPoint: Boolean,
        startEndPointStr: String
    ) {
        // Looks up a readable address for a clicked marker and opens its info window. On success
        // the address is stored on status as "formatted address(semantic description)", or as the
        // formatted address alone; on failure the window opens without it, and the progress dialog
        // is hidden in both cases.
        showDialog()
        var url = "/rest/location/detail?lat=${lat}&lng=${lng}"
        RetrofitUtil.getNetSrvice().getReplayLocation(url)
            .compose(RxHelper.observableIO2Main(mContext))
            .subscribe(object : BaseObserver<ReplayStayPointAddressBean>() {
                override fun onFailure(errorMsg: String?) {
                    hideDialog()
                    LogUtils.e("获取停留点地址失败:$errorMsg")
                    mapHelper?.showMarkerInfo(
                        stayMarker.position,
                        status,
                        startEndPoint,
                        startEndPointStr
                    )
                }

                override fun onSuccess(data: ReplayStayPointAddressBean?) {
                    hideDialog()
                    // A null body hides the dialog without opening a window.
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getSematic_description())) {
                            status?.setMAddress("${data.getFormatted_address()}(${data.getSematic_description()})")
                        } else {
                            status?.setMAddress(data.getFormatted_address())
                        }
                        mapHelper?.showMarkerInfo(
                            stayMarker.position,
                            status,
                            startEndPoint,
                            startEndPointStr
                        )
                    }
                }
            })
    }

    /**
     * Hides the zoom buttons, shows the scale bar and disables rotation gestures on the map.
     */
    private fun mapSetting(mapView: MapView?) {
        if (mapView == null) return
        mapView.showZoomControls(false)
        mapView.showScaleControl(true)
        val mUiSettings = baiduMap?.uiSettings
        mUiSettings?.isRotateGesturesEnabled = false
    }

    inner class Rotate : BaseInterpolator() {

        override fun getInterpolation(input: Float): Float {
            return -input
        }
    }

    /**
     * Releases the screen-on flag, stops location updates, turns off the my-location layer and
     * destroys the MapView.
     */
    override fun onDestroy() {
        super.onDestroy()
        YFScreenUtils.setScreenOff(this)
        locationUtils?.stopLocation()
        baiduMap?.isMyLocationEnabled = false
        dataBinding?.mapView?.onDestroy()
    }

    /**
     * 捕获设备选择回调数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the device picker opened from switchDevice with code 1001 is handled. The new imei
        // is used the next time a range is confirmed, and the current track stays on screen until
        // then.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            name = data?.getStringExtra("name")
            imei = data?.getStringExtra("imei")
            mData?.name?.set(name)
            showTimeSelectUtils?.setName(name)
        }
    }

    override fun getLayoutId() = R.layout.activity_travel_playback
}
