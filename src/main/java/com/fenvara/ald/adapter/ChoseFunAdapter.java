/*
 * Lists function entries whose labels and icons are chosen by matching each element's toString()
 * against fixed names. Tapping a row starts the matching activity: "LED Color" opens
 * SmartActivity, "LED Colorful" opens ColorfulActivity and the third branch opens
 * TempControlActivity. The public list is the backing data, and add and remove change it and
 * notify the RecyclerView at the same index.
 */
package com.fenvara.ald.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.ColorfulActivity;
import com.fenvara.ald.R;
import com.fenvara.ald.SmartActivity;
import com.fenvara.ald.TempControlActivity;

import java.util.List;

public class ChoseFunAdapter<T> extends RecyclerView.Adapter<ChoseFunAdapter.Vh> {
    public List<T> stringList;
    private Context mContext;
    public ChoseFunAdapter(Context context,List<T> stringList)
    {
        mContext = context;
        this.stringList = stringList;
    }


    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        //把Item的布局Id加载出来
        View view=LayoutInflater.from(mContext).inflate(R.layout.layout_chosefun_item,null);
        //实例化ViewHolder
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(Vh vh, int position) {

        // Elements of any type are reduced to their toString(). A value matching none of the
        // branches below gets neither text nor icon here, and its tap starts nothing.
        final String funName = stringList.get(position).toString();

        if (funName.equals("") || funName.equals("LED Color")) {
            vh.tvFun.setText(mContext.getString( R.string.led_color));
            vh.funImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_fun_color));
        } else if (funName.equals("") || funName.equals("LED Colorful")) {
            vh.tvFun.setText(mContext.getString( R.string.led_colorful));
            vh.funImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_fun_colorful));
        } else if (funName.equals("") || funName.equals("")) {
            vh.tvFun.setText(mContext.getString( R.string.color_temp_mode));
            vh.funImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_temp_mode));
        }

        // The click handler repeats the same string tests so the label shown and the activity
        // started stay in step. funName is final, so the listener keeps the value bound for this
        // row.
        vh.functionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (funName.equals("") || funName.equals("LED Color")) {
                    Intent intent = new Intent(mContext, SmartActivity.class);
                    mContext.startActivity(intent);
                } else if (funName.equals("") || funName.equals("LED Colorful")) {
                    Intent intent = new Intent(mContext, ColorfulActivity.class);
                    mContext.startActivity(intent);
                } else if (funName.equals("") || funName.equals("")) {
                    Intent intent = new Intent(mContext, TempControlActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * ivFun and funImage are both looked up by R.id.iv_function, so they refer to the same
     * ImageView.
     */
    static class Vh extends RecyclerView.ViewHolder{
        RelativeLayout functionItem;
        public TextView tvFun;
        public ImageView ivFun;
        ImageView funImage;
        public Vh(View itemView) {
            super(itemView);
            functionItem = itemView.findViewById(R.id.item_function);
            ivFun=itemView.findViewById(R.id.iv_function);
            tvFun=itemView.findViewById(R.id.tv_function);
            funImage = itemView.findViewById(R.id.iv_function);
        }
    }

    public void add(T item)
    {
        // The old size is the index the new element gets: with 3 items it lands at index 3, and
        // that position is reported as inserted.
        int p = stringList.size();
        stringList.add(item);
        notifyItemInserted(p);
    }


    /**
     * Inserts before the element now at position and shifts later ones up. position must be
     * between 0 and size, or List.add throws IndexOutOfBoundsException.
     */
    public void add(int position , T item)
    {
        stringList.add(position,item);
        notifyItemInserted(position);
    }

    public void remove(int position){
        stringList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are also marked changed, so they are rebound with the shifted
        // data.
        notifyItemRangeChanged(position,stringList.size());
    }
}
