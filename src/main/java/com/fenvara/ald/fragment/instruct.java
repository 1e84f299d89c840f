/*
 * Inflates the instructions layout and returns its root; it keeps no state.
 */
package com.fenvara.ald.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvara.ald.databinding.LayoutInstructBinding;

/**
 * The instructions page of the set menu.
 */
public class instruct extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return LayoutInstructBinding.inflate(inflater, container, false).getRoot();
    }
}
