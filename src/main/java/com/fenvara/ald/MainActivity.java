/*
 * Home screen that shows the user's saved list of function names from ShareData in a four-column
 * grid, where a drag reorders entries and a drag into the delete area asks before removing one.
 * Each change to the list is written back through ShareData.setFun. On creation it runs the DAO
 * bulk bind-status update, builds the grid, then may open the screen stored as the default. On
 * destroy it disconnects every BLE device and destroys the application's shared bleManager.
 */
package com.fenvara.ald;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.adapter.ChoseFunAdapter;
import com.fenvara.ald.adapter.ItemDragHelperCallBack;
import com.fenvara.ald.adapter.OnItemDragListener;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;
import com.fenvara.blelib.activity.BleLibPermissionBtActivity;
import com.fenvara.blelib.scan.impl.BleWorkerVerifyImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BleLibPermissionBtActivity implements View.OnClickListener {

    private TextView tvTop;
    private ImageButton ibTopLeft;
    private ImageButton ibTopRight;
    private RecyclerView rvMain;
    private RelativeLayout deleateRela;
    /**
     * Backing list for the grid. initData replaces this list, so the adapter, drags and deletes
     * all work on the list loaded from ShareData.
     */
    private List<String> datas = new ArrayList<>();
    private ChoseFunAdapter<String> mChoseFunAdapter;
    /**
     * True while the delete dialog is open. It stops repeated drag callbacks from opening a second
     * dialog, and either dialog button clears it.
     */
    private boolean isshowDelete = false;

    @Override
    protected boolean isEnableWorkBleLibBluetoothActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        AppDatabase db = AppDatabase.getInstance(this);
        // Runs the DAO's bulk bind-status update on each creation, before any other screen is
        // opened.
        db.bleDao().updateAllBindBleStatus();

        BleWorkerVerifyImpl bleWorkerVerify = new BleWorkerVerifyImpl(this, BluetoothAdapter.getDefaultAdapter(),  (LocationManager) getSystemService(Context.LOCATION_SERVICE));

        // initData must run before initView. The adapter captures the current datas reference, so
        // reversing the order would bind it to the empty initial list while drags and deletes edit
        // another list.
        initData();
        initView();
        // Runs last so this screen is fully built underneath. It is not finished, so Back from the
        // default screen lands here.
        toDefaultActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().bleManager.disconnectAllDevice();
        MyApplication.getInstance().bleManager.destroy();
    }

    /**
     * Maps the stored value to a screen: 1 opens SmartActivity, 2 ColorfulActivity, 3
     * TempControlActivity. Any other value, such as the 0 SmartActivity stores when the user backs
     * out, stays on this grid.
     */
    private void toDefaultActivity() {
        if (ShareData.getDefaultActivity(this) == 1) {
            Intent intent = new Intent(MainActivity.this, SmartActivity.class);
            startActivity(intent);
        } else if (ShareData.getDefaultActivity(this) == 2) {
            Intent intent = new Intent(MainActivity.this, ColorfulActivity.class);
            startActivity(intent);
        } else if (ShareData.getDefaultActivity(this) == 3) {
            Intent intent = new Intent(MainActivity.this, TempControlActivity.class);
            startActivity(intent);
        }
    }

    private void initView() {
        ibTopLeft = findViewById(R.id.ib_left);
        ibTopRight = findViewById(R.id.ib_right);
        tvTop = findViewById(R.id.tv_topbar);
        rvMain = findViewById(R.id.rv_main);
        deleateRela = findViewById(R.id.deltaRelative);
        rvMain.setLayoutManager(new GridLayoutManager(this, 4));
        mChoseFunAdapter = new ChoseFunAdapter<String>(this, datas);
        rvMain.setAdapter(mChoseFunAdapter);
        // itemTouchHelper is a field initializer, so it already exists when onCreate reaches this
        // line.
        itemTouchHelper.attachToRecyclerView(rvMain);
        ibTopLeft.setOnClickListener(this);
        ibTopRight.setOnClickListener(this);
    }

    private void initData() {
        datas = ShareData.getFun(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                Intent intent_explain = new Intent(MainActivity.this, ExplainActivity.class);
                startActivity(intent_explain);
                break;
            case R.id.ib_right:
                Intent intent_setdef = new Intent(MainActivity.this, FunctionActivity.class);
                startActivity(intent_setdef);
                // Only this button closes the grid. The explain screen opens on top of it instead.
                finish();
                break;
        }
    }
    /**
     * Drag callbacks that keep datas, the adapter and the stored list in step, and that drive the
     * delete area.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragHelperCallBack(new OnItemDragListener() {
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Adjacent swaps move one item and shift the ones between it by one slot. For example,
            // moving 1 to 3 on [A,B,C,D] gives [A,C,B,D], then [A,C,D,B]. This is the same result
            // notifyItemMoved animates.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(datas, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(datas, i, i - 1);
                }
            }
            mChoseFunAdapter.notifyItemMoved(fromPosition, toPosition);
            // Persisted on every move step, so the order survives even if the drag is never
            // released.
            ShareData.setFun(MainActivity.this,datas);
        }

        @Override
        public void onItemPostion(int postion,float x,float y) {
            Log.w("onItemPostion","postion:"+postion+""+x+""+y);
            // A y of 0 hides the delete area. The first nonzero call only shows it, and later
            // calls compare x with the area's top.
            if(y==0){
                deleateRela.setVisibility(View.GONE);
            }else {
                if(deleateRela.getVisibility()!=View.VISIBLE){
                    deleateRela.setVisibility(View.VISIBLE);
                }else {
                    // Past the top with no dialog open, this opens the confirmation once. Within
                    // 600 px above the top, opacity scales with x: with top 1200 and x 900 the
                    // alpha is 0.6*900/1200 = 0.45.
                    if(x>deleateRela.getTop()&&!isshowDelete){
                        isshowDelete = true;
                        deleateRela.setAlpha(0.6f);
                        showDeleteDialog(postion);
                    }else if(x>deleateRela.getTop()-600){
                        float a = (float)(0.6*x/deleateRela.getTop());
                        deleateRela.setAlpha(a);
                    }
                }
            }
        }

        @Override
        public void onItemClear() {
            // Drag finished: hide the delete area and redraw every cell so the grid matches datas
            // after all the swaps.
            deleateRela.setVisibility(View.GONE);
            mChoseFunAdapter.notifyDataSetChanged();
        }
    }));

    private void showDeleteDialog(final int postion) {
        // Not cancelable, so the dialog ends only through one of the two buttons, and each of them
        // resets isshowDelete.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.del_title)
                .setMessage(getResources().getString(R.string.del_mes)+datas.get(postion)+"?")
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes only if the position still exists in the list. The flag reset
                        // and the save run either way.
                        if(datas.size()>postion){
                            datas.remove(postion);
                            mChoseFunAdapter.notifyItemRemoved(postion);
                        }
                        isshowDelete = false;
                        ShareData.setFun(MainActivity.this,datas);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isshowDelete = false;
                    }
                })
                .setCancelable(false)
                .create();
        // Buttons are looked up after show(), because AlertDialog creates its button views only
        // when it is shown.
        mAlertDialog.show();
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
    }
}
