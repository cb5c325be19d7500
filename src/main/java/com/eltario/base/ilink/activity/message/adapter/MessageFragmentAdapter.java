/*
 * Pages over a caller-supplied list of Fragment objects. The page count is read from the list's
 * current size on each call, so changes the caller makes to the list change the count.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MessageFragmentAdapter extends PagerAdapter {
    private Context mContext;
    private List<Fragment> mData;

    public MessageFragmentAdapter(Context context, List<Fragment> fragmentLists){
        mContext = context;
        mData = fragmentLists;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity, so the object that stands for a page must be its View
        // itself.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the page object to View and detaches it from the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }
}
