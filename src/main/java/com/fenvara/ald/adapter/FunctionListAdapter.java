/*
 * Shows selectable function rows whose label and icon come from each FunctionListItem's name, with
 * a checkbox reflecting the item's status. Tapping a row toggles both the checkbox and the item's
 * status, so the caller can read the choices back from the list it passed in.
 */
package com.fenvara.ald.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.R;
import com.fenvara.ald.entity.FunctionListItem;

import java.util.List;

public class FunctionListAdapter extends RecyclerView.Adapter<FunctionListAdapter.ItemHolder> {
    private List<FunctionListItem> mItems;
    private Context mContext;

    public FunctionListAdapter(Context context, List<FunctionListItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        final FunctionListItem mItem = mItems.get(position);
        final String funName = mItem.getName();

        // A name matching none of the three branches leaves text and icon unset in this bind.
        if (funName.equals("") || funName.equals("LED Color")) {
            holder.name.setText(mContext.getString( R.string.led_color));
            holder.funImage.setBackgroundResource(R.mipmap.ic_fun_color);
        } else if (funName.equals("") || funName.equals("LED Colorful")) {
            holder.name.setText(mContext.getString( R.string.led_colorful));
            holder.funImage.setBackgroundResource(R.mipmap.ic_fun_colorful);
        } else if (funName.equals("") || funName.equals("")) {
            holder.name.setText(mContext.getString( R.string.color_temp_mode));
            holder.funImage.setBackgroundResource(R.mipmap.ic_temp_mode);
        }

        // The checkbox is restored from the item on every bind, since a recycled holder may carry
        // another row's state. It is made non-clickable so only the row click below changes it,
        // keeping view and item in step.
        holder.chose.setChecked(mItem.getStatus());
        holder.chose.setClickable(false);

        holder.functionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current checkbox state decides the new one: checked becomes unchecked and
                // vice versa, and the item's status is updated to match.
                if (holder.chose.isChecked()) {
                    holder.chose.setChecked(false);
                    mItem.setStatus(false);
                } else {
                    holder.chose.setChecked(true);
                    mItem.setStatus(true);
                }
            }
        });
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_function_item, parent, false));
    }

    /**
     * Holds the row container, label, checkbox and icon, each found once per inflated row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout functionItem;
        TextView name;
        CheckBox chose;
        ImageView funImage;

        ItemHolder(View view) {
            super(view);
            functionItem = view.findViewById(R.id.item_function);
            name = view.findViewById(R.id.tv_function);
            chose = view.findViewById(R.id.cb_function);
            funImage = view.findViewById(R.id.iv_function);
        }
    }
}
