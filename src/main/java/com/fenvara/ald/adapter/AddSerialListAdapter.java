/*
 * Shows a list of BLE items for adding serials, writing only each item's name into a row inflated
 * from layout_add_serial_item. The adapter reads the caller's list on every count and bind, so the
 * caller must call the notify methods after changing that list.
 */
package com.fenvara.ald.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.R;
import com.fenvara.ald.entity.BleListItem;

import java.util.List;

public class AddSerialListAdapter extends RecyclerView.Adapter<AddSerialListAdapter.ItemHolder> {
    private List<BleListItem> mItems;

    public AddSerialListAdapter(List<BleListItem> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(AddSerialListAdapter.ItemHolder holder, int position) {
        BleListItem item = mItems.get(position);
        holder.name.setText(item.getName());
    }

    @Override
    public AddSerialListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_serial_item, parent, false));
    }
    /**
     * Looks up the name label and the checkbox once per inflated row, so binding does not search
     * the view tree again.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox choose;

        ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            choose = view.findViewById(R.id.cb_choose);
        }
    }
}
