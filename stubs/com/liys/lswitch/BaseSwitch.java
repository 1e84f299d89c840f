// Stand-in for the LSwitch library, which no registry serves: an on/off switch that a tap toggles.
package com.liys.lswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseSwitch extends View {
    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }

    protected boolean checked;
    private OnCheckedListener listener;

    public BaseSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    /** Sets the state only; the listener is not called. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            performClick();
        }
        return true;
    }

    /** A tap: toggles and tells the listener. */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (listener != null) {
            listener.onChecked(checked);
        }
        return super.performClick();
    }
}
