/*
 * Lists serial devices by name in a RecyclerView, where a long press on a name asks for
 * confirmation before the device is removed. On confirm, the item is taken from the shared list
 * and disconnected by MAC address through the application object. Its database row is then deleted
 * by id, and DELETE_SERIAL is posted with no payload.
 */
package com.fenvara.ald.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.SerialListItem;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载item中的控件，从数据源中取出数据赋值
 */
public class SerialListAdapter extends RecyclerView.Adapter<SerialListAdapter.ItemHolder> {
    /**
     * Held by reference, not copied; the delete handler removes from this same list the caller
     * passed in.
     */
    private List<SerialListItem> mItems;
    private Context mContext;

    // 获得数据源
    public SerialListAdapter(List<SerialListItem> data, Context context) {
        mItems = data;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * 设置数据
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final SerialListItem mItem = mItems.get(position);
        holder.name.setText(mItem.getName());
        // Only the name view takes the long press, not the whole row; the position and item come
        // from this bind.
        holder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setMessage(R.string.del_serial)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The in-memory list changes first, then the connection and the
                                // stored row; mItem was captured earlier, so its MAC and id stay
                                // usable after the removal.
                                mItems.remove(position);
                                //断开这个蓝牙
                                MyApplication.getInstance().disConnectSerial(mItem.getMac());
                                //根据索引号删除设备
                                AppDatabase.getInstance(mContext).serialDao().deleteSerial(mItem.getId());
                                EventBus.getDefault().post(new MessageEvent(EventType.DELETE_SERIAL, null));
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                dialog.show();

                // The colours are set after show(), since getButton returns the buttons only once
                // the dialog exists.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    // onCreateViewHolder() 用来初始化每个item的布局
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_serial_item, parent, false));
    }

    // 实例化本类中定义的控件的id
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView name;

        ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_serial);
        }
    }
}
