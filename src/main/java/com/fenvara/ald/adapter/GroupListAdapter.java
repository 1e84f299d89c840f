/*
 * Shows groups in a RecyclerView, each row with an on/off icon and a name. Tapping a row toggles
 * its icon, loads the group's serial items from the Room database, passes them to the application
 * object's connectGroup and posts CHOOSE_GROUP with a one-byte payload. The edit button opens a
 * popup menu whose entries rename the group, delete it together with its serials, or open
 * SerialActivity for it. Row state is shared with the application singleton through
 * connectGroupPosition, which picks the icon at bind time and blocks deleting that row. Changes
 * reach other code only through EventBus events.
 */
package com.fenvara.ald.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.R;
import com.fenvara.ald.SerialActivity;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.GroupListItem;
import com.fenvara.ald.entity.SerialListItem;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ItemHolder> {
    /**
     * Held by reference, not copied, so the removal in the delete dialog also changes the list the
     * caller passed in.
     */
    private List<GroupListItem> mItems;
    /**
     * Used to load drawables, build dialogs and the popup menu, reach the database and start
     * SerialActivity.
     */
    private Context mContext;

    public GroupListAdapter(List<GroupListItem> data, Context context) {
        mItems = data;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        GroupListItem mItem = mItems.get(position);

        // The row whose position equals the application's connected group position shows the on
        // icon; every other row, a reused view too, shows off.
        if (MyApplication.getInstance().connectGroupPosition == position)
            holder.gpIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_bt_on));
        else
            holder.gpIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_bt_off));
        holder.gpName.setText(mItem.getName());

        // The handler keeps the position and item from this bind but reads the icon as it is when
        // tapped, so a second tap after turning a row on takes the off branch.
        holder.rlGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] data = new byte[1];
                // The icon counts as off when its constant state matches that of a freshly loaded
                // ic_bt_off. Off turns on and sends the row's position; on turns off and sends
                // 0xFF, which as a byte is -1.
                if (holder.gpIcon.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.mipmap.ic_bt_off).getConstantState()) {
                    // The cast keeps only the low eight bits, so position 300 would be sent as 44.
                    data[0] = (byte) position;
                    holder.gpIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_bt_on));
                } else {
                    data[0] = (byte) 0xFF;
                    holder.gpIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_bt_off));
                }

                //连接组设备的实现
                List<SerialListItem> lists = new ArrayList<>();
                // Serial items are looked up by the group's id, and connectGroup is called in both
                // branches, whether the icon just turned on or off.
                lists.addAll(AppDatabase.getInstance(mContext).serialDao().selectSerial(mItem.getId()));
                MyApplication.getInstance().connectGroup(lists);
                // The payload gives listeners the chosen position, or 0xFF for none.
                EventBus.getDefault().post(new MessageEvent(EventType.CHOOSE_GROUP, data));
            }
        });
        holder.gpEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v, holder, position, mItem);
            }
        });
    }

    /**
     * Builds the group menu for one row and routes each choice to delete, rename or view, passing
     * along the row's holder, its bound position and its item.
     */
    private void showPopupMenu(View view, final ItemHolder holder, final int position, final GroupListItem mItem) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.menu_group, popupMenu.getMenu());

        // 菜单项的点击事件
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_del:
                        showDel(holder, position, mItem);
                        break;
                    case R.id.menu_edit:
                        showEdit(mItem);
                        break;
                    case R.id.menu_look:
                        showLook(mItem);
                        break;
                }
                // Returns true for every id, unmatched ones too, so each click counts as handled.
                return true;
            }
        });
        // 关闭PopupMenu的事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    //编辑组
    private void showEdit(final GroupListItem mItem) {
        //编辑
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The same dialog layout serves adding and editing; the title and the prefilled name turn
        // it into the edit form.
        final View view = View.inflate(mContext, R.layout.dialog_add_or_edit, null);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        final EditText etGroupName = view.findViewById(R.id.et_name);
        final Button btOk = view.findViewById(R.id.bt_ok);
        final Button btCancel = view.findViewById(R.id.bt_cancle);

        etGroupName.setText(mItem.getName());
        tvTitle.setText(R.string.edit_name);

        // The result of create() is dropped; show() builds and shows a dialog, and that dialog is
        // kept so both buttons can close it.
        builder.setView(view).create();
        final AlertDialog dialog = builder.show();

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename goes through only when selectGroupName returns null for the typed
                // text; otherwise edit_default is shown and nothing is stored.
                String groupName = etGroupName.getText().toString();

                //根据名称查询是否有这个组
                if (AppDatabase.getInstance(v.getContext()).groupDao().selectGroupName(groupName) == null) {
                    Log.d("修改group", "=" + etGroupName.getText().toString());
                    // The database row is updated by id, and the in-memory item as well, so the
                    // next bind shows the new name without a reload.
                    AppDatabase.getInstance(mContext).groupDao().updateGroup(mItem.getId(), etGroupName.getText().toString());
                    mItem.setName(etGroupName.getText().toString());
                    Toast.makeText(mContext, R.string.edit_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.edit_default, Toast.LENGTH_SHORT).show();
                }
                // The CHANGE_NAME event follows in both branches, after the dialog closes.
                dialog.dismiss();
                EventBus.getDefault().post(new MessageEvent(EventType.CHANGE_NAME, null));

            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //删除组
    private void showDel(final ItemHolder holder, final int position, final GroupListItem mItem) {
        // The connected-group check and the deletion run only when the positive button is pressed;
        // cancelling does nothing.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.del_group)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*
                         * 如果默认连接组和当前选中组相同，就不允许删除。
                         * */
                        if (position == MyApplication.getInstance().connectGroupPosition) {
                            Toast.makeText(mContext, R.string.cant_del_group, Toast.LENGTH_SHORT).show();
                        } else {
                            // The list entry goes first, then the group row by id, then the
                            // serials stored under that group id, so the group's devices do not
                            // outlive it.
                            mItems.remove(position);
                            //根据索引号删除该组
                            AppDatabase.getInstance(mContext).groupDao().deleteGroup(mItem.getId());
                            //删除包含在该组的设备
                            AppDatabase.getInstance(mContext).serialDao().deleteGroupSerial(mItem.getId());

                            // Here the icon is only read, not toggled, and the same eight-bit cast
                            // applies to the position.
                            byte[] data = new byte[1];
                            //图标为断开状态时发送该组位置，否则发送-1
                            if (holder.gpIcon.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.mipmap.ic_bt_off).getConstantState())
                                data[0] = (byte) position;
                            else
                                data[0] = (byte) 0xFF;
                            EventBus.getDefault().post(new MessageEvent(EventType.DELETE_GROUP, data));
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();

        // getButton returns the buttons only after show() has created the dialog, so the colours
        // are set after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    //查看组
    private void showLook(GroupListItem item) {
        // The group id is passed as the groupId extra, the only data SerialActivity gets from
        // here.
        Intent intent = new Intent(mContext, SerialActivity.class);
        intent.putExtra("groupId", item.getId());
        mContext.startActivity(intent);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout parameters.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_item, parent, false));
    }

    /**
     * Looks up the row's four views once, when the view is created, so every rebinding reuses
     * them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlGroup;
        ImageView gpIcon;
        TextView gpName;
        Button gpEdit;

        ItemHolder(View itemView) {
            super(itemView);
            rlGroup = itemView.findViewById(R.id.rl_group);
            gpIcon = itemView.findViewById(R.id.iv_gp_icon);
            gpName = itemView.findViewById(R.id.tv_gp_name);
            gpEdit = itemView.findViewById(R.id.bt_gp_edit);
        }
    }
}
