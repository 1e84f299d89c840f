/*
 * Lists the BLE devices currently connected through the application's bleManager and lets the user
 * toggle a find state on each. The device list is fetched from bleManager on every count, bind and
 * click rather than stored here. checkMap remembers per MAC whether finding is on, so labels
 * survive rebinding. Tapping the name reports the device to an optional OnItemClickListener.
 */
package com.fenvara.ald.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class FindDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Keys are device MACs. An entry is created as false on the first bind of that device, and
     * this class never removes entries.
     */
    private Map<String, Boolean> checkMap = new HashMap<>();

    public FindDeviceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_find_device_item, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MViewHolder viewHolder = (MViewHolder) holder;
        BleDevice device = MyApplication.getInstance().bleManager.getAllConnectedDevice().get(position);
        viewHolder.tv_name.setText(device.getName());
        // A MAC already in the map keeps its saved label; a MAC seen for the first time starts as
        // not finding.
        if (checkMap.containsKey(device.getMac())) {
            if (checkMap.get(device.getMac())) {
                viewHolder.tv_find.setText(R.string.cancel_find);
            } else {
                viewHolder.tv_find.setText(R.string.find_device);
            }
        } else {
            viewHolder.tv_find.setText(R.string.find_device);
            checkMap.put(device.getMac(),false);
        }


        // Each tap sends a command to this device, flips its flag and swaps the label between find
        // and cancel.
        viewHolder.tv_find.setOnClickListener(v->{
            if (checkMap.get(device.getMac())) {
                byte[] bytes = {};
                sendData(bytes,device);
                checkMap.put(device.getMac(),false);
                viewHolder.tv_find.setText(R.string.find_device);
            } else {
                byte[] bytes = {};
                sendData(bytes,device);
                checkMap.put(device.getMac(),true);
                viewHolder.tv_find.setText(R.string.cancel_find);

            }

        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BleDevice device);
    }

    @Override
    public int getItemCount() {
        // A null result from getAllConnectedDevice is treated as an empty list.
        return MyApplication.getInstance().bleManager.getAllConnectedDevice() == null ? 0 : MyApplication.getInstance().bleManager.getAllConnectedDevice().size();
    }

    public void setOnItemClickListener(OnItemClickListener oL) {
        onItemClickListener = oL;
    }

    private class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private TextView tv_find;


        public MViewHolder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_find = v.findViewById(R.id.tv_find);
            tv_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The device is looked up again by the holder's layout position at click time.
                onItemClickListener.onItemClick(v, MyApplication.getInstance().bleManager.getAllConnectedDevice().get(getLayoutPosition()));
            }

        }
    }

    /**
     * Sums every byte except the last and stores the low eight bits of that sum in the last byte,
     * changing the array in place, before writing. For {0x80, 0x90, 0x00} the signed sum is -128 +
     * -112 = -240, which casts to 0x10.
     */
    public void sendData(byte[] bytes, BleDevice mBleDevice) {
        int sum = 0;
        for (int i = 0; i < bytes.length - 1; i++) {
            sum += bytes[i];
        }
        bytes[bytes.length - 1] = (byte) sum;
        MyApplication.getInstance().write(bytes, mBleDevice);
    }

}
