/*
 * Shows two device lists: devices found by the app-wide scan, and devices bound to the current
 * default activity as stored in the database. onCreate registers with EventBus and loads the bound
 * list, onResume starts a scan, and onDestroy stops it and unregisters. Scan events rebuild the
 * scan list from the key set of MyApplication's bleDeviceHashMap, while connection events reload
 * the bound list from the database. Swiping a bound row and pressing delete disconnects that
 * device, deletes its row, drops it from the list and restarts the scan.
 */
package com.fenvara.ald;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.adapter.BleListAdapter;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;
import com.fenvara.blelib.activity.BleLibPermissionBtActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleActivity extends BleLibPermissionBtActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SwipeRecyclerView bindRecycler;
    private ImageButton ibScan;
    private ImageButton ibBack;
    /**
     * This list is the adapter's backing list, so it is only changed in place with clear and add;
     * assigning a new list would leave bleAdapter showing the old one.
     */
    private List<BleListItem> bleList=new ArrayList<>();
    /**
     * Reassigned once in onCreate before initView builds its adapter; after that it is only
     * changed in place.
     */
    private List<BleListItem> bleBindList=new ArrayList<>();
    private BleListAdapter bleAdapter;
    private BleListAdapter bleBindAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so scanning restarts each
        // time the activity comes to the front.
        MyApplication.getInstance().startScan(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().stopScan();
        // Pairs with the register call in onCreate; without it the bus keeps the destroyed
        // activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble);

        // EventBus throws if an already registered subscriber registers again, so registration is
        // checked first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Must run before initView, because bleBindAdapter is built over whatever list this field
        // holds at that moment.
        bleBindList= AppDatabase.getInstance(BleActivity.this).bleDao().selectBindBle(ShareData.getDefaultActivity(BleActivity.this));
        initView();

    }

    private void initView() {
        recyclerView=findViewById(R.id.blelist_recycle);
        bindRecycler=findViewById(R.id.bind_recycle);
        ibScan=findViewById(R.id.ib_scan);
        ibBack=findViewById(R.id.ib_back);
        ibScan.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        bleAdapter=new BleListAdapter(bleList,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bleAdapter);


        bleBindAdapter=new BleListAdapter(bleBindList,this);
        bindRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Only the bound list gets a swipe menu: one right-side delete item, full row height and
        // 170 wide.
        bindRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(BleActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.red))
                        .setText(getResources().getString(R.string.del_ble))
                        .setTextColor(Color.WHITE)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(170);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        bindRecycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The MAC is read from the list for the disconnect and the database delete before
                // the entry is removed; removing it first would read the next row's MAC, or throw
                // for the last row.
                menuBridge.closeMenu();

                MyApplication.getInstance().disConnectBindDevice(bleBindList.get(adapterPosition).getMac());
                AppDatabase.getInstance(BleActivity.this).bleDao().deleteBindBle(bleBindList.get(adapterPosition).getMac());
                bleBindList.remove(adapterPosition);
                bleBindAdapter.notifyDataSetChanged();
                MyApplication.getInstance().startScan(false);
            }
        });
        bindRecycler.setAdapter(bleBindAdapter);

    }

    /**
     * MAIN mode delivers events on the UI thread, so the adapters can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch(event.getEventType()){
            case BT_START_SCAN:
            case BT_UPDATE_SCAN:
                // Rebuilt from the map's keys each time, so the rows follow the map's iteration
                // order; three keys give three rows whatever the list held before.
                bleList.clear();
                for(BleListItem bleInfo: MyApplication.getInstance().bleDeviceHashMap.keySet()){
                    bleList.add(bleInfo);
                }
                bleAdapter.notifyDataSetChanged();
                break;
            case REMOVE_SCAN_BLE:
                bleList.remove(event.getBytesInfo()[0]);
                bleAdapter.notifyDataSetChanged();
            case BT_CONNECTED:
            case BT_CONNECTING:
            case BT_DISCONNECTED:
                // Cleared and refilled from the database rather than patched, so the list shows
                // exactly the stored bindings for the current default activity.
                bleBindList.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bleBindList.addAll(AppDatabase.getInstance(getApplicationContext()).bleDao().selectBindBle(ShareData.getDefaultActivity(getApplication())));
                        bleBindAdapter.notifyDataSetChanged();
                        Log.d("设备列表","刷新设备");

                    }
                });
                Log.d("设备列表","刷新设备");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_scan:
                // Stopping before starting makes a press restart a scan that is already running.
                MyApplication.getInstance().stopScan();
                MyApplication.getInstance().startScan(false);
                break;
        }
    }

    @Override
    protected boolean isEnableWorkBleLibBluetoothActivity() {
        return true;
    }
}
