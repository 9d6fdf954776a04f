/*
 * Runs a demo screen for QKLocationProxy: onCreate builds the proxy and loads a location database
 * from assets, the start and stop buttons begin and end looping location, and onDestroy releases
 * the SDK. Each reported position is posted to mHandler, which writes x and y into the TextView.
 * The hop is needed because the proxy can call the listener from its rotation Timer thread.
 */
package com.garravio.mallcoo.location.qklocation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garravio.mallcoo.R;

public class QKLocationActivity extends Activity {
    /**
     * Message code that mHandler matches to recognise a position update from the proxy listener.
     */
    private static final int MSG_LOCATION_CHANGE = 101;
    
    private QKLocationProxy mQKLocationProxy = null;
    TextView mShowInfo = null;
    private Context mContext = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qklocation_activity);
        
        
        // Set before initQKLocation, which passes mContext into the proxy constructor.
        mContext = this;
        mShowInfo = (TextView)findViewById(R.id.show_info);
        
        Button startBtn = (Button)findViewById(R.id.location_start);
        Button stopBtn = (Button)findViewById(R.id.location_stop);
        startBtn.setOnClickListener(mOnClickListener);
        stopBtn.setOnClickListener(mOnClickListener);
        
        
        // Relative path inside the assets folder; initQKLocation loads it with isAssets true.
        String locateDBStr = "locate_db/location_demo.db";
        this.initQKLocation(locateDBStr);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    
    /**
     * The proxy is built only on the first call, but initLocation and loadLocateDB run on every
     * call. initLocation must come first, because loadLocateDB does nothing until it has set the
     * proxy's init flag.
     */
    void initQKLocation(String dbPath) {
        if (mQKLocationProxy == null) {
            mQKLocationProxy = new QKLocationProxy(mContext, new QKLocationProxy.QKLocationChangedListener() {
                @Override
                public void onLocationChanged(QKLocationProxy.QKShowLocation location) {
                    System.out.println("onLocationChanged = " + location.getX() + "," + location.getY());
                    Message msg = mHandler.obtainMessage(MSG_LOCATION_CHANGE);
                    // The proxy passes its live QKShowLocation object, not a copy, so by the time
                    // mHandler reads it the coordinates may already have moved on.
                    msg.obj = location;
                    msg.sendToTarget();
                }
            });
            
      
        }
        if (mQKLocationProxy != null) {
            // 初始化定位SDK
            mQKLocationProxy.initLocation();
            // 加载定位db文件数据到内存中
            mQKLocationProxy.loadLocateDB(dbPath, true);
        }
    }
    
    
    
    void startLocation() {
        System.out.println("startLocationOnce");
        if (mQKLocationProxy != null) {
            // 2：循环定位
            mQKLocationProxy.startLocaiton(2);
        }
    }
    
    
    void stopLocation() {
        System.out.println("stopLocation");
        if (mQKLocationProxy != null) {
            mQKLocationProxy.stopLocation();
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.location_start) {
                startLocation();
            } else if (v.getId() == R.id.location_stop) {
                stopLocation();
            }
        }
    };
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反初始化定位SDK，重要！！
        if (mQKLocationProxy != null) {
            mQKLocationProxy.deInitLocation();
        }
    }
    
    
    /**
     * Created with no Looper argument while the activity is constructed, so handleMessage runs on
     * the main thread and may update mShowInfo.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_LOCATION_CHANGE:
                QKLocationProxy.QKShowLocation loc = (QKLocationProxy.QKShowLocation)msg.obj;
                mShowInfo.setText("x = " + loc.getX() + ",y = " + loc.getY());
                break;
                
            }
        }
    };
    
}
