/*
 * Renders BLE devices as rows showing name, MAC, signal strength and a connect button whose label
 * and style follow the item's status. Tapping the button drives connection through the
 * MyApplication singleton. A connected device is recorded in disReConnectBles and then
 * disconnected. A disconnected device is either bound for the first time or reconnected if already
 * bound; first binding moves it between the application's device maps, stores it through the Room
 * DAO and posts an EventBus event. The device picture is chosen only when the stored default
 * activity is 3.
 */
package com.fenvara.ald.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleListAdapter extends RecyclerView.Adapter<BleListAdapter.ItemHolder> {
    private List<BleListItem> mItems;
    private Context mContext;

    public BleListAdapter(List<BleListItem> items, Context context) {
        mItems = items;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        final BleListItem mItem = mItems.get(position);

        holder.name.setText(mItem.getName());
        holder.mac.setText(mItem.getMac());
        holder.rssi.setText(Integer.toString(mItem.getRssi()));
        // status: 0 connected, 1 disconnected, 2 connecting
        switch (mItem.getBleStatus()) {
            case 0:
                holder.con.setText(holder.con.getContext().getResources().getString(R.string.ble_connected));
                holder.con.setBackgroundResource(R.drawable.style_btn_connected);
                break;
            case 2:
                holder.con.setText(holder.con.getContext().getResources().getString(R.string.ble_connecting));
                holder.con.setBackgroundResource(R.drawable.style_btn_connected);
                break;
            case 1:
                holder.con.setText(holder.con.getContext().getResources().getString(R.string.ble_disconnected));
                holder.con.setBackgroundResource(R.drawable.style_btn_disconnect);
                break;
        }
        // In this mode the picture comes from substrings of the device name: iv_hc_1 is the
        // default, and model numbers such as "1500"/"2000", "3000" and "6000" select iv_hc_2,
        // iv_hc_3 and iv_hc_4.
        if (ShareData.getDefaultActivity(mContext.getApplicationContext()) == 3) {
            holder.iv_device.setBackgroundResource(R.drawable.iv_hc_1);
            if (mItem.getName().contains("")) {
                holder.iv_device.setBackgroundResource(R.drawable.iv_hc_1);
                if (mItem.getName().contains("")) {
                    if (mItem.getName().contains("1500") || mItem.getName().contains("2000")) {
                        holder.iv_device.setBackgroundResource(R.drawable.iv_hc_2);
                    } else if (mItem.getName().contains("3000")) {
                        holder.iv_device.setBackgroundResource(R.drawable.iv_hc_3);
                    } else if (mItem.getName().contains("6000")) {
                        holder.iv_device.setBackgroundResource(R.drawable.iv_hc_4);
                    }
                }
            } else if (mItem.getName().contains("")) {
                if (mItem.getName().contains("")) {
                    holder.iv_device.setBackgroundResource(R.drawable.iv_led_1);
                } else if (mItem.getName().contains("")) {
                    holder.iv_device.setBackgroundResource(R.drawable.iv_led_2);
                }
            } else if (mItem.getName().contains("")) {
                // "500" is tested first, so a name containing "1500", or both "500" and "1000",
                // gets iv_sl_2 rather than iv_sl_1.
                if (mItem.getName().contains("500")) {
                    holder.iv_device.setBackgroundResource(R.drawable.iv_sl_2);
                } else if (mItem.getName().contains("600") || mItem.getName().contains("1000") || mItem.getName().contains("2000")) {
                    holder.iv_device.setBackgroundResource(R.drawable.iv_sl_1);
                }
            } else if (mItem.getName().contains("")) {
                holder.iv_device.setBackgroundResource(R.drawable.iv_sc_p_b);
            }
        }
        holder.con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from the item when the button is tapped, not taken from the
                // bind-time value. Status 2 (connecting) has no case, so a tap in that state does
                // nothing.
                switch (mItem.getBleStatus()) {
                    case 0:
                        // The device is looked up by MAC and added to disReConnectBles before the
                        // disconnect. If the lookup returns null, only the disconnect runs.
                        BleDevice bleDevice = MyApplication.getInstance().selectDeviceByMac(mItem.getMac());
                        if (bleDevice != null) {
                            MyApplication.getInstance().disReConnectBles.add(bleDevice);
                        }
                        MyApplication.getInstance().disConnectBindDevice(mItem.getMac());
                        break;
                    case 1:
                        // Any earlier entry for this MAC is cleared from disReConnectBles first,
                        // so the device is no longer listed there once the user asks to connect
                        // again.
                        removeByIterator(mItem.getMac());
                        // A null result means there is no bound record for this MAC under the
                        // current default activity, so the device is bound now; otherwise it is
                        // only reconnected.
                        if (AppDatabase.getInstance(mContext).bleDao().selectBindBleMac(mItem.getMac(), ShareData.getDefaultActivity(mContext))==null) {
                            // The device leaves the scan map and enters the bound map under the
                            // same BleListItem key, then is connected and persisted. Finally
                            // REMOVE_SCAN_BLE is posted with the row position packed into one
                            // byte; this is the position captured when the row was bound.
                            BleDevice device = MyApplication.getInstance().bleDeviceHashMap.remove(mItem);
                            MyApplication.getInstance().bindBleDeviceHashMap.put(mItem, device);
                            MyApplication.getInstance().connect(device);
                            AppDatabase.getInstance(mContext).bleDao().insertBindBle(mItem);
                            byte[] positionBytes = {(byte) position};
                            EventBus.getDefault().post(new MessageEvent(EventType.REMOVE_SCAN_BLE, positionBytes));
                        } else {
                            MyApplication.getInstance().connectBindDevice(mItem.getMac());
                            // The button switches to the connecting look at once instead of
                            // waiting for the row to be rebound.
                            holder.con.setText(holder.con.getContext().getResources().getString(R.string.ble_connecting));
                            holder.con.setBackgroundResource(R.drawable.style_btn_connected);
                        }
                        break;
                }

            }
        });

    }

    @Override
    public BleListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ble_item, parent, false));
    }

    /**
     * Removes every entry whose MAC equals the given one. The Iterator's own remove is used so the
     * shared list can change during traversal without a ConcurrentModificationException.
     */
    public void removeByIterator(String mac) {
        Iterator<BleDevice> iterator = MyApplication.getInstance().disReConnectBles.iterator();
        while (iterator.hasNext()) {
            BleDevice device = iterator.next();
            if (device.getMac().equals(mac)) {
                iterator.remove();
            }
        }

    }

    class ItemHolder extends RecyclerView.ViewHolder {
        Button con;
        TextView name;
        TextView mac;
        TextView rssi;
        ImageView iv_device;

        ItemHolder(View view) {
            super(view);
            con = view.findViewById(R.id.con);
            name = view.findViewById(R.id.name);
            mac = view.findViewById(R.id.mac);
            rssi = view.findViewById(R.id.rssi);
            iv_device = view.findViewById(R.id.iv_device);
        }
    }
}
