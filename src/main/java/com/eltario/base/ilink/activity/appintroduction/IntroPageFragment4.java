/*
 * Supplies the last introduction page, the only one with a button: initView finds the button in
 * the inflated layout and initListener binds it. What the button does depends on the static type
 * set by AppIntroductionActivity. Opened from settings, it goes back; opened on the introduction
 * path, it opens login and closes the introduction.
 */
package com.eltario.base.ilink.activity.appintroduction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

/**
 * @filename 应用引导页第四页
 * 
 */
public class IntroPageFragment4 extends DPBaseFragment
{
    private TextView immediately_tv;

    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView()
    {
        // initListener uses this field, so this lookup has to happen first.
        immediately_tv = (TextView) mBaseView.findViewById(R.id.immediately_tv);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {
        immediately_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The type is read at click time, not when the page is built. Values other than
                // the two known ones make the button do nothing.
                if (AppIntroductionActivity.type.equals("settingactivity"))
                {///<返回
                    getActivity().onBackPressed();
                }
                else if (AppIntroductionActivity.type.equals("introductionactivity"))
                {///<立即体验
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);
                    // Finishing the host activity after starting login means pressing back from
                    // login does not return to the introduction.
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_intropage4;
    }
    
}
