/*
 * Shows a live map on which several users share their positions and chat over one WebSocket
 * connection. A location client reports the device position about every 8 seconds. Each fix
 * updates the own-location layer and is posted on the EventBus as a what=1 event, which
 * onMessageEvent turns into a msgType 1 JSON message and hands to sendMsg. Frames from the server
 * are reposted as what=2 events so they are handled on the main thread: msgType 1 moves, adds or
 * removes a user's marker through showLocationMarks and drawLocation, and msgType 2 is appended to
 * the chat list. The orientation sensor turns the own-location arrow, and onDestroy stops the
 * location client, the map and the socket.
 */
package com.norretro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.CompanyDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soldano.taco.mvvm.Route;
import com.norretro.bean.MessageEvent;
import com.norretro.bean.PayLoad;
import com.norretro.bean.ShareLocation;
import com.norretro.utils.DevLog;
import com.norretro.utils.ImageLoaderUtils;
import com.norretro.utils.JSONUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class ShareLocationActivity extends Activity implements SensorEventListener, AdapterView.OnItemClickListener {
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.sharelocation_iv_icon)
    CircleImageView iv_icon;
    @BindView(R.id.sharelocation_iv_mylocation)
    ImageView iv_mylocation;
    @BindView(R.id.sharelocation_iv_send)
    ImageView iv_send;
    @BindView(R.id.sharelocation_iv_close)
    ImageView iv_close;
    @BindView(R.id.sharelocation_iv_right)
    ImageView iv_right;
    @BindView(R.id.sharelocation_iv_exit)
    ImageView iv_exit;
    @BindView(R.id.rel_show)
    RelativeLayout rel_show;
    @BindView(R.id.sharelocation_iv_count)
    TextView tv_count;
    @BindView(R.id.sharelocation_et_send)
    EditText et_send;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.shareloction_linear)
    LinearLayout linear_msg;
    /**
     * Created and started in getLocation and stopped in onDestroy.
     */
    private LocationClient locationClient;
    /**
     * Built once by initWebSocket, whose null check stops a second call from connecting again;
     * closed and set to null in onDestroy.
     */
    private WebSocketClient webSocketClient;
    private String address = "ws://chat.example:8793/webSocketServer";

    private URI uri = null;
    /**
     * Set to true as soon as connect() has been called, before the handshake finishes, so sendMsg
     * also checks isOpen() before writing.
     */
    private boolean isConnected;
    BitmapDescriptor mCurrentMarker;
    private BaiduMap mBaiduMap;
    private MyLocationData locData;

    LatLng[] llGps = null;
    LatLng[] llTxt = null;
    private Marker[] makers;
    /**
     * One entry per sharing user. Index i here must match index i in overlays, because
     * drawLocation reaches a user's marker through that shared position.
     */
    private List<ShareLocation> datas = new ArrayList<>();
    /**
     * Markers kept in the same order as datas; drawLocation puts a null placeholder here while an
     * avatar is still downloading.
     */
    private List<Overlay> overlays = new ArrayList<>();
    /**
     * Beans whose avatar download is running, so a redraw before it finishes does not start a
     * second download; an entry leaves on completion, failure or cancel.
     */
    private List<ShareLocation> loading = new ArrayList<>();
    private Overlay overlay;
    private Marker mMarkerA;
    /**
     * Only the first location fix recenters the map; later fixes only move the own-location dot.
     */
    private boolean isFirst = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Compass heading in degrees from onSensorChanged, drawn as the direction of the own-location
     * arrow.
     */
    private int mCurrentDirection = 0;
    /**
     * Last raw orientation reading, compared with each new one to skip small changes.
     */
    private Double lastX = 0.0;
    /**
     * Latest fix from the location listener; outgoing chat messages and the recenter button use
     * it, and it stays 0.0 until the first fix arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private SensorManager mSensorManager;
    Bitmap defaultBitmap = null;
    /**
     * Whether the chat list is shown; the close button flips it.
     */
    private boolean isOpen = true;
    private MsgAdapter adapter = null;
    /**
     * Chat entries in arrival order, shared with the adapter and with onItemClick.
     */
    private List<ShareLocation> chartDatas = new ArrayList<>();
    private String consid = null;
    /**
     * Cleared in onDestroy so send threads that have not run yet drop their message.
     */
    private boolean active = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharelocation_layout);
        ButterKnife.bind(this);
        // Registration comes before the socket and the location client start, because both deliver
        // their data only as EventBus events handled by onMessageEvent.
        EventBus.getDefault().register(this);
        initWebSocket();
        initMapView();
        // Used by drawLocation as the marker image for users whose payload has no icon URL.
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        mapView.showScaleControl(false);//隐藏比例尺
        mapView.showZoomControls(false);//隐藏缩放控件
    }

    /**
     * Sets up the chat list and its send action, configures the map, starts location updates,
     * handles marker taps and loads the user's own avatar.
     */
    private void initMapView() {
        adapter = new MsgAdapter(this);
        adapter.setList(chartDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        et_send.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action works as send. It builds the same msgType 2 chat
                // message as the send button in onClick, stamped with the last known position.
                // Returning true consumes the action even when the text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWords = et_send.getEditableText().toString();
                    if (!TextUtils.isEmpty(keyWords)) {
                        DevLog.e("发出去没有" + keyWords);
                        ShareLocation bean = new ShareLocation();
                        bean.setUserid(UserCenter.getInstance().getUser().getUserId());
                        bean.setLat(mCurrentLat + "");
                        bean.setLng(mCurrentLon + "");
                        bean.setClose(0);
                        PayLoad payLoad = new PayLoad();
                        payLoad.setIcon(UserCenter.getInstance().getUser().getUserIcon());
                        payLoad.setMsg(keyWords);
                        payLoad.setHwUsername(UserCenter.getInstance().getUser().getHwUsername());
                        payLoad.setCompanyId(UserCenter.getInstance().getUser().getCompanyId());
                        payLoad.setCompanyName(UserCenter.getInstance().getUser().getEliteCompanyName());
                        // A user without a nickname is sent with the fixed anonymous label.
                        String nickname = UserCenter.getInstance().getUser().getNickName();
                        if (nickname != null) {
                            nickname = UserCenter.getInstance().getUser().getNickName();
                        } else {
                            nickname = "匿名用户";
                        }
                        payLoad.setName(nickname);
                        bean.setPayload(payLoad);
                        // msgType 2 marks a chat message, which receivers append to the chat list
                        // without touching any marker.
                        bean.setMsgType(2);
                        bean.setXin(false);
                        String json = JSONUtil.getInstance().getString(bean);
                        sendMsg(json);
                        et_send.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        //服务变量
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        rel_show.setAlpha(0.5f);
        // NORMAL mode keeps the map still while the dot moves; the true argument shows the
        // direction arrow and the null argument keeps the SDK's default marker.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;//设置地图模式
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, null)); // 设置自定义
        //地图定位

        mBaiduMap.setMyLocationEnabled(true);
        // Zoom 18 matches the level used by every recenter action in this class.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));//设置地图缩放级别为18
        //定位当前位置
        getLocation();

        //Marker的点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (TextUtils.isEmpty(marker.getTitle())) {
                }
                if (marker != null) {
                    String title = marker.getTitle();
                    // The title holds the JSON of the ShareLocation that drawLocation sets after
                    // an avatar download. Markers drawn with the default bitmap are given no title
                    // here, so a tap on them opens nothing.
                    if (title != null) {
                        ShareLocation bean = (ShareLocation) JSONUtil.getInstance().getObject(title, ShareLocation.class);
                        if (bean != null) {
                            Intent intent = new Intent(ShareLocationActivity.this, CompanyDetailActivity.class);
                            // The company id is parsed as an int, so it must be a numeric string;
                            // any other value throws NumberFormatException in this listener.
                            intent.putExtra("company_id", Integer.parseInt(bean.getPayload().getCompanyId()));
                            intent.putExtra("company_name", bean.getPayload().getCompanyName());
                            intent.putExtra("userid", bean.getUserid());
                            DevLog.e("userid222222:" + bean.getPayload().getCompanyId());
                            Route.route().nextControllerWithIntent(ShareLocationActivity.this, CompanyDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        }
                    }
                }
                // Returning true tells the map the tap was handled.
                return true;
            }
        });
        // The user's own avatar in the top bar, shown with the shared loader options.
        ImageLoader.getInstance().displayImage(UserCenter.getInstance().getUser().getUserIcon(), iv_icon, ImageLoaderUtils.getInstance().initOptions());
    }

    /**
     * Handles the exit, chat toggle, recenter and send buttons, switching on the view id.
     */
    @OnClick({R.id.sharelocation_iv_exit, R.id.sharelocation_iv_close, R.id.sharelocation_iv_mylocation, R.id.sharelocation_iv_send, 2131626023, 2131626021})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sharelocation_iv_exit:
                finish();
                break;
            case R.id.sharelocation_iv_close:
                // Hides or shows the chat list and swaps the toggle icon to match the new state.
                if (isOpen) {
                    isOpen = false;
                    iv_close.setImageResource(R.drawable.sharelocation_icon_tanchu);
                    listView.setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    iv_close.setImageResource(R.drawable.sharelocation_icon_charthidden);
                    listView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sharelocation_iv_mylocation:
                // Recenters on the last fix at zoom 18; before any fix arrives this is latitude 0,
                // longitude 0.
                LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap
                        .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                                .build()));
                break;
            // Same chat message as the keyboard send action in initMapView.
            case R.id.sharelocation_iv_send:
                String keyWords = et_send.getEditableText().toString();
                if (!TextUtils.isEmpty(keyWords)) {
                    DevLog.e("发出去没有" + keyWords);
                    ShareLocation bean = new ShareLocation();
                    bean.setUserid(UserCenter.getInstance().getUser().getUserId());
                    bean.setLat(mCurrentLat + "");
                    bean.setLng(mCurrentLon + "");
                    bean.setClose(0);
                    PayLoad payLoad = new PayLoad();
                    payLoad.setIcon(UserCenter.getInstance().getUser().getUserIcon());
                    payLoad.setHwUsername(UserCenter.getInstance().getUser().getHwUsername());
                    payLoad.setMsg(keyWords);
                    payLoad.setCompanyId(UserCenter.getInstance().getUser().getCompanyId());
                    payLoad.setCompanyName(UserCenter.getInstance().getUser().getEliteCompanyName());
                    String nickname = UserCenter.getInstance().getUser().getNickName();
                    if (nickname != null) {
                        nickname = UserCenter.getInstance().getUser().getNickName();
                    } else {
                        nickname = "匿名用户";
                    }
                    payLoad.setName(nickname);
                    bean.setPayload(payLoad);
                    bean.setMsgType(2);
                    bean.setXin(false);
                    String json = JSONUtil.getInstance().getString(bean);
                    sendMsg(json);
                    et_send.setText("");
                }
                break;
        }
    }

    /**
     * Creates and connects the socket client once.
     */
    private void initWebSocket() {
        try {
            uri = new URI(address);
            if (webSocketClient == null) {
                // The callbacks run on the socket library's own thread, so onMessage only forwards
                // the raw text as a what=2 event, and all parsing and UI work happens in
                // onMessageEvent on the main thread.
                webSocketClient = new WebSocketClient(uri) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        DevLog.e("打开了WebSocket");
                    }

                    @Override
                    public void onMessage(String message) {
                        DevLog.e("输出服务端返回的消息:" + message);
                        MessageEvent event = new MessageEvent();
                        event.setWhat(2);
                        event.setMessage(message);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        DevLog.e("WebSocket关闭信息:" + code + "|" + reason);
                    }

                    @Override
                    public void onError(Exception ex) {
                        DevLog.e("WebSocket输出日志:" + ex.getMessage());
                    }
                };
                // connect() returns at once and the handshake finishes in the background, which is
                // why onOpen only logs.
                webSocketClient.connect();
                isConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message is written on a fresh thread so the network call stays off the main thread. The
     * message is dropped without a retry or a queue if the activity has been destroyed, the client
     * is null, the connect call never ran or the socket is not open at that moment.
     */
    private void sendMsg(final String msg) {
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (active) {
                        if (webSocketClient != null) {
                            if (isConnected) {
                                if (webSocketClient.isOpen()) {
                                    webSocketClient.send(msg);
                                }
                            }
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for events from the location listener (what=1) and from the socket
     * (what=2); any what value other than 1, 2 or 3 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            // A fresh fix becomes a msgType 1 message with close 0. In drawLocation, receivers
            // treat close 0 as a move and close 1 as the sender leaving.
            case 1://位置数据
                double lat = (Double) event.getObj();
                double lon = (Double) event.getObj1();
                ShareLocation bean = new ShareLocation();
                bean.setUserid(UserCenter.getInstance().getUser().getUserId());
                bean.setLat(lat + "");
                bean.setLng(lon + "");
                bean.setClose(0);
                bean.setMsgType(1);
                PayLoad payLoad = new PayLoad();
                payLoad.setIcon(UserCenter.getInstance().getUser().getUserIcon());
                payLoad.setHwUsername(UserCenter.getInstance().getUser().getHwUsername());
                payLoad.setCompanyId(UserCenter.getInstance().getUser().getCompanyId());
                payLoad.setCompanyName(UserCenter.getInstance().getUser().getEliteCompanyName());


                String nickname = UserCenter.getInstance().getUser().getNickName();
                if (nickname != null) {
                    nickname = UserCenter.getInstance().getUser().getNickName();
                } else {
                    nickname = "匿名用户";
                }
                payLoad.setName(nickname);
                bean.setPayload(payLoad);
                bean.setXin(false);
                String json = JSONUtil.getInstance().getString(bean);
                sendMsg(json);

                break;
            case 2://接收服务端返回的数据
                String msg = event.getMessage();
                // Frames are parsed into the same ShareLocation shape that this class sends.
                ShareLocation shareBea = (ShareLocation) JSONUtil.getInstance().getObject(msg, ShareLocation.class);
                if (shareBea.getMsgType() == 1) { //判断是否为位置数据
                    // A position message with the Xin flag set is also added to the chat list, and
                    // the marker is still updated below.
                    if (shareBea.isXin()) {
                        DevLog.e("进入了isNews");
                        chartDatas.add(shareBea);
                        adapter.setList(chartDatas);
                        adapter.notifyDataSetChanged();
                        // Scrolls the list to the newest entry.
                        listView.setSelection(chartDatas.size());
                    }
                    showLocationMarks(shareBea);
                } else if (shareBea.getMsgType() == 2) { //判断是否为聊天数据
                    chartDatas.add(shareBea);
                    adapter.setList(chartDatas);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(chartDatas.size());
                }
                break;
            // Only logged; no state changes.
            case 3:
                DevLog.e("注册消息监听函数");
                break;
        }
    }

    /**
     * Merges one incoming position into datas by user id, updates the head count and then redraws
     * every user.
     */
    private void showLocationMarks(ShareLocation bean) {
        boolean isBH = false;
        if (datas != null) {
            if (datas.size() > 0) {
                for (int j = 0; j < datas.size(); j++) {
                    // Marks isBH when an entry with the same user id is already present, so each
                    // user is added at most once.
                    if (datas.get(j).getUserid() == bean.getUserid()) {
                        isBH = true;
                    }
                }
                if (!isBH) {
                    datas.add(bean);
                }
                for (int i = 0; i < datas.size(); i++) {
                    ShareLocation data = datas.get(i);
                    // Copies the close flag and coordinates into the existing entry. That entry
                    // keeps its cached bitmap, so drawLocation moves or removes the marker it
                    // already has instead of adding a new one.
                    if (data.getUserid() == bean.getUserid()) { //userid相同则更新该用户的数据
                        datas.get(i).setClose(bean.getClose());
                        datas.get(i).setLat(bean.getLat());
                        datas.get(i).setLng(bean.getLng());
                    }
                }

            } else {
                // The first position received starts the list.
                datas.add(bean);
            }
            tv_count.setText(datas.size() + "人在共享位置");
            DevLog.e("集合数据:" + datas.size());
            // Goes from the last index down because drawLocation may remove entry i when close is
            // 1. With three users where index 1 leaves, index 2 shifts to 1, but it has already
            // been drawn, so no one is skipped.
            for (int i = datas.size() - 1; i >= 0; i--) {
                drawLocation(datas.get(i), i);
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void getLocation() {

        // Sets up and starts periodic location updates whose fixes feed both the map and the
        // outgoing messages.
        locationClient = new LocationClient(this);
        //配置定位信息
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);//可选，设置是否使用gps
        // 8000 ms between requests, so a position message goes out about every 8 seconds while the
        // client runs.
        option.setScanSpan(8000);//可选，设置发起定位请求的间隔，int类型，单位ms
        // bd09ll coordinates match the map's own coordinate system, so fixes can go to the map
        // without conversion.
        option.setCoorType("bd09ll");
        //设置优先级
        option.setPriority(LocationClientOption.NetWorkFirst);
        //设置名称
        option.setProdName("com.belrevio.jindouyun");
        option.setIsNeedAddress(true); //可选，是否需要地址信息，默认为不需要
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                // A null fix is ignored and nothing is sent.
                if (location != null) {

                    //纬度
                    mCurrentLat = location.getLatitude();
                    //经度
                    mCurrentLon = location.getLongitude();

                    mCurrentAccracy = location.getRadius();

                    // Combines the new fix with the latest compass heading so the arrow keeps its
                    // direction.
                    locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息
                            .direction(mCurrentDirection)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    if (isFirst) {
                        isFirst = false;
                        LatLng ll = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(18.0f);
                        mBaiduMap
                                .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                                        .build()));
                    }
                    // Posted rather than sent here so the message is built in onMessageEvent on
                    // the main thread.
                    MessageEvent event = new MessageEvent();
                    event.setWhat(1);
                    event.setObj(location.getLatitude());
                    event.setObj1(location.getLongitude());
                    EventBus.getDefault().post(event);

                }
            }
        });
        locationClient.start();
    }

    // 画点

    private void drawLocation(final ShareLocation bean, final int position) {

        if (bean.getBitmap() == null) {
            if (bean.getPayload() != null && bean.getPayload().getIcon() != null) {
                // A download for this bean is already running; its callback will add the marker.
                if (loading.contains(bean)) {
                    return;
                }
                loading.add(bean);
                // Reserves a slot at the new user's index so the overlays.set call in the callback
                // has a place, and later indexes stay aligned with datas while the download runs.
                if (position == overlays.size()) {
                    overlays.add(null);
                }

                ImageLoader.getInstance().loadImage(bean.getPayload().getIcon(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        loading.remove(bean);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            DevLog.e("加载图片成功过");
                        } else {
                            DevLog.e("加载图片失败");
                        }
                        loading.remove(bean);
                        // Scales the avatar to a 40 dp square; at a density of 3.0 that is 120 px
                        // each way.
                        Bitmap newBitmap = zoomImg(bitmap, dip2px(ShareLocationActivity.this, 40), dip2px(ShareLocationActivity.this, 40));
                        bean.setBitmap(newBitmap);
                        CircleImageView imageView = (CircleImageView) LayoutInflater.from(ShareLocationActivity.this).inflate(R.layout.sharecircle_layout, null);
                        imageView.setImageAlpha(0);
                        imageView.setImageBitmap(newBitmap);
                        // Renders the inflated circular view into the bitmap the marker uses as
                        // its icon.
                        BitmapDescriptor bitMark = BitmapDescriptorFactory.fromView(imageView);
                        LatLng ll = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                        DevLog.e("测试第二个坐标点的坐标数据:" + bean.getLat() + "|" + bean.getLng());
                        MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitMark)
                                .zIndex(9).draggable(true);
                        overlay = mBaiduMap.addOverlay(ooA);
                        ((Marker) overlay).setTitle(JSONUtil.getInstance().getString(bean));
                        // Looks the index up again when the download finishes, because datas may
                        // have changed since the download began.
                        overlays.set(datas.indexOf(bean), overlay);
                        DevLog.e("你总是再添加坐标");
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        loading.remove(bean);
                    }
                });
            } else {
                // No icon URL, so the default launcher image is scaled and used without a
                // download, and the marker is appended to overlays.
                Bitmap newBitmap = zoomImg(defaultBitmap, dip2px(ShareLocationActivity.this, 40), dip2px(ShareLocationActivity.this, 40));
                datas.get(position).setBitmap(newBitmap);
                CircleImageView imageView = (CircleImageView) LayoutInflater.from(ShareLocationActivity.this).inflate(R.layout.sharecircle_layout, null);
                imageView.setImageAlpha(0);
                imageView.setImageBitmap(newBitmap);
                BitmapDescriptor bitMark = BitmapDescriptorFactory.fromView(imageView);
                LatLng ll = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                DevLog.e("测试第二个坐标点的坐标数据:" + bean.getLat() + "|" + bean.getLng());
                MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitMark)
                        .zIndex(9).draggable(true);
                overlay = mBaiduMap.addOverlay(ooA);
                overlays.add(overlay);
            }
        } else {
            // close 0 moves the existing marker to the new coordinates. close 1 removes the user
            // from datas and the marker from both the map and overlays at the same index, so the
            // two lists stay aligned, then updates the head count.
            if (bean.getClose() == 0) {
                LatLng ll = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                ((Marker) overlays.get(position)).setPosition(ll);
            } else if (bean.getClose() == 1) {
                DevLog.e("移除一个坐标");
                datas.remove(datas.get(position));
                ((Marker) overlays.get(position)).remove();
                overlays.remove(position);
                tv_count.setText(datas.size() + "人在共享位置");
            }
        }
    }

    public Bitmap getbitmap(Bitmap bitmap) {
        // 得到图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //获取屏幕宽高
        float sw = getWindowManager().getDefaultDisplay().getWidth();
        float sh = getWindowManager().getDefaultDisplay().getHeight();
        //计算缩放比例
        float scaleWidth = sw / 2 / width;
        float scaleHeight = sw / 2 / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, 200, 200, matrix,
                true);
        return newbm;
    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
        mMarkerA = null;
    }

    /**
     * Stretches the bitmap to exactly newWidth by newHeight, scaling each axis on its own without
     * keeping the aspect ratio; a 120x80 image scaled to 120x120 uses factors 1.0 and 1.5.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 40 dp at density 2.75 gives
        // 110.5, which becomes 110.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        // Cleared first so send threads already started skip their write once the socket is
        // closing.
        active = false;
        EventBus.getDefault().unregister(this);
        if (null != locationClient) {
            locationClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        // The orientation sensor is registered here and released in onStop, so the arrow only
        // updates while the screen is in use.
        mSensorManager.registerListener(
                this,
                mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values[DATA_X] is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Changes of 1 degree or less are ignored. lastX is updated on every reading, so the
        // comparison is always with the previous reading, not with the last heading drawn.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tapped chat entry recenters the map on the position stamped on that message, sets the
        // click flag only on that entry and refreshes the adapter so it can redraw the highlight.
        ShareLocation shareLocation = chartDatas.get(position);
        if (shareLocation != null) {
            LatLng ll = new LatLng(Double.parseDouble(shareLocation.getLat()), Double.parseDouble(shareLocation.getLng()));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap
                    .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                            .build()));
        }
        if (chartDatas != null) {
            for (int j = 0; j < chartDatas.size(); j++) {
                if (j == position) {
                    chartDatas.get(j).setClick(true);
                } else {
                    chartDatas.get(j).setClick(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
