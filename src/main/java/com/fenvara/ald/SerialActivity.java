/*
 * Lists the serial entries stored for the group id passed as the "groupId" extra, using
 * SerialListAdapter in a vertical list. It loads the rows from the database before building the
 * views, then registers on EventBus. When a DELETE_SERIAL event arrives it redraws the list. The
 * scan button is hidden, and the back button closes the screen.
 */
package com.fenvara.ald;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.adapter.SerialListAdapter;
import com.fenvara.ald.entity.SerialListItem;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SerialActivity extends Activity implements View.OnClickListener {

    private List<SerialListItem> serialList = new ArrayList<>();
    private SerialListAdapter serialAdapter;
    private ImageButton ibScan;
    private ImageButton ibBack;
    private Button btAddSerial;
    private RecyclerView rvSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial);

        // initData replaces serialList before initView hands it to the adapter, so the adapter
        // shows the loaded rows.
        initData();
        initView();
        // Registered after the views exist, so an event never finds serialAdapter unset.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // SerialListAdapter removes the device from the list and posts DELETE_SERIAL.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == EventType.DELETE_SERIAL) {
            // Full redraw: the adapter has already changed the shared list, and no position is
            // read from the event here.
            serialAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1, which is passed to the query unchanged.
        int groupId = intent.getIntExtra("groupId",-1);
        AppDatabase db = AppDatabase.getInstance(this);
        serialList = db.serialDao().selectSerial(groupId);
    }

    private void initView() {
        rvSerial = findViewById(R.id.serlist_recycle);
        btAddSerial = findViewById(R.id.bt_add_serial);
        ibScan = findViewById(R.id.ib_scan);
        ibBack = findViewById(R.id.ib_back);
        ibScan.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
        btAddSerial.setOnClickListener(this);
        serialAdapter = new SerialListAdapter(serialList, this);
        rvSerial.setLayoutManager(new LinearLayoutManager(this));
        rvSerial.setAdapter(serialAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
