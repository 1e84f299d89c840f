/*
 * Lets the user choose which of three functions are enabled. initData builds one FunctionListItem
 * per function name, marked when that name appears in the list saved through ShareData. initView
 * hands those items to the RecyclerView adapter, so initData must run first. The save button
 * writes the names of the items whose status is set back to ShareData, while the back button
 * leaves without saving; both then start MainActivity and finish.
 */
package com.fenvara.ald;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.adapter.FunctionListAdapter;
import com.fenvara.ald.entity.FunctionListItem;
import com.fenvara.ald.utils.ShareData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionActivity extends Activity implements View.OnClickListener {
    private ImageButton ibTopLeft, ibTopRight;

    private TextView tvTop;
    private RecyclerView recyclerView;
    private FunctionListAdapter funAdapter;
    private List<String> funList = new ArrayList<>();
    private List<String> choseFunList = new ArrayList<>();
    private List<FunctionListItem> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        initData();
        initView();

    }

    private void initData() {
        choseFunList = ShareData.getFun(this);
        // Names are compared as the localized strings, so a saved name matches only if it equals
        // the current resource text exactly.
        funList = Arrays.asList(getResources().getString(R.string.color_temp_mode),
                getResources().getString(R.string.led_color),
                getResources().getString(R.string.led_colorful));
        for (int i = 0; i < funList.size(); i++) {
            boolean status = false;

            // A name found anywhere in the saved list marks the item; duplicates in the saved list
            // change nothing.
            for (int j = 0; j < choseFunList.size(); j++)
                if (funList.get(i).equals(choseFunList.get(j))) {
                    status = true;
                }
            FunctionListItem model = new FunctionListItem(funList.get(i), status);
            datas.add(model);
        }

    }

    private void initView() {
        ibTopLeft = findViewById(R.id.ib_left);
        ibTopRight = findViewById(R.id.ib_right);
        tvTop = findViewById(R.id.tv_topbar);
        recyclerView = findViewById(R.id.rv_function);
        funAdapter = new FunctionListAdapter(this, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(funAdapter);


        tvTop.setText(R.string.add_function);
        ibTopRight.setBackground(getResources().getDrawable(R.mipmap.ic_save));
        ibTopLeft.setBackground(getResources().getDrawable(R.mipmap.ic_back));
        ibTopLeft.setOnClickListener(this);
        ibTopRight.setOnClickListener(this);

    }

    /**
     * Rebuilds the saved list from scratch in funList order, keeping only items whose status is
     * true; with none marked, an empty list is saved.
     */
    private void changeDataList() {
        choseFunList.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getStatus()) {
                choseFunList.add(datas.get(i).getName());
            }
        }
        ShareData.setFun(this, choseFunList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back leaves without calling changeDataList, so toggles made on this screen are not
            // saved.
            case R.id.ib_left:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.ib_right:
                changeDataList();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

        }
    }
}
