/*
 * Shows one meeting's name and start time, taken from the Serializable extra "QueryMeetingEntity",
 * and lists its participants' names. initView reads the meeting and binds a plain ArrayAdapter to
 * the names list. initData asks IMAbility for the participants by meeting id and, on success,
 * refills the list and refreshes the ListView. A failure or a code-only success leaves the list as
 * it was.
 */
package com.eltario.base.ilink.activity.message.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话详情：会议名、开始时间与参会人（extra "QueryMeetingEntity"，参会人由 searchParticipants 查询）。
 */
public class CallDetailActivity extends DPBaseActivity {
    /**
     * The list is final and shared with the adapter, so updates must change its contents in place;
     * assigning a new list would disconnect it from the ListView.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private QueryMeetingEntity meeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_detail;
    }

    @Override
    protected void initView() {
        setTitleBarText("通话详情");
        // initData reads meeting_id from this field, so it depends on initView having set it
        // first.
        meeting = (QueryMeetingEntity) getIntent().getSerializableExtra("QueryMeetingEntity");
        ((TextView) findViewById(R.id.tv_title_content)).setText(meeting.getMeeting_name());
        ((TextView) findViewById(R.id.tv_time)).setText(meeting.getStart_time());
        // Each name is shown in the platform's single-text-line row layout.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ((ListView) findViewById(R.id.lv_members)).setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Arguments are the path, the app id, true, the meeting id and the callback that fills the
        // list.
        imAbility.queryPaticipantsInfo(this, "/ilink-im/meeting/v2/searchParticipants", "DD74F408961466C2F2EA563A77885217", true, meeting.getMeeting_id(),
                new BaseIntnetCallBack<QueryPaticipantsInfoEntity>() {
                    @Override
                    public void doSuccessData(List<QueryPaticipantsInfoEntity> paticipants) {
                        // The list is cleared before adding, so a repeated query replaces the
                        // names instead of appending. The order follows the response.
                        names.clear();
                        for (QueryPaticipantsInfoEntity p : paticipants) {
                            names.add(p.getUser_name());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Left empty, so a failed query keeps whatever names are already shown, which
                    // is none on the first load.
                    @Override
                    public void doFailed(String errorCode) {
                    }

                    @Override
                    public void doSuccess(String code) {
                    }
                });
    }
}
