/*
 * Inflates fragment_notifications with the given inflater and wraps the view that comes back.
 * Nothing else is cached, so children must be found from getRoot.
 */
package com.jh.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.information.R;

/**
 * The view binding of fragment_notifications.xml.
 */
public class FragmentNotificationsBinding {

    private final View root;

    private FragmentNotificationsBinding(View root) {
        this.root = root;
    }

    /**
     * Passing true for attachToParent makes LayoutInflater add the layout to parent and return
     * parent itself as the root.
     */
    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentNotificationsBinding(inflater.inflate(R.layout.fragment_notifications, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
