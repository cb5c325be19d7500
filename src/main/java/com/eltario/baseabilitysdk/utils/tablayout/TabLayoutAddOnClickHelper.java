package com.eltario.baseabilitysdk.utils.tablayout;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class TabLayoutAddOnClickHelper {
    /**
     * 当tablayout一组view的布局有相互覆盖（即相对布局）时，只给tab添加一次触摸事件，点击tab的任意区域都能触发监听事件
     */
    public static void AddOnClick(final TabLayout tabLayout, View.OnTouchListener touchListener){

        // Each tab view gets its index as its tag, so one shared listener can tell which tab was
        // touched. A tab whose view cannot be found is skipped, but the other tabs keep their true
        // indices.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = getTabView(tabLayout,i);
            if(tabView == null){
                continue;
            }
            tabView.setTag(i);
            tabView.setOnTouchListener(touchListener);
        }
    }



    /**
     * Reads the private "slidingTabIndicator" field of TabLayout by reflection and returns its child
     * at the tab's index. Returns null
     * when the tab, the field or access to it is unavailable.
     */
    private static View getTabView(TabLayout tabLayout, int index){
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if(tab == null){
            return null;
        }
        Field field = null;
        Object obj = null;
        try {
            field = TabLayout.class.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if(field == null){
            return null;
        }
//关键，采用反射的方式获取slidingTabIndicator属性
        field.setAccessible(true);
        try {
//获取属性值
            obj = field.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The cast assumes the field holds a ViewGroup; a null field value passes through as null.
        return obj == null ? null : ((ViewGroup) obj).getChildAt(index);
    }
}
