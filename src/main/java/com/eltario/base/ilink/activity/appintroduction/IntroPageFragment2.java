/*
 * Supplies the second introduction page, which is built only from fragment_intropage2 because its
 * view, data and listener hooks are empty. Setting setTopMargin to false before calling the base
 * onCreate keeps the top margin off this page.
 */
package com.eltario.base.ilink.activity.appintroduction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

/**
 * @filename 应用引导页第二页
 * 
 */
public class IntroPageFragment2 extends DPBaseFragment
{
    private TextView immediately_tv;
    private ImageView pic_img;

    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_intropage2;
    }

    @Override
    protected void initView()
    {
        
    }

    @Override
    protected void initData()
    {
        
    }

    @Override
    protected void initListener()
    {
        
    }
    
}
