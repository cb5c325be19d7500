/*
 * Sets up a four-column grid screen for one session's pictures and videos, opened with a message
 * that identifies the session. initData takes that message from the serializable extra.
 * loadMsgRecord then uses its session id and type to build an anchor and queries the image and
 * video messages in the QUERY_OLD direction with Integer.MAX_VALUE as the limit.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片和视频记录列表
 */
public class SearchMsgRecordPicAndVideoActivity extends DPBaseActivity {

    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static void startActivity(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.setClass(context, SearchMsgRecordPicAndVideoActivity.class);
        // The IMMessage travels as a Serializable extra; initData casts it back after
        // getSerializableExtra.
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);

    }


    private IMMessage message;

    private RecyclerView recyclerview;

    List<MsgTypeEnum> types = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_record_photo_album;
    }

    @Override
    protected void initView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Four cells per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(manager);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);

    }

    private void loadMsgRecord() {
        List<MsgTypeEnum> types = new ArrayList();
        types.add(MsgTypeEnum.image);
        types.add(MsgTypeEnum.video);
        // Needs message to have been set by initData; a null message would throw here.
        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0);
        // Integer.MAX_VALUE as the limit asks for every matching message in that direction.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(types, anchor, 0, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }
}
