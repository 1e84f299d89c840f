/*
 * Inflates the about layout and writes the app's version into it.
 */
package com.fenvara.ald.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvara.ald.BuildConfig;
import com.fenvara.ald.databinding.LayoutAboutBinding;

/**
 * The about page of the set menu, with the app's version.
 */
public class about extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        LayoutAboutBinding binding = LayoutAboutBinding.inflate(inflater, container, false);
        // append keeps the layout's own text and adds the version after it.
        binding.tvVersion.append(BuildConfig.VERSION_NAME);
        return binding.getRoot();
    }
}
