/*
 * Inflates fragment_dashboard through the caller's inflater and keeps only the resulting root
 * view. Callers reach child views through getRoot.
 */
package com.jh.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.information.R;

/**
 * The view binding of fragment_dashboard.xml.
 */
public class FragmentDashboardBinding {

    private final View root;

    private FragmentDashboardBinding(View root) {
        this.root = root;
    }

    /**
     * attachToParent goes straight to LayoutInflater. When it is true, the returned view, and so
     * getRoot, is the parent rather than the layout's own root.
     */
    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentDashboardBinding(inflater.inflate(R.layout.fragment_dashboard, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
