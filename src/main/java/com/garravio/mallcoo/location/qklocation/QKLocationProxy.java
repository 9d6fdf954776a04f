/*
 * Wraps the location SDK and smooths the position and heading handed to the listener. Raw fixes go
 * into mDestLocation, while mCurrentShowLocation is what gets reported. A fix on the same map
 * becomes small x/y steps replayed by MyHandler on the main looper, while a first fix or a map
 * change jumps at once. SDK headings are eased 10 degrees per tick by a Timer task, and
 * SmoothPointInfo ticks move the point and turn toward it. initLocation must run before
 * loadLocateDB and startLocaiton, and deInitLocation at the end; notification and rotation share
 * sInstanceSync.
 */
package com.garravio.mallcoo.location.qklocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.qk.location.Location;
import com.qk.location.LocationManagement;
import com.qk.location.QKLoadDataListener;
import com.qk.location.QKLocationListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 封装定位SDK，并对显示的位置和方位角做平滑过渡。
 */
public class QKLocationProxy {

    // 是否为标准地图
    public final boolean Is_Standar = true;
    
    // 临界资源锁
    private static Object sInstanceSync = new Object();
    
    //   定位管理类对象
    private LocationManagement mLocationManagement = null;
    // 定位是否初始化
    private boolean mIsLocationInit = false;
    
    /**
     * Glide speed: processMyLocation divides the distance to a new fix by it to get the glide
     * time, and it is kept equal to the value given to SmoothPointInfo.setSpeedMeter.
     */
    private float speedMeterSecond = 3f;
    

    // 上下文
    private Context mContext;
    /**
     * Bound to the main looper, so MSG_SMOOTH_CHANGE_SHOW_LOCATION steps, and the listener calls
     * they trigger, run on the main thread.
     */
    private Handler mUIHandler;
    // 定位回调
    private QKLocationChangedListener mQKLocationChangedListener = null;
    
    private SmoothPointInfo mSmoothPointInfo = null;
    
    private QKShowLocation mDestLocation;
    private QKShowLocation mCurrentShowLocation;
    /**
     * Time of the last heading set by the SmoothPointInfo callback; onOrientationChanged ignores
     * SDK headings for 1000 ms after it, so they cannot override that turn within the second.
     */
    private long mSmoothChangeAngleTime = 0;
    
    public QKLocationProxy(Context context, QKLocationChangedListener listener) {
        mContext = context;
        mUIHandler = new MyHandler(context.getMainLooper());
        mQKLocationChangedListener = listener;
        mIsLocationInit = false;
        mSmoothPointInfo = new SmoothPointInfo(mContext, new SmoothPointInfo.LineEventListener() {
            @Override
            public void everySecondChanged() {
                PointLonLat lonlat = mSmoothPointInfo.getCurrentPoint();
                if (lonlat != null && !Double.isNaN(lonlat.lon) && !Double.isNaN(lonlat.lat)) {
                    // The heading runs from the old shown position toward the new point, so it has
                    // to be computed before x and y are overwritten; a turn under 5 degrees keeps
                    // the old orientation.
                    int angle = get_wifi_and_show_location_phone_angle(lonlat.lon, lonlat.lat);
                    mCurrentShowLocation.x = lonlat.lon;
                    mCurrentShowLocation.y = lonlat.lat;
                    if (Math.abs(mCurrentShowLocation.orientation - angle) >= 5) {
                        mCurrentShowLocation.orientation = angle;
                    }
                    mSmoothChangeAngleTime = System.currentTimeMillis();
                    notifyLocationChanged();
                }
            }
        });
        mSmoothPointInfo.setSpeedMeter(3f);
        speedMeterSecond = 3f;
    }

  
    /**
     * 初始化定位sdk
     */
    public void initLocation() {
        
        // Fresh objects with isFirstInit true, so the first fix snaps into place rather than
        // gliding from 0,0; processMyLocation needs both to be non-null.
        mDestLocation = new QKShowLocation(true);
        mCurrentShowLocation = new QKShowLocation(true);
       // 获取定位管理实例
       if (mLocationManagement == null) {
           // 初始化定位SDK
           mLocationManagement = LocationManagement.getInstance(mContext);
       }
       //  设置地图步长配置
       mLocationManagement.setMapStepConfigInfoMeter(90, 180, 270, 0, 0.4F);
       //  设置用于过滤回调消息的阈值
       mLocationManagement.setLocationRangeMeter(3.5F);
       //  注册定位回调方法
       mLocationManagement.requestLocationUpdates(mQKLocationListener);
       // loadLocateDB, startLocaiton and stopLocation check this flag and do not touch the SDK
       // until it is set.
       mIsLocationInit = true;
    }
    
    /**
     * 修改定位模式
     */
    public void changeLocaitonConfig(boolean isStandardMap){
        if (isStandardMap) {
            mSmoothPointInfo.setSpeedMeter(3f);
            speedMeterSecond = 3f;
            //  设置地图步长配置
            mLocationManagement.setMapStepConfigInfoMeter(82, 177, 272, 358, 0.4F);
            //  设置用于过滤回调消息的阈值
            mLocationManagement.setLocationRangeMeter(3.5F);
        } else {
            mSmoothPointInfo.setSpeedMeter(1.5f);
            speedMeterSecond = 1.5f;
            //  设置地图步长配置
            mLocationManagement.setMapStepConfigInfoMeter(82, 177, 272, 358, 0.3F);
            //  设置用于过滤回调消息的阈值
            mLocationManagement.setLocationRangeMeter(2.0F);
        }
    }
    
    /**
     * 装载定位db文件
     * @param dbPath  文件名(可能为assets包下的相对路径/外部存储的文件绝对路径)
     * @param isAssets true:从assets包下读取，false：外部文件
     */
    public void loadLocateDB(String dbPath, boolean isAssets) {
        // Silently ignored before initLocation; the load outcome only reaches mQKLoadDataListener,
        // which logs it.
        if (mIsLocationInit) {
            if (isAssets) {
                mLocationManagement.loadLocateDBFromAssets(dbPath, mQKLoadDataListener);
            } else {
                mLocationManagement.loadLocateDBFromExternalFile(dbPath, mQKLoadDataListener);
            }
        }
    }
    
    /**
     * 退出前反初始化定位SDK
     */
    public void deInitLocation() {
        // Reset to first-init so the next fix snaps into place instead of gliding.
        if (mDestLocation != null) {
            mDestLocation.isFirstInit = true;
        }
        if (mCurrentShowLocation != null) {
            mCurrentShowLocation.isFirstInit = true;
        }
        if (mLocationManagement != null) {
            // Dropping the reference makes a later initLocation fetch an instance again through
            // getInstance.
            mLocationManagement.destroy();
            mLocationManagement = null;
        }
        mIsLocationInit = false;
    }
    
    /**
     * 启动定位
     * @param locationMode 可以支持定位一次，也可以支持循环定位
     */
    public void startLocaiton(int locationMode) {
        if (mIsLocationInit) {
            // Only the LOCATION_WIFI_MODE and LOCATION_BLE_MODE bits of locationMode are copied
            // into mode; any other bits are dropped before the SDK sees it.
            int mode = 0;
            // 可以支持定位一次，也可以支持循环定位
            if ((locationMode & LocationManagement.LOCATION_WIFI_MODE) > 0) {
                mode |= LocationManagement.LOCATION_WIFI_MODE;
            }
            if ((locationMode & LocationManagement.LOCATION_BLE_MODE) > 0) {
                mode |= LocationManagement.LOCATION_BLE_MODE;
            }
            mLocationManagement.requestLocationLooper(mode);
        }else{
            Toast.makeText(mContext, "\ufffd\ufffd\u03bbsdk\ufffd\ufffd\u03b4\ufffd\ufffd\u02bc\ufffd\ufffd~", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 关闭定位
     */
    public void stopLocation() {
        if (mIsLocationInit) {
            // Held so a rotation tick or notification cannot run mid-reset; queued glide steps are
            // removed and both locations are replaced, so after a restart the first fix jumps
            // straight to its position.
            synchronized (sInstanceSync) {
                mUIHandler.removeMessages(MSG_SMOOTH_CHANGE_SHOW_LOCATION);
                mLocationManagement.stopLocation();
                mDestLocation = new QKShowLocation(true);
                mCurrentShowLocation = new QKShowLocation(true);
            }
        } else {
            Toast.makeText(mContext, "\ufffd\ufffd\u03bbsdk\ufffd\ufffd\u03b4\ufffd\ufffd\u02bc\ufffd\ufffd~", Toast.LENGTH_SHORT).show();
        }
    }
	
    private static final int MSG_SMOOTH_CHANGE_SHOW_LOCATION = 8001;
    /**
     * Reached from processMyLocation, the main-thread glide steps, SmoothPointInfo ticks and the
     * rotation Timer thread. The lock keeps a rotation tick from changing orientation while the
     * listener reads the object, and the listener receives mCurrentShowLocation itself, not a
     * copy.
     */
    private void notifyLocationChanged() {
        synchronized(sInstanceSync) {
            // 地图ID仍为初始值时不回调
            if (mCurrentShowLocation.getMapFloor() != null
                    && mCurrentShowLocation.getMapFloor().equals("ffff")) {
                // ffff is the MapID that both QKShowLocation constructors assign, so nothing is
                // reported until a fix has set a real map.
                return;
            }

            // 回调state到外部
            if (mQKLocationChangedListener != null) {
                mQKLocationChangedListener.onLocationChanged(mCurrentShowLocation);
            }
        }
    }
    
    /**
     * 装载定位数据的回调
     */
    private QKLoadDataListener mQKLoadDataListener = new QKLoadDataListener() {
        @Override
        public void onDataLoadCallback(int state) {
            // Any state other than 1 counts as failure; the result is only logged, and no other
            // code checks it.
            if (state == 1) {
                Log.i("QK", "locate data load success");
            } else {
                Log.e("QK", "locate data load failed");
            }
        }
    };

    
    
    /**
     * 定位消息通知
     */
    private QKLocationListener mQKLocationListener = new QKLocationListener() {

        @Override
        public void onOrientationChanged(int angle) {
            long nowTime = System.currentTimeMillis();
            // Drops SDK headings within a second of the last SmoothPointInfo turn. For example,
            // with a tick at t, an SDK angle at t+600 ms is ignored and one at t+1000 ms is
            // applied.
            if (nowTime - mSmoothChangeAngleTime >= 1000) {
                // Under the lock the timer task takes, so a rotation that ends meanwhile can't
                // clear the new timer.
                synchronized (sInstanceSync) {
                    processSDKAngleChanged(angle);
                }
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            processMyLocation(location);
        }

        @Override
        public void onBackCodeNoticed(int errorCode) {
        }

        @Override
        public void onBLELocationPrint(Location location) {
        }
    };
    
    /**
     * mDestLocation always takes the raw fix. The first fix after init or stop sets the shown
     * position directly, with the SDK orientation shifted by 90 degrees, and reports it at once.
     */
    private void processMyLocation(Location location) {
        mDestLocation.MapID = location.getMapId();
        mDestLocation.x = location.getX();
        mDestLocation.y = location.getY();
        if (mDestLocation.isFirstInit) {
            mDestLocation.isFirstInit = false;
            mCurrentShowLocation.MapID = location.getMapId();
            mCurrentShowLocation.x = location.getX();
            mCurrentShowLocation.y = location.getY();
            mCurrentShowLocation.orientation = (location.getOrientation() + 90) % 360;
            mCurrentShowLocation.remainTimes = 0;
            notifyLocationChanged();
        } else {
            // On the same map the point glides; on a map change the shown point jumps, pending
            // steps are dropped and the listener is told immediately.
            if (mCurrentShowLocation.MapID.equals(location.getMapId())) {
               double distanceTmp = PointLonLat.getDistance(mCurrentShowLocation.x, mCurrentShowLocation.y, mDestLocation.x, mDestLocation.y);
               double disX = mDestLocation.x - mCurrentShowLocation.x;
               double disY = mDestLocation.y - mCurrentShowLocation.y;
               // Glide time in seconds, capped at 3 and split into 100 ms steps. A gap of 6 at
               // speed 3 gives 2 s, so dx and dy are a twentieth of the gap and remainTimes is 20.
               // A gap of 0 gives NaN deltas but remainTimes 0, so no step is applied. A new fix
               // mid-glide restarts from wherever the shown point is now.
               double timeTmp = distanceTmp / speedMeterSecond;
               if (timeTmp > 3) {
                   timeTmp = 3;
               }
               mCurrentShowLocation.dx = disX / (10 * timeTmp);
               mCurrentShowLocation.dy = disY / (10 * timeTmp);
               mCurrentShowLocation.remainTimes = (int)((1000 * timeTmp) / 100);
               // The hasMessages check keeps a single step chain queued, and the first step runs
               // immediately.
               if (!mUIHandler.hasMessages(MSG_SMOOTH_CHANGE_SHOW_LOCATION)) {
                   mUIHandler.sendEmptyMessage(MSG_SMOOTH_CHANGE_SHOW_LOCATION);
               }
            } else {
                mCurrentShowLocation.MapID = location.getMapId();
                mCurrentShowLocation.x = location.getX();
                mCurrentShowLocation.y = location.getY();
                mCurrentShowLocation.remainTimes = 0;
                mUIHandler.removeMessages(MSG_SMOOTH_CHANGE_SHOW_LOCATION);
                notifyLocationChanged();
            }
        }
    }
    
    /**
     * Applies one step, queues the next one 150 ms later and reports the new position. When
     * remainTimes is already 0 it does nothing, which ends the chain.
     */
    private void calcNextShowLocation() {
        int mask = 0;
        if (mCurrentShowLocation.remainTimes > 0) {
            mCurrentShowLocation.x += mCurrentShowLocation.dx;
            mCurrentShowLocation.y += mCurrentShowLocation.dy;
            mCurrentShowLocation.remainTimes -= 1;
            if (mask == 2) {
                mUIHandler.removeMessages(MSG_SMOOTH_CHANGE_SHOW_LOCATION);
            } else {
                if (!mUIHandler.hasMessages(MSG_SMOOTH_CHANGE_SHOW_LOCATION)) {
                    mUIHandler.sendEmptyMessageDelayed(MSG_SMOOTH_CHANGE_SHOW_LOCATION, 150);
                }
            }
            notifyLocationChanged();
        }
    }
    
    /**
     * Converts the direction from the shown point to (x, y) into degrees, mirrored and shifted by
     * 90. A point due +x gives atan2 0, then 360, then 450 wrapped to 90; due +y gives 90, then
     * 270, then 0; due -y gives -90, then 90, then 180. The int cast truncates fractional degrees.
     */
    private int get_wifi_and_show_location_phone_angle(double x, double y) {
        double x_tmp = x - mCurrentShowLocation.x;
        double y_tmp = y - mCurrentShowLocation.y;
        int angle = (int) (Math.atan2(y_tmp, x_tmp) * 180.00 / Math.PI);
        if (angle < 0) {
            angle = Math.abs(angle);
        } else {
            angle = 360 - angle;
        }
        int angle_tmp = angle + 90;
        if (angle_tmp >= 360) {
            angle_tmp -= 360;
        }
        return angle_tmp;
    }
    
    private Timer mTimer = null;
    private boolean mNeedPlus = true;
    private int mDestAngle = 0;
    /**
     * Targets the SDK angle shifted by 90 degrees and turns the shorter way round. From 350 to a
     * target of 20, the gap of 330 is over 180, so it counts up 350, 0, 10, then snaps to 20. Any
     * running timer is cancelled first, so only one rotation runs at a time.
     */
    private void processSDKAngleChanged(int angle) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mDestAngle = (angle + 90) % 360;
        if (mDestAngle > mCurrentShowLocation.orientation) {
            int disAngle = mDestAngle - mCurrentShowLocation.orientation;
            if (disAngle < 180) {
                // need plus
                mNeedPlus = true;
            } else {
                // need subtract
                mNeedPlus = false;
            }
        } else {
            int disAngle = mCurrentShowLocation.orientation - mDestAngle;
            if (disAngle < 180) {
                // need subtract
                mNeedPlus = false;
            } else {
                // need plus
                mNeedPlus = true;
            }
        }
        startAngleTimer();
    }
    
    private void startAngleTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        MyTimerTask task = new MyTimerTask();
        // First tick after 50 ms, then every 100 ms, each turning 10 degrees until the heading is
        // within 15 of mDestAngle.
        mTimer.schedule(task, 50, 100);
    }
    
    /**
     * This runs on the Timer thread, not the main thread, under sInstanceSync like
     * processSDKAngleChanged's caller. A task whose timer was replaced meanwhile does nothing.
     */
    private class MyTimerTask extends TimerTask {
        /**
         * Captured at construction, just after startAngleTimer set mTimer; once
         * processSDKAngleChanged or the snap step replaces or clears mTimer, this task no longer
         * matches.
         */
        private final Timer timer = mTimer;
        public MyTimerTask() {
        }
        @Override
        public void run() {
            synchronized (sInstanceSync) {
                if (timer != mTimer) {
                    return;
                }
                if (mNeedPlus) {
                    mCurrentShowLocation.orientation = (mCurrentShowLocation.orientation + 10) % 360;
                    // 误差允许值在15度以内
                    if (Math.abs(mCurrentShowLocation.orientation - mDestAngle) < 15) {
                        // Within 15 degrees the orientation snaps to the target, and the timer is
                        // cancelled and cleared, so a late run of this task returns early.
                        mCurrentShowLocation.orientation = mDestAngle;
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                    }
                } else {
                    // Adding 360 before the modulo keeps the result non-negative, so 5 - 10
                    // becomes 355 rather than -5.
                    mCurrentShowLocation.orientation = (mCurrentShowLocation.orientation - 10 + 360) % 360;
                    // 误差允许值在15度以内
                    if (Math.abs(mCurrentShowLocation.orientation - mDestAngle) < 15) {
                        mCurrentShowLocation.orientation = mDestAngle;
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                    }
                }
                notifyLocationChanged();
            }
        }
    }
    
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SMOOTH_CHANGE_SHOW_LOCATION:
                calcNextShowLocation();
                break;
            }
        }
    }
    
    /**
     * Mutable position shared with listeners, whose private fields the outer proxy writes
     * directly. dx and dy are per-step deltas and remainTimes counts the steps left in a glide;
     * the no-argument constructor leaves isFirstInit false.
     */
    public class QKShowLocation {
        private int remainTimes = 0;
        private String MapID;
        private double x, y;
        private int orientation;
        private boolean isFirstInit;
        private double dx, dy;
        
        QKShowLocation() {
            MapID = "ffff";
            x = 0;
            y = 0;
            orientation = 0;
        }
        QKShowLocation(boolean isFirstInit_) {
            isFirstInit = isFirstInit_;
            MapID = "ffff";
            x = 0;
            y = 0;
            orientation = 0;
        }
        public String getMapFloor() {
            return MapID;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public int getOrientation() {
            return orientation;
        }

        @Override
        public String toString() {
            return "QKShowLocation [MapID=" + MapID + ", x=" + x + ", y=" + y + ", orientation=" + orientation
                   + ", isFirstInit=" + isFirstInit + ", dx=" + dx + ", dy=" + dy + ", remainTimes=" + remainTimes + "]";
        }
    }
    
    /**
     * 定位回调抛出接口
     *
     */
    public interface QKIndoorPositionListener {
        public void entryPositionRange(String info);
    }
    
    /**
     * Called on whichever thread triggered notifyLocationChanged, including the rotation Timer
     * thread.
     */
    public interface QKLocationChangedListener {
        public void onLocationChanged(QKShowLocation qKShowLocation);
    }
}
