/*
 * Shows a fixed instructions screen with the shared top bar: the title comes from a string
 * resource, the right button is hidden, and the left one, given a back icon, closes the activity.
 */
package com.fenvara.ald;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class ExplainActivity extends Activity implements View.OnClickListener {
    private ImageButton ibTopLeft, ibTopRight;

    private TextView tvTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        initView();
    }

    private void initView() {
        ibTopLeft = findViewById(R.id.ib_left);
        ibTopRight = findViewById(R.id.ib_right);
        tvTop = findViewById(R.id.tv_topbar);
        tvTop.setText(R.string.instructions_main);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the bar's
        // arrangement does not shift.
        ibTopRight.setVisibility(View.INVISIBLE);
        ibTopLeft.setBackground(getResources().getDrawable(R.mipmap.ic_back));
        ibTopLeft.setOnClickListener(this);
        ibTopRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;

        }
    }
}
