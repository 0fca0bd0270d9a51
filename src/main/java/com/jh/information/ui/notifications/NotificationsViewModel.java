/*
 * Holds one MutableLiveData but hands it out typed as LiveData, so observers of getText can read
 * the text but not set it.
 */
package com.jh.information.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Exposes a fixed placeholder text as LiveData, set once in the constructor.
 */
public class NotificationsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NotificationsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    /**
     * Returns the same holder every time, so all observers see the one value.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
