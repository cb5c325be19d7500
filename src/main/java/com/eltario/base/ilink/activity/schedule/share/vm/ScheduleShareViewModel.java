/*
 * Holds a schedule view state code as LiveData for observers; the setter uses setValue, so it must
 * run on the main thread.
 */
package com.eltario.base.ilink.activity.schedule.share.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ScheduleShareViewModel extends ViewModel {

    public final MutableLiveData<Integer> scheduleViewState = new MutableLiveData<>();

    public void setScheduleViewState(int state){
        scheduleViewState.setValue(state);
    }
}
