/*
 * Manages device groups stored in AppDatabase: the groups load into a RecyclerView, and a dialog
 * adds new ones, capped at ten and with unique names. EventBus messages drive the rest. Connection
 * and scan events refresh the total and connected device counts; CHOOSE_GROUP disconnects
 * everything and connects the serials stored for the chosen group; DELETE_GROUP reloads the list;
 * CHANGE_NAME redraws it. A scan starts on every resume and from the scan button.
 */
package com.fenvara.ald;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.adapter.GroupListAdapter;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.GroupListItem;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupActivity extends Activity implements View.OnClickListener {
    private RecyclerView rvGroup;
    private Button btAddGroup, btToAllBle;
    private ImageButton ibScan, ibBack;
    private TextView tvAllNum, tvConNum;
    private GroupListAdapter gpAdapter;
    private List<GroupListItem> gpList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters; unlike ColorfulActivity, closing this screen leaves existing
        // connections open.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Must run before initView, which builds the adapter from this list.
        gpList = AppDatabase.getInstance(this).groupDao().selectGroup();

    }

    private void initView() {
        rvGroup = findViewById(R.id.rv_group);
        btAddGroup = findViewById(R.id.bt_add_group);
        btToAllBle = findViewById(R.id.bt_to_all_ble);
        ibScan = findViewById(R.id.ib_scan);
        ibBack = findViewById(R.id.ib_back);
        tvAllNum = findViewById(R.id.tv_all_num);
        tvConNum = findViewById(R.id.tv_con_num);

        btAddGroup.setOnClickListener(this);
        btToAllBle.setOnClickListener(this);
        ibScan.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        gpAdapter = new GroupListAdapter(gpList, this);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setAdapter(gpAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().startScan(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case BT_CONNECTED:
            case BT_DISCONNECTED:
            // These three events share one refresh: the total is the size of bleDeviceHashMap and
            // the connected count comes from bleManager, each appended to its label string. Until
            // the first such event, the labels keep their layout text.
            case BT_UPDATE_SCAN: {

                Log.d("", "");

                tvAllNum.setText(getResources().getString(R.string.all_num) + MyApplication.getInstance().bleDeviceHashMap.size());
                tvConNum.setText(getResources().getString(R.string.con_num) + MyApplication.getInstance().bleManager.getAllConnectedDevice().size());

                break;
            }
            case CHOOSE_GROUP:
                // The byte is sign-extended to int, so 0xFF becomes -1 and any value above 0x7F
                // becomes negative; only 0 to 127 can select a group.
                MyApplication.getInstance().connectGroupPosition = event.getBytesInfo()[0];
                Log.d("CHOOSE_GROUP","="+MyApplication.getInstance().connectGroupPosition);
                // Only rows currently attached to the RecyclerView are visited; each one whose
                // adapter position differs from the chosen one gets the off icon, and the chosen
                // row is left unchanged here.
                for(int i=0;i<rvGroup.getChildCount();i++){
                    if(rvGroup.getChildAdapterPosition(rvGroup.getChildAt(i))!=MyApplication.getInstance().connectGroupPosition){
                        ImageView imageView=rvGroup.getChildAt(i).findViewById(R.id.iv_gp_icon);
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bt_off));
                    }
                }
                // Existing connections are dropped first, even when the event switches the group
                // off, and the toast below is shown in both cases.
                MyApplication.getInstance().bleManager.disconnectAllDevice();
                if (MyApplication.getInstance().connectGroupPosition >= 0) { // 0xFF (-1) switches the group off
                    // The chosen position indexes gpList, and that item's database id selects the
                    // serials passed to connectGroup.
                    MyApplication.getInstance().connectGroup(AppDatabase.getInstance(this).serialDao().selectSerial(gpList.get(MyApplication.getInstance().connectGroupPosition).getId()));
                }
                Toast.makeText(this,R.string.change_group,Toast.LENGTH_SHORT).show();
                break;
            case DELETE_GROUP:
                // Positions shift after a delete, so the stored choice is cleared and gpList is
                // refilled in place; reassigning it would leave the list given to gpAdapter
                // untouched.
                MyApplication.getInstance().connectGroupPosition=-1;
                gpList.clear();
                gpList.addAll(AppDatabase.getInstance(this).groupDao().selectGroup());
                gpAdapter.notifyDataSetChanged();

                break;
            case CHANGE_NAME:
                // Only redraws; gpList is not reloaded, so the new name shows only if the item in
                // gpList already holds it.
                gpAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_group:
                showAddGroupDialog();
                break;
            case R.id.bt_to_all_ble:
                startActivity(new Intent(this, BleActivity.class));
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_scan:
                MyApplication.getInstance().startScan(false);
                break;

        }
    }

    private void showAddGroupDialog() {
        // The count is read fresh from the database, so ten stored groups block the dialog
        // whatever gpList holds.
        if (AppDatabase.getInstance(this).groupDao().selectGroup().size() >= 10) {
            Toast.makeText(this, R.string.add_too_much_group, Toast.LENGTH_SHORT).show();

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_add_or_edit, null);
            final EditText etGroupName = view.findViewById(R.id.et_name);
            Button btOk = view.findViewById(R.id.bt_ok);
            Button btCancle = view.findViewById(R.id.bt_cancle);
            builder.setView(view).create();
            final AlertDialog show = builder.show();
            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GroupListItem groupListItem = new GroupListItem(etGroupName.getText().toString());

                    // A null lookup means no group has this name yet; a duplicate name only shows
                    // the add_default toast.
                    if (AppDatabase.getInstance(GroupActivity.this).groupDao().selectGroupName(groupListItem.getName()) == null) {
                        Log.d("", "=" + groupListItem.getName());
                        AppDatabase.getInstance(GroupActivity.this).groupDao().insertGroup(groupListItem);
                        // The new item has no id until it is inserted, so the id is read back by
                        // name, and the uniqueness check above keeps that lookup unambiguous.
                        groupListItem.setId(AppDatabase.getInstance(GroupActivity.this).groupDao().selectGroupIdByName(groupListItem.getName()));
                        gpList.add(groupListItem);
                        gpAdapter.notifyDataSetChanged();
                        Toast.makeText(GroupActivity.this, R.string.add_success, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(GroupActivity.this, R.string.add_default, Toast.LENGTH_SHORT).show();

                    }
                    // The dialog closes on both outcomes.
                    show.dismiss();
                }
            });
            btCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });


        }
    }
}
