/*
 * Renders a chat text message in one of three forms chosen by setTextType: a plain text bubble
 * with an optional reply quote, @-receipt actions and reaction rows; a link preview card; or, for
 * a team text message that heads merged entries in the merge database, a card listing who sent the
 * same text. The mode is recomputed from the current message in getContentResId,
 * inflateContentView and bindContentView. The link card's title, description and image come from a
 * background task that caches them in the message's local extension under URLMESSAGE. Reactions
 * live in the local extension list receivestatus. onReceived toggles an entry there and reports or
 * revokes it through the ability API, and the callbacks reset the received flag and restyle the
 * button.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArraySet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.eltario.baseabilitysdk.api.imAbilityApi.ImAbilityApiImpl;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.FlowLayoutManager;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.listener.OnDoubleClickListener;
import com.eltario.baseabilitysdk.utils.statebar.DisplayUtil;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.utils.utl.HtmlUtil;
import com.eltario.baseabilitysdk.utils.utl.TimeUtil;
import com.eltario.baseabilitysdk.utils.utl.UrlUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.FlowGroupView;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.eltario.baseabilitysdk.yunxin.event.AddOneMessageEvent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.events.MsgReplayEvent;
import com.netease.nim.uikit.business.session.activity.TextMsgViewActivity;
import com.netease.nim.uikit.business.session.adapter.EmojiBubbleDialog;
import com.netease.nim.uikit.business.session.adapter.Model;
import com.netease.nim.uikit.business.session.adapter.MsgReceiveRecyclerviewAdapter;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.MergeMessage.MergeMessageManger;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.pelnelor.common.toast.QToast;

/**
 * 文本消息
 */
public class MsgViewHolderText extends MsgViewHolderBase implements View.OnClickListener {

    /**
     * Set on every bind from the session type. It is true for both normal and super teams, and it
     * gates the @-list handling of type 1 blocks.
     */
    boolean isTeam = false;
    /**
     * Drives setReceivedButton. False greys out and disables the received button while a report is
     * pending; true makes it blue and enabled again.
     */
    boolean received =true;

    protected TextView bodyTextView;
    private LinearLayout nim_message_item_body;
    private LinearLayout ll_action;
    RelativeLayout action_layout;
    private LinearLayout ll_received;
    private LinearLayout ll_relpy;
    private LinearLayout rl_message_replay;
    private FrameLayout frameLayout;
    private ImageView gif;
    private LinearLayout ll_content;
    private RecyclerView rv_msg_receive_block;
    /**
     * Rows for the reaction list, rebuilt from receivestatus on each bind. Content rows are built
     * with "1" and the content plus names. One Model built with "0","0" is appended when flag is
     * set.
     */
    private List<Model> datas;
    private MsgReceiveRecyclerviewAdapter msgReceiveRecyclerviewAdapter;

    private ImageView item_image;
    private TextView item_title;
    private TextView item_desc;
    private TextView item_url;

    /**
     * False only for a team text message that has merged entries. The item then shows the merge
     * card with no bubble and no receipts, and justShowContent uses its own layout.
     */
    private boolean isText = true;
    /**
     * True when a text message's content passes UrlUtils.isUrl. It is not cleared by merge mode,
     * so a merged link message keeps it.
     */
    private boolean isUrl ;

    private LinearLayout ll_center;
    private LinearLayout ll_bottom;
    private View v_line;
    private ImageView iv_copy;
    protected TextView reply_sessionname;
    protected TextView msg_reply_content;
    protected TextView nim_message_item_mergecard_text_body;
    protected MsgThumbImageView thumbnail;
    /**
     * Reaction text sent by the received button. Emoji picks pass their own string to onReceived
     * instead.
     */
    private String receiveContent ="[手势ok]";
    /**
     * Cleared at the start of each bind and set by the @ pass when someone else @-mentions
     * everyone or this account is mentioned. When set, it shows the receipt actions and adds the
     * add-reaction row.
     */
    boolean flag = false;

    private View message_merge;
    private FlowGroupView flowLayout;
    private View nim_message_item_text_text;
    private View nim_message_item_mergecard;
    private View nim_message_item_url;
    private View replay_block_line;
    /**
     * Compared with the hosting context's class name so that receipt actions can be hidden when
     * the item is shown inside that activity.
     */
    private String multiRetweetActivityClassName = "com.eltario.android.im.session.activity.WatchMultiRetweetActivity";


    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Recomputes the mode before returning the single layout. That layout holds all three forms,
     * and inflateContentView later shows one of them.
     */
    @Override
    public int getContentResId() {

        setTextType();

        return R.layout.nim_message_item_text;
    }

    @Override
    protected boolean isMiddleItem() {
        //如果是普通文本消息，显示"头像+内容"在一行里面
        //如果是合并消息，文本+合并的形式显示时竖直
        return !isText;
    }

    /**
     * The bubble is drawn for the text and link forms only. Merge cards have none.
     */
    @Override
    protected boolean isShowBubble() {
        if(!isText){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Receipts are suppressed for merge cards only.
     */
    @Override
    protected boolean shouldUnDisplayReceipt() {
        return !isText;
    }

    /**
     * Team receipts follow the mode: shown for the text and link forms, hidden for merge cards.
     */
    @Override
    protected boolean teamDisplayReceipt() {

        if(isText){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Looks up every child view once per inflate and leaves exactly one of the text, link and
     * merge containers visible. Lookups run in every mode, so bindContentView can touch views in
     * hidden containers without null checks.
     */
    @Override
    public void inflateContentView() {

        // The visibility switch below depends on the mode of the message bound at inflate time, so
        // the mode is refreshed first.
        setTextType();

        nim_message_item_text_text = findViewById(R.id.nim_message_item_text_text);

        nim_message_item_mergecard = findViewById(R.id.nim_message_item_mergecard);

        nim_message_item_url = findViewById(R.id.nim_message_item_url);

        if(isText){

            if(isUrl){
                nim_message_item_text_text.setVisibility(View.GONE);
                nim_message_item_url.setVisibility(View.VISIBLE);
            }else{
                nim_message_item_text_text.setVisibility(View.VISIBLE);
                nim_message_item_url.setVisibility(View.GONE);
            }

            nim_message_item_mergecard.setVisibility(View.GONE);
        }else{

            nim_message_item_url.setVisibility(View.GONE);

            nim_message_item_text_text.setVisibility(View.GONE);

            nim_message_item_mergecard.setVisibility(View.VISIBLE);
        }



        // The reply quote, receipt actions, reaction list and emoji image all sit inside the text
        // container. In link and merge modes they exist but stay hidden.
        bodyTextView = (TextView) nim_message_item_text_text.findViewById(R.id.nim_message_item_text_body);

        rl_message_replay = (LinearLayout)nim_message_item_text_text.findViewById(R.id.rl_message_replay);

        nim_message_item_body = (LinearLayout) findViewById(R.id.nim_message_item_body);

        // The body starts at wrap content. For merge cards bind gives it a fixed computed width,
        // and the link task widens it to match the parent.
        setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,nim_message_item_body);

        ll_action = (LinearLayout)nim_message_item_text_text.findViewById(R.id.ll_action);

        ll_received= (LinearLayout)nim_message_item_text_text.findViewById(R.id.ll_received);

        ll_relpy= (LinearLayout)nim_message_item_text_text.findViewById(R.id.ll_relpy);

        replay_block_line = nim_message_item_text_text.findViewById(R.id.replay_block_line);

        rv_msg_receive_block = (RecyclerView)nim_message_item_text_text.findViewById(R.id.rv_msg_receive_block);

        gif =(ImageView) nim_message_item_text_text.findViewById(R.id.gif) ;

        action_layout = (RelativeLayout)nim_message_item_text_text.findViewById(R.id.action_layout);

        // Hidden by default. Bind shows it only for the user's own @everyone message in a normal
        // team.
        action_layout.setVisibility(View.GONE);

        frameLayout = (FrameLayout)nim_message_item_text_text.findViewById(R.id.reply_content_frame);

        ll_content = (LinearLayout)nim_message_item_text_text.findViewById(R.id.ll_content);

        message_merge = nim_message_item_mergecard.findViewById(R.id.message_merge);

        flowLayout = message_merge.findViewById(R.id.flowLayout);

        msg_reply_content = (TextView)rl_message_replay.findViewById(R.id.msg_reply_content);

        reply_sessionname = (TextView)rl_message_replay.findViewById(R.id.reply_sessionname);

        nim_message_item_mergecard_text_body =(TextView) nim_message_item_mergecard.findViewById(R.id.nim_message_item_mergecard_text_body);

        ll_center =(LinearLayout) nim_message_item_url.findViewById(R.id.ll_center);

        ll_bottom =(LinearLayout)  nim_message_item_url.findViewById(R.id.ll_bottom);

        item_title =(TextView) nim_message_item_url.findViewById(R.id.item_title);

        item_desc =(TextView) nim_message_item_url.findViewById(R.id.item_desc);

        item_url =(TextView) nim_message_item_url.findViewById(R.id.item_url);

        item_image =(ImageView)nim_message_item_url.findViewById(R.id.item_image);

        v_line =nim_message_item_url.findViewById(R.id.v_line);

        iv_copy =(ImageView)nim_message_item_url.findViewById(R.id.iv_copy);

    }

    /**
     * Opens a full-screen dialog with one inflated row per merged message, showing avatar,
     * nickname, content and chat time. It returns without showing anything when the merge list
     * resolves to no messages.
     */
    private void seeMergeMessageDetail(List<MergeMsgEntity> list){

        List<IMMessage> imMessageList = MergeMessageManger.getAllMessageFromMerge(list);

        if(imMessageList == null || imMessageList.size() == 0){

            return;
        }

            FullScreenDialog.show((AppCompatActivity)context, R.layout.dialog_msg_merge_detail, new FullScreenDialog.OnBindView() {
                @Override
                public void onBind(FullScreenDialog dialog, View rootView) {
                    ViewGroup ll_root = rootView.findViewById(R.id.ll_root);
                    for(IMMessage imMessage:imMessageList){

                        View msgView = View.inflate(context,R.layout.item_dialog_msg_merge,null);

                        // The avatar comes from the NIM user service and may be null. The text
                        // head-portrait helper then gets a null URL together with the nickname.
                        NimUserInfo imUserInfo = NIMClient.getService(UserService.class).getUserInfo( imMessage.getFromAccount());

                        HeadPortraitUtils.setTextHeadPortrait(context, imUserInfo == null ? null : imUserInfo.getAvatar(),
                                imMessage.getFromNick(), (ImageView) msgView.findViewById(R.id.iv_head_pic));
                        ((TextView)msgView.findViewById(R.id.tv_user_name)).setText(imMessage.getFromNick());
                        // The content comes from getDisplayText, which reads the bound message
                        // rather than imMessage, so every row shows the head message's text.
                        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), msgView.findViewById(R.id.tv_msg_content),
                                getDisplayText(), 0,imMessage);
                        ((TextView)msgView.findViewById(R.id.tv_msg_time)).setText(TimeUtil.getChatTime(imMessage.getTime()));

                        ll_root.addView(msgView);
                    }

                }
            }).setOkButton("").setCancelImage(R.mipmap.icon_arrow_down).setTitle("消息详情").setTitleColor(Color.BLACK)
                    .setBackgroundColor(Color.WHITE);

    }

    /**
     * Binds in a fixed order: mode, emoji check and bubble styling; click handlers; reply and @
     * blocks from the remote extension; reaction rows from the local extension; body text; the
     * single-emoji image; reaction callbacks; and, for team text, the merge card. Later steps read
     * results of earlier ones. The reaction rows use flag from the @ pass, and the single-row
     * width checks whether the reply quote is visible.
     */
    @Override
    public void bindContentView() {

        if(message.getRemoteExtension()!=null){
            Log.i("bincontentMessg", "message:"+ message.getContent() + ":extentsion:" + message.getRemoteExtension().toString());
        }

        if(message.getSessionType() == SessionTypeEnum.Team || message.getSessionType() == SessionTypeEnum.SUPER_TEAM){
            isTeam =true;
        }else{
            isTeam =false;
        }

        setTextType();

        // Sets isSingleEmoji, which layoutDirection and the emoji image step below both read, so
        // it must run before them.
        matchMsgContent();

        if(isText){

            if(isUrl){

                setUrlLayout();

            }else{

                layoutDirection();


            }


        }else{

            // Merge cards draw on a plain background.
            nim_message_item_body.setBackgroundResource(0);
        }


        // A single tap is treated as an item click. A double tap on a text message opens the
        // full-text viewer with the raw content.
        bodyTextView.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                if(message.getMsgType() == MsgTypeEnum.text){
                    //打开文本消息查看页面
                    TextMsgViewActivity.start(context,message.getContent());
                }
            }

            @Override
            public void onClickEvent(View view) {
                onItemClick();
            }
        });



        // When isUrl is set, a tap on the body opens the in-app web page and passes the whole
        // content as jump_url. Otherwise it is treated as an item click.
        nim_message_item_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isUrl){
                    //打开浏览器
                    Intent intent =new Intent(context, WebPageActivityEx.class);
                    intent.putExtra("transfer", "url");
                    intent.putExtra("jump_url", message.getContent());
                    context.startActivity(intent);
                }else{

                    onItemClick();
                }

            }
        });


        // Resets what the previous message left on this recycled item: the reply quote, actions
        // and divider are hidden, the reaction list is hidden and flag is cleared. The blocks
        // below then decide afresh what to show.
        setView(0);
        rv_msg_receive_block.setVisibility(View.GONE);
        flag = false;

        //调整一下内容宽度
        setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,ll_content);


        try {

            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {

                // MSGBLOCK is read as a list of maps, each holding an Integer type and a data map.
                // Any other shape throws into the catch below, which hides the reply quote and
                // actions.
                ArrayList<Map> blocklist = (ArrayList<Map>) remoteExtension.get("MSGBLOCK");

                // Collects the referenced message ids across all type 3 blocks. With several reply
                // blocks the query receives several ids, and element 0 of its result is used.
                List<String> blocklistmessage = new ArrayList<>();

                if (blocklist != null) {



                    for (int i = 0; i < blocklist.size(); i++) {

                        Map blockitem = blocklist.get(i);

                        //含有type=3的消息block体 说明这是一个回复消息
                        if (((Integer)blockitem.get("type"))== 3 ) {

                            blocklistmessage.add((String)((Map)blockitem.get("data")).get("msg_id"));

                            //此处采用nim的查询方式进行
                            //query by Uuid
                            final IMMessage parentMsg;

                            // The query runs once for the null check and again to read element 0.
                            // An empty result throws and falls to the outer catch.
                            if(NIMClient.getService( MsgService.class).queryMessageListByUuidBlock(blocklistmessage) !=null){
                                parentMsg = NIMClient.getService( MsgService.class).queryMessageListByUuidBlock(blocklistmessage).get(0);
                            }else{
                                parentMsg =null;
                            }


                            if(parentMsg != null){

                                //显示回复模块
                                rl_message_replay.setVisibility(View.VISIBLE);
                                replay_block_line.setVisibility(View.VISIBLE);

                                msg_reply_content.setVisibility(View.GONE);

                                reply_sessionname.setText(parentMsg.getFromNick());

                                // The frame is cleared and hidden first so that an image from an
                                // earlier bind never stays. replyViewCustomAdd shows it again for
                                // image parents.
                                frameLayout.removeAllViews();

                                frameLayout.setVisibility(View.GONE);

                                if ((parentMsg.getAttachment() != null && parentMsg.getAttachment() instanceof ImageAttachment)) {

                                    replyViewCustomAdd(parentMsg);

                                } else {

                                    try {

                                        frameLayout.removeAllViews();

                                        frameLayout.setVisibility(View.GONE);

                                        msg_reply_content.setVisibility(View.VISIBLE);


                                        // A parent with a cached URLMESSAGE preview is quoted as a
                                        // link in blue, and tapping it opens the web page. The
                                        // text is the cached title, or the parent's raw content if
                                        // the title is empty.
                                        Object obj = MessageHelper.getIMMessageLocalExtension("URLMESSAGE",parentMsg);
                                        if (obj != null) {
                                            // The fastjson round trip turns whatever object the
                                            // extension stored into a plain Map.
                                            Map<String, Object> map =
                                                    JSONObject.parseObject(JSONObject.toJSONString(obj),
                                                            Map.class);

                                            if(TextUtils.isEmpty((CharSequence)map.get("title"))){
                                                msg_reply_content.setText("[链接]"+parentMsg.getContent());
                                            }else{
                                                msg_reply_content.setText("[链接]"+(String)map.get("title"));
                                            }


                                            //链接消息
                                            msg_reply_content.setTextColor(Color.parseColor("#196EFF"));
                                            msg_reply_content.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //打开浏览器
                                                    Intent intent =new Intent(context, WebPageActivityEx.class);
                                                    intent.putExtra("transfer", "url");
                                                    intent.putExtra("jump_url", parentMsg.getContent());
                                                    context.startActivity(intent);
                                                }
                                            });

                                            // Skips the text rendering below, which would
                                            // overwrite the link label, and moves on to the next
                                            // block.
                                            continue;
                                        }

                                        // Parents that are neither images nor cached links are
                                        // quoted as their text, with emoji and tags rendered by
                                        // MoonUtil.
                                        MoonUtil.identifyFaceExpressionAndTags(NimUIKit.getContext(), msg_reply_content, parentMsg.getContent(),
                                                0, 0.45f);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            }

                        } else {

                            //群聊中 type=1 的 data 里 AITBLOCK 为@列表
                            //@所有人或@了自己时显示回执操作
                            if(isTeam) {

                                // Any other block type hides the reply quote and actions. Blocks
                                // are handled in list order, so such a block that comes later
                                // hides a quote set by an earlier type 3 block.
                                if (((Integer)blockitem.get("type"))== 1) {

                                    ArrayList<Map> list = (ArrayList<Map>) ((Map) blockitem.get("data")).get("AITBLOCK");

                                    if (list != null) {

                                        for (int a = 0; a < list.size(); a++) {

                                            Map aitmap = list.get(a);
                                            //@文本以 U+2002 空格结尾
                                            Pattern compile = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-\\_]+\u2002");
                                            // The matcher scans the whole message content, not
                                            // this entry's aittext. Any @-token in the message
                                            // counts once this entry's account is the current
                                            // user.
                                            Matcher matcher = compile.matcher(message.getContent());

                                            //自己发的@所有人：显示群公告入口，不显示回执按钮
                                            if (aitmap.get("aittext").toString().contains("@所有人")&&message.getFromAccount().equals(NimUIKit.getAccount())) {
                                                flag = false;
                                                // The announcement entry is offered only in normal
                                                // teams, which matches the Team check in onClick.
                                                if(message.getSessionType()==  SessionTypeEnum.Team) {
                                                    ll_action.setVisibility(View.VISIBLE);
                                                    ll_action.findViewById(R.id.receive_revoke).setVisibility(View.GONE);
                                                    action_layout.setVisibility(View.VISIBLE);
                                                }
                                            }


                                            if (aitmap.get("aittext").toString().contains("@所有人")&&!message.getFromAccount().equals(NimUIKit.getAccount())) {

                                                flag = true;

                                            }
                                            // For content "@abc" followed by U+2002 and then "hi",
                                            // with an entry whose account is the current one, find
                                            // succeeds once and flag becomes true. Without the
                                            // trailing U+2002 there is no match, and flag keeps
                                            // the value set above.
                                            while(matcher.find()){
                                                if(NimUIKit.getAccount().equals(aitmap.get("account"))){
                                                    flag = true;
                                                }
                                            }


                                        }
                                    }
                                    // flag is not reset between entries or blocks, so one
                                    // qualifying entry is enough to show the actions with the
                                    // receive_revoke button.
                                    if(flag){
                                        ll_action.setVisibility(View.VISIBLE);
                                        ll_action.findViewById(R.id.receive_revoke).setVisibility(View.VISIBLE);
                                    }

                                }else{

                                    rl_message_replay.setVisibility(View.GONE);
                                    ll_action.setVisibility(View.GONE);

                                }

                            }else{

                                rl_message_replay.setVisibility(View.GONE);
                                ll_action.setVisibility(View.GONE);

                            }

                        }


                    }
                } else {

                    rl_message_replay.setVisibility(View.GONE);
                    ll_action.setVisibility(View.GONE);

                }


            }
        }catch (Exception e){
            // Malformed block data of any kind lands here, and both the reply quote and the
            // actions end up hidden.
            rl_message_replay.setVisibility(View.GONE);
            ll_action.setVisibility(View.GONE);
            e.printStackTrace();
        }



        Map<String, Object> localExtension = message.getLocalExtension();

        try {

            Map map = new HashMap();
            ArrayList<Map> list = new ArrayList<>();


            if (localExtension != null) {

                // Each entry holds account as "accid,content", a Boolean status and the reaction
                // content, as written by onReceived.
                ArrayList<Map> receivestatus = (ArrayList<Map>) localExtension.get("receivestatus");

                if (receivestatus != null) {

                    rv_msg_receive_block.setVisibility(View.VISIBLE);



                    //修改宽度为自适应
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv_msg_receive_block.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rv_msg_receive_block.setLayoutParams(lp);


                    // A new list and adapter are made on every bind that has receivestatus, so
                    // rows never carry over from the previous message.
                    datas = new ArrayList();

                    msgReceiveRecyclerviewAdapter = new MsgReceiveRecyclerviewAdapter(R.layout.item_recyclerview_msgreceive, datas, context);

                    rv_msg_receive_block.setLayoutManager(new FlowLayoutManager(context, true));

                    rv_msg_receive_block.setAdapter(msgReceiveRecyclerviewAdapter);

                    Model model = new Model();

                    // Collects the distinct contents that have at least one active entry. Each one
                    // becomes one row.
                    Set<String> contents =  new ArraySet<>();

                    for (Map m : receivestatus) {

                        if ((Boolean) m.get("status") == true) {

                            contents.add((String)m.get("content"));

                        }
                    }

                    // Example: entries (a1,"[x]",true), (a2,"[x]",true) and (a3,"[y]",false) give
                    // contents {"[x]"}, and its row joins the names of a1 and a2 as "A1,A2,".
                    for (String content:contents){

                        String all = "";

                        for (Map m : receivestatus) {
                            if ((Boolean) m.get("status") == true && ((String)m.get("content")).equals(content)) {

                                // Only the part of account before the first comma is used as the
                                // accid for the name lookup.
                                all = all + NIMClient.getService(UserService.class).getUserInfo(((String)m.get("account")).split(",")[0]).getName()+ ",";

                            }
                        }
                        if(!TextUtils.isEmpty(all)) {
                            // Drops the trailing comma, so "A1,A2," becomes "A1,A2".
                            String name = all.substring(0, all.lastIndexOf(","));

                            // The row text is the content followed directly by the names, for
                            // example "[x]A1,A2". onEmojiClick later recovers the content by
                            // cutting after the first ']'.
                            Model item = new Model("1", content + name);

                            datas.add(item);
                        }


                    }



                    // datas is always non-null here, so only flag decides whether the add-reaction
                    // row is appended.
                    if (datas != null && flag == true) {

                        Model item2 = new Model("0", "0");
                        datas.add(item2);

                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rv_msg_receive_block.getLayoutParams();
                    // With no rows the list is hidden. With one row and no visible reply quote it
                    // gets a fixed width of 400 px; in every other case it wraps its content.
                    if(datas.size()==0){
                        rv_msg_receive_block.setVisibility(View.GONE);
                    }else if(datas.size()==1){
                        if(rl_message_replay.getVisibility()!=View.VISIBLE){
                            layoutParams.width=400;
                        }else{
                            layoutParams.width= LinearLayout.LayoutParams.WRAP_CONTENT;
                        }

                        rv_msg_receive_block.setLayoutParams(layoutParams);
                    }else {
                        //添加widht 为wrapcontent
                        layoutParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                        rv_msg_receive_block.setLayoutParams(layoutParams);
                    }



                    msgReceiveRecyclerviewAdapter.notifyDataSetChanged();

                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }


        // Both text views get the same content, and only the one in the visible container is seen.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(),
                0,message);
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), nim_message_item_mergecard_text_body, getDisplayText(),
                0,message);
        // Lets clickable spans in the body text respond to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());




        //重新进行绑定
        ll_received.setOnClickListener(this);
        ll_relpy.setOnClickListener(this);
        action_layout.setOnClickListener(this);

        // Long presses on both the body and the text go to the base class's longClickListener.
        nim_message_item_body.setOnLongClickListener(longClickListener);
        bodyTextView.setOnLongClickListener(longClickListener);


        // A message whose whole content is one known emoji tag is shown as an image instead of
        // text. The praise tag is drawn at 120 dp and other tags at 40 dp from EmojiManager.
        if(isSingleEmoji){
            bodyTextView.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            try {
                if(message.getContent().equals("[赞]")){
                    setGifParam(120);
                    Glide.with(NimUIKit.getContext()).load(NimUIKit.getContext().getResources().getDrawable(R.drawable.praise)).into(gif);
                }else{
                    setGifParam(40);
                    Glide.with(NimUIKit.getContext()).load(EmojiManager.getDrawable(NimUIKit.getContext(),message.getContent())).into(gif);
                }

            }catch (Exception e){
                e.printStackTrace();

            }
        }else{
            bodyTextView.setVisibility(View.VISIBLE);
            gif.setVisibility(View.GONE);
        }

        // An adapter exists only once this item has bound a message that has a receivestatus list.
        if(msgReceiveRecyclerviewAdapter!=null){

            msgReceiveRecyclerviewAdapter.setContentClickLisenter(new MsgReceiveRecyclerviewAdapter.ContentClickLisenter() {
                @Override
                public void onEmojiClick(Model item) {
                    if(item==null){
                        return;
                    }

                    // Revokes the current account's reaction using the row's content, cut after
                    // the first ']' so that "[x]A1,A2" yields "[x]".
                    revokeReceiveStatus(item.getContent().substring(0,item.getContent().indexOf("]")+1));
                }

                @Override
                public void onNameClick(Model item) {

                    if(item==null){
                        return;
                    }
                    try {
                        // Opens the contact page for the tapped person through ARouter. A missing
                        // cache entry throws, and the exception is only logged.
                        ARouter.getInstance().build("/eltario/base/ilink/activity/contacts/activity")
                                .withString("userCode", UsersInfoCache.getUserCacheEntityByAccid(context, item.getAccid()).getUser_code()).withBoolean("isFromIM", true)
                                .navigation((Activity) context, REQUEST_AROUTER_HEAD);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAddEmoji() {

                    // The picked emoji goes through onReceived, the same toggle the received
                    // button uses.
                    EmojiBubbleDialog emojiBubbleDialog  =new EmojiBubbleDialog(context,rv_msg_receive_block);
                    emojiBubbleDialog.show();
                    emojiBubbleDialog.setEmojiSelectedLisenter(new EmojiBubbleDialog.EmojiSelectedLisenter() {
                        @Override
                        public void emojiSelected(String s) {

                            emojiBubbleDialog.dismiss();
                            onReceived(s);

                        }
                    });


                }
            });
        }


        // Inside the multi-retweet viewer the receipt actions are always hidden, whatever the @
        // pass decided.
        if(context.getClass().getName().equals(multiRetweetActivityClassName)){
            ll_action.setVisibility(View.GONE);
        }


        if(message.getSessionType() == SessionTypeEnum.Team ){


            if(message.getMsgType() == MsgTypeEnum.text ){

                MergeMsgDBManager.getInstance();

                // Runs the same query as setTextType. A non-empty result means this message heads
                // merged entries.
                final List<MergeMsgEntity> list = MergeMsgDBManager.getBeMergedMsgEntityByHeadMsgId(message.getUuid(),message.getSessionId());


                if(list == null || list.size()==0){
                    message_merge.setVisibility(View.GONE);

                }else{
                    message_merge.setVisibility(View.VISIBLE);

                    // The add-one button is shown only when this message is the last item in the
                    // adapter's data.
                    if(message.getUuid().equals(((IMMessage) adapter.getData().get(adapter.getData().size()-1)).getUuid())){
                        message_merge.findViewById(R.id.rl_add_one).setVisibility(View.VISIBLE);
                    }else{
                        message_merge.findViewById(R.id.rl_add_one).setVisibility(View.GONE);
                    }

                    // Merge cards get a fixed body width computed by DisplayUtil instead of wrap
                    // content.
                    setLayoutParams(DisplayUtil.getAutoSizeWidth(context, 35),ViewGroup.LayoutParams.WRAP_CONTENT,nim_message_item_body);

                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.setMargins(10, 5, 10, 5);

                    if(flowLayout!=null){
                        flowLayout.removeAllViews();
                    }

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)flowLayout.getLayoutParams();
                    layoutParams1.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    flowLayout.setLayoutParams(layoutParams1);

                    // The count badge shows the sum of getNum over all entries; for example,
                    // entries of 2 and 1 give 3.
                    int total =0;
                    for(MergeMsgEntity db:list){
                        total = total + db.getNum();
                    }

                    // The summary view is always added first, ahead of the per-sender cards.
                    View allView =((Activity)context).getLayoutInflater().inflate(R.layout.merge_msg_all,null);
                    TextView tv_num_item = allView.findViewById(R.id.merge_item_num);
                    tv_num_item.setText(String.valueOf(total));
                    ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.setMargins(10, 0, 10, 0);
                    allView.setLayoutParams(layoutParams2);
                    flowLayout.addView(allView);

                    for(int a=0;a<list.size();a++){

                        View childView =((Activity)context).getLayoutInflater().inflate(R.layout.merge_card_item,null);

                        MergeMsgEntity msgEntity = list.get(a);

                        UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(context,msgEntity.getAccount());

                        // Senders missing from the local user cache get no card, but their count
                        // is still part of the total above.
                        if(usersCacheEntity == null){
                            continue;
                        }

                        ImageView item_portrain = childView.findViewById(R.id.merge_item_portrain);
                        TextView tv_name = childView.findViewById(R.id.merge_item_name);
                        HeadPortraitUtils.setTextHeadPortrait(context, usersCacheEntity.getUser_img(),
                                usersCacheEntity.getUser_name(), item_portrain, HeadPortraitUtils.getOptionsCorner8());
                        tv_name.setText(usersCacheEntity.getUser_name());


                        // A count above 1 shows the number; a count of 1 hides the multiplier
                        // view.
                        if(msgEntity.getNum()>1){
                            TextView tv_num = childView.findViewById(R.id.merge_item_num);
                            tv_num.setText(String.valueOf(msgEntity.getNum()));
                        }else{
                            childView.findViewById(R.id.merge_item_x).setVisibility(View.GONE);
                        }
                        childView.setLayoutParams(layoutParams);
                        flowLayout.addView(childView);
                    }




                    // The more link appears when getmAllViews of the flow layout returns more than
                    // four entries.
                    message_merge.findViewById(R.id.tv_more).setVisibility(flowLayout.getmAllViews().size()>4?View.VISIBLE: View.GONE);

                    message_merge.findViewById(R.id.rl_add_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Builds a new team text with the same session and content and posts
                            // it as a sticky AddOneMessageEvent. This class does not send it.
                            IMMessage immessage = MessageBuilder.createTextMessage(message.getSessionId(),SessionTypeEnum.Team, message.getContent());

                            RxBus.getInstance().postSticky(new AddOneMessageEvent(immessage));

                        }
                    });

                    // The flow area and the more link both open the detail dialog for the list
                    // captured at bind time.
                    flowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            seeMergeMessageDetail(list);
                        }
                    });

                    message_merge.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seeMergeMessageDetail(list);
                        }
                    });


                }
            }

        }

    }




    /**
     * Loads link-preview data for the message captured when the task is created. onPreExecute
     * restyles the card on the UI thread, and doInBackground fetches and parses the page or reads
     * the cached URLMESSAGE map. onPostExecute fills the card only if the item still shows that
     * message.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskWrapper extends AsyncTask<Void, Integer, Object> {


        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground completes.
         */
        String title, desc,imgUrl;
        /**
         * Captured at construction so that onPostExecute can detect a rebind of this recycled item
         * to another message.
         */
        private final IMMessage msg = message;
        @Override
        protected void onPreExecute() {



            // Link cards draw without the bubble background and span the full width.
            nim_message_item_body.setBackgroundResource(0);

            setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,nim_message_item_body);

            // Before the first fetch a loading label precedes the URL. With a cached preview only
            // the URL is shown.
            if (MessageHelper.getIMMessageLocalExtension("URLMESSAGE", message) == null) {
                item_url.setText("[链接加载中...]"+"\n" +message.getContent());
            }else{

                item_url.setText(message.getContent());

            }

            // The copy icon puts the message content on the clipboard as plain text and confirms
            // with a toast.
            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager cm = (ClipboardManager)context.getSystemService(
                            Context.CLIPBOARD_SERVICE);


                    //        创建一个新的文本clip对象
                    ClipData clipData = ClipData.newPlainText("text", message.getContent());
                    //        把clip对象放在剪贴板中
                    cm.setPrimaryClip(clipData);
                    QToast.show("内容已复制到剪切板");

                }
            });



        }


        @Override
        protected Object doInBackground(Void... voids) {


            // Fetches at most once per message while the cache is present. Title, description and
            // image URL are stored under URLMESSAGE, and later binds read them from the local
            // extension.
            if (MessageHelper.getIMMessageLocalExtension("URLMESSAGE", msg) == null) {

                String html = HtmlUtil.getHtmlFromUrl(msg.getContent());

                Map<String,Object> map = new HashMap<>();

                title =HtmlUtil.getTitle(html);
                desc =HtmlUtil.getDescription(html);
                imgUrl =HtmlUtil.getImgUrl(html);

                map.put("title",title);
                map.put("desc",desc);
                map.put("imgUrl",imgUrl);

                MessageHelper.setIMMessageLocalExtension("URLMESSAGE", map, msg);

            } else {
                // The fastjson round trip turns the stored object into a Map whatever its concrete
                // type.
                Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(
                        MessageHelper.getIMMessageLocalExtension("URLMESSAGE", msg)), Map.class);

                title =(String) map.get("title");
                desc =(String) map.get("desc");
                imgUrl =(String) map.get("imgUrl");

            }

            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {}

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The item may have been rebound to another message while the fetch ran. The stale
            // result is then dropped instead of overwriting the new content.
            if (msg != message) {
                return;
            }



            // Without a title the card collapses to the URL text alone, shown on up to six lines.
            if(TextUtils.isEmpty(title)){

                item_title.setVisibility(View.GONE);
                ll_center.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                item_url.setMaxLines(6);
                item_url.setText(message.getContent());

            }else{

                item_title.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.VISIBLE);
                // With a title, the URL is limited to two lines under the title, description and
                // image.
                item_url.setMaxLines(2);


                item_title.setText(title);

                if(!TextUtils.isEmpty(imgUrl)){

                    // A placeholder is shown while the remote image loads. Without an image URL
                    // the placeholder itself is loaded.
                    Glide.with(NimUIKit.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(context.getDrawable(R.mipmap.icon_url_moretu))).load(imgUrl).into(item_image);

                }else{
                    Glide.with(NimUIKit.getContext()).load(context.getDrawable(R.mipmap.icon_url_moretu)).into(item_image);

                }

                if(!TextUtils.isEmpty(desc)){
                    item_desc.setText(desc);
                }else{
                    // Falls back to the URL as the description when the page gave none.
                    item_desc.setText(message.getContent());
                }
                item_url.setText(message.getContent());


                // Posted so it runs after the pending layout pass and reads the measured width of
                // item_desc. The URL line is set 25 dp wider; at density 2.0 with a 300 px
                // description, (int)(50 + 0.5) + 300 = 350 px.
                item_url.post(new Runnable() {
                    @Override
                    public void run() {
                        float density = context.getResources().getDisplayMetrics().density;
                        int width = (int) (25 * density + 0.5f) + item_desc.getWidth();
                        item_url.setWidth(width);
                    }
                });



            }


        }
    }




    /**
     * Starts a new preview task on each bind of a link message. The task's own message check keeps
     * an older task from overwriting a newer bind.
     */
    private void setUrlLayout(){


        new AsyncTaskWrapper().execute();


    }




    /**
     * 根据消息的发送和接收者排版
     */
    private void layoutDirection() {

        // Received messages get the left bubble and a light grey reply divider, and sent ones get
        // the right bubble and a bluish divider. A single emoji gets no bubble either way. Padding
        // is zero in both cases, and exceptions are swallowed without logging.
        try {
            boolean isReceivedMessage = isReceivedMessage();


            if (isReceivedMessage) {
                replay_block_line.setBackgroundColor(Color.parseColor("#EBECED"));
                if(!isSingleEmoji){
                    nim_message_item_body.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
                }else{
                    nim_message_item_body.setBackgroundResource(0);
                }

                bodyTextView.setTextColor(Color.BLACK);

                nim_message_item_body.setPadding(ScreenUtil.dip2px(0),ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
            } else {
                replay_block_line.setBackgroundColor(Color.parseColor("#B7CFE6"));
                if(!isSingleEmoji){
                    nim_message_item_body.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
                }else{
                    nim_message_item_body.setBackgroundResource(0);
                }

                bodyTextView.setTextColor(Color.BLACK);
                nim_message_item_body.setPadding(ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
            }
        }catch (Exception e ){

        }

    }

    /**
     * Returns 0 because layoutDirection sets the bubble resource itself from the NimUIKitImpl
     * options.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    public  void setMsgLoclaEx( ){
    }


    /**
     * Set by matchMsgContent on each bind. When true, the bubble is dropped and the content is
     * drawn as an image.
     */
    boolean isSingleEmoji =false;

    public void matchMsgContent(){
        try {


            // Pattern.matches requires the whole content to match, so "[x]" qualifies but "hi [x]"
            // does not. "[a][b]" also matches as a whole and is then decided by whether
            // EmojiManager finds a drawable for it.
            if (Pattern.matches("\\[.*?\\]", message.getContent())) {

                if(EmojiManager.getDrawable(NimUIKit.getContext(),message.getContent())==null){

                    isSingleEmoji =false;

                }else{
                    isSingleEmoji = true;
                }


            } else {
                isSingleEmoji =false;
            }

        }catch (Exception e){
            // A null content throws here, and isSingleEmoji keeps its value from the previous
            // bind.
            e.printStackTrace();
        }
    }


    //单个表情 不显示气泡 放大显示
    public void setGifParam( int size){

        // size is given in dp and applied to both sides, so the emoji image is square.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) gif.getLayoutParams();

        lParams.width = SizeUtils.dp2px(NimUIKit.getContext(),size);//设置imageview的宽度

        lParams.height = SizeUtils.dp2px(NimUIKit.getContext(),size );//设置imageview的高度

        gif.setLayoutParams(lParams);
    }

    /**
     * Returns the raw message content. It feeds the body, the merge card text and the merge dialog
     * rows, and subclasses can override it.
     */
    protected String getDisplayText() {
        return message.getContent();
    }

    /**
     * Only 0 has an effect: it hides the reply quote, actions and divider. Bind calls it with 0 as
     * its reset step.
     */
    public void setView(int postion){


            if (postion==0){
                rl_message_replay.setVisibility(View.GONE);
                ll_action.setVisibility(View.GONE);
                replay_block_line.setVisibility(View.GONE);
            }



    }







    /**
     * Shows an image parent inside the reply quote. It loads the thumbnail if one exists, else the
     * original file, else the default image; in that last case it also calls downloadAttachment
     * when the attachment status is transferred or def. The parameter shadows the message field,
     * so all attachment reads here use the parent.
     */
    public void replyViewCustomAdd (IMMessage message){

        View v = LayoutInflater.from(context).inflate(R.layout.nim_message_item_picture, null);


        thumbnail = (MsgThumbImageView) v.findViewById(R.id.message_item_thumb_thumbnail);

        FileAttachment msgAttachment = (FileAttachment) message.getAttachment();

        String path = msgAttachment.getPath();

        String thumb = msgAttachment.getThumbPath();




        //先加载thumb  然后在加载原图 如果有

        if (!TextUtils.isEmpty(thumb)) {

            loadThumbnailImage(message, thumb, false,
                    ((FileAttachment) (message.getAttachment())).getExtension());

        } else if (!TextUtils.isEmpty(path)) {

            loadThumbnailImage(message, thumbFromSourceFile(path), true,
                    ((FileAttachment) (message.getAttachment())).getExtension());

        } else {


            //此处应该写一个 图片加载错误的标记
            loadThumbnailImage(message, null, false, ((FileAttachment) (message.getAttachment())).getExtension());

            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }


        }

        // Inflating with a null root gives a view with no parent, so this branch is expected to be
        // skipped.
        ViewGroup parent = (ViewGroup) v.getParent();

        if (parent != null) {

            parent.removeAllViews();

        }

        frameLayout.addView(v);

        frameLayout.setVisibility(View.VISIBLE);


    }
    /**
     * Sizes the views first so that the image loads into its final box. A null path loads the
     * default drawable with the same round mask.
     */
    private void loadThumbnailImage(IMMessage message, String thumbPath, boolean fromSourceFile
            , String extension) {
        setImageSize(message, thumbPath);

        if (thumbPath != null) {
            thumbnail.loadAsPath(
                    thumbPath, getImageMaxEdge(), getImageMaxEdge(),
                    maskBg(), extension);
        } else {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }
    /**
     * Bounds come from the decoded file, or else from the attachment's stored width and height for
     * image or video messages. With neither, sizes are left unchanged. ll_content is set 80 px
     * taller than the thumbnail.
     */
    private void setImageSize(IMMessage message, String thumbPath) {
        int[] bounds = null;
        if (thumbPath != null) {
            bounds = BitmapDecoder.decodeBound(new File(thumbPath));
        }

        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{videoAttachment.getWidth(), videoAttachment.getHeight()};
            }
        }

        if (bounds != null) {
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1],
                    getImageMaxEdge(), getImageMinEdge());
            if (ll_content != null) {
            setLayoutParams(imageSize.width, imageSize.height + 80, ll_content);
            }
            setLayoutParams(imageSize.width, imageSize.height, thumbnail);

        }
    }


    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * Uses the source path itself as the thumbnail; subclasses may override this.
     */
    protected  String thumbFromSourceFile(String path){
        return path;
    }

    /**
     * Thumbnail size limits as fractions of the screen width. On a 1080 px screen the maximum edge
     * is (int)(1080 × 0.657…) = 709 px, and getImageMinEdge gives 401 px.
     */
    public static int getImageMaxEdge() {
        return (int) (ScreenUtil.screenWidth * 0.6571428571428571);
    }

    public static int getImageMinEdge() {
        return (int) (ScreenUtil.screenWidth * 0.37142857142857144);
    }



    /**
     * Handles the three clickable views bound here. The received button toggles the default
     * reaction, and reply posts a sticky MsgReplayEvent for this message. The action area opens
     * the announcement route with this content and team id, but only in normal teams.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_received) {
            //点击已收到

            // received flips before the request starts. The receiveStatus and revokeReceiveStatus
            // callbacks set it back to true and restyle the button.
            received = !received;

            setReceivedButton();

            // The default reaction content goes through the same toggle that emoji picks use.
            onReceived(receiveContent);

        } else if (v.getId() == R.id.ll_relpy){

            RxBus.getInstance().postSticky(new MsgReplayEvent(message));


        }else if (v.getId() == R.id.action_layout && message.getSessionType()==  SessionTypeEnum.Team){
            ARouter.getInstance().build("/android/im/team/activity/CreateOrEditTeamAnnounceActivity")
                    .withString("content",message.getContent()).withString("teamId",message.getSessionId()).navigation();
        }
    }

    /**
     * Toggles the current account's reaction with the given content. The key is "account,content",
     * so account "u1" reacting with "[x]" uses "u1,[x]", and each content is a separate entry. An
     * existing entry flips its status and triggers a report or a revoke depending on the old
     * status; a new entry is added as active and reported. The list is created when missing,
     * written back to the message and saved with updateIMMessage.
     */
    public void onReceived(String receiveContent){
        Map<String, Object> localExtension = message.getLocalExtension();
        String key = NimUIKit.getAccount() +","+receiveContent;

        try{
            Map map=new HashMap();
            ArrayList<Map> list=new ArrayList<>();

            // This local variable shadows the field. It only records whether an entry for the key
            // already exists.
            boolean flag=false;

            if(localExtension!=null){

                ArrayList<Map> receivestatus= (ArrayList<Map>) localExtension.get("receivestatus");

                if(receivestatus!=null){

                    for(Map m:receivestatus){

                        if(m.get("account").equals(key)){

                            flag=true;

                            boolean status = (boolean) m.get("status");

                            if(!status){
                                //以前是关闭状态 现在上报回执
                                receiveStatus(receiveContent);
                            }else{
                                //点击后要撤销
                                revokeReceiveStatus(receiveContent);
                            }

                            // Flipped locally before the server answers. After a successful
                            // revoke, revokeMsgLocal removes the entry entirely.
                            m.put("status",!status);

//                           点击后要保留当前的收到的标记与表情
                            m.put("content", receiveContent);

                        }

                    }

                    if(!flag){
                        Map map0=new HashMap();

                        map0.put("account",key);
                        map0.put("status",true);
                        //                           点击后要保留当前的收到的标记与表情
                        map0.put("content", receiveContent);
                        receivestatus.add(map0);
                        receiveStatus(receiveContent);
                    }

                }else{
                    Map map1=new HashMap();

                    map1.put("account",key);
                    map1.put("status",true);

//                           点击后要保留当前的收到的标记与表情
                    map1.put("content", receiveContent);

                    list.add(map1);

                    // The existing extension map is changed in place and then set back on the
                    // message below.
                    localExtension.put("receivestatus",list);

                    receiveStatus(receiveContent);
                }

                message.setLocalExtension(localExtension);

            }else{

                Map map2 = new HashMap();

                map2.put("account", key);

                map2.put("status", true);

                //                           点击后要保留当前的收到的标记与表情
                map2.put("content", receiveContent);

                list.add(map2);

                map.put("receivestatus", list);

                message.setLocalExtension(map);

                receiveStatus(receiveContent);

            }

            // Saves the changed extension so that the next bind rebuilds the reaction rows from
            // it.
            NIMClient.getService(MsgService.class).updateIMMessage(message);


        }catch (Exception e){
            e.printStackTrace();
        }




    }



    /**
     * Reports this account's reaction for this message and session to the server. Success
     * refreshes the item, and every outcome re-enables the received button. On failure the entry
     * that onReceived set to active stays active locally.
     */
    public void receiveStatus(String replay_emoji) {

        Map param = new HashMap<>();


        param.put("im_group_id",message.getSessionId());
        param.put("im_msg_id",message.getUuid());
        param.put("im_acc_id",NimUIKit.getAccount());
        param.put("replay_content",replay_emoji);


        ImAbilityApiImpl api = new ImAbilityApiImpl();
        api.addMsgReceiveStatus(context, false, param, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> data) {
                refresh();
                received =true;
                setReceivedButton();


            }

            @Override
            public void doSuccess(String msg) {
                refresh();
                received =true;
                setReceivedButton();
            }

            @Override
            public void doFailed(String error) {
                ToastComponent.info(context, context.getString(R.string.action_fail));
                received =true;
                setReceivedButton();
            }
        });

    }

    /**
     * Looks the button up through findViewById on each call. While received is false the button is
     * grey and disabled, so it takes no further taps until a callback sets the flag back to true.
     */
    public void setReceivedButton(){

        if(!received){

            ((TextView)findViewById(R.id.ll_received).findViewById(R.id.text_reply)).setTextColor(context.getResources().getColor(R.color.gray));

            findViewById(R.id.ll_received).setEnabled(false);

        }else{

            ((TextView)findViewById(R.id.ll_received).findViewById(R.id.text_reply)).setTextColor(Color.parseColor("#3179F5"));

            findViewById(R.id.ll_received).setEnabled(true);

        }
    }


    /**
     * The text and link forms use the base behaviour. Merge cards hide both avatars and inset the
     * content by 22 dp on each side.
     */
    @Override
    public void justShowContent() {
        if(isText){
            super.justShowContent();
        }else{
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
            layoutParams.leftMargin = SizeUtils.dp2px(context,22);
            layoutParams.rightMargin = SizeUtils.dp2px(context,22);
            contentContainer.setLayoutParams(layoutParams);
        }

    }

    /**
     * Starts from plain text, then marks text messages whose content is a URL. A team text message
     * with merged entries in the database switches to the merge card, and isUrl keeps whatever
     * value was set above.
     */
    public void setTextType(){

        isText =true;
        isUrl = false;

        if(message.getMsgType() == MsgTypeEnum.text && UrlUtils.isUrl(message.getContent())){
            isUrl = true;
        }

        if(message.getSessionType() == SessionTypeEnum.Team && message.getMsgType() == MsgTypeEnum.text ){

            MergeMsgDBManager.getInstance();

            final List<MergeMsgEntity> list = MergeMsgDBManager.getBeMergedMsgEntityByHeadMsgId(message.getUuid(),message.getSessionId());

            if(list != null && list.size() > 0){

                isText =false;

            }

        }


    }


    /**
     * Counterpart of receiveStatus for withdrawing a reaction. Success removes the local entry
     * through revokeMsgLocal, which also saves and refreshes.
     */
    public void revokeReceiveStatus(String replay_emoji) {

        Map param = new HashMap<>();


        param.put("im_group_id",message.getSessionId());
        param.put("im_msg_id",message.getUuid());
        param.put("im_acc_id",NimUIKit.getAccount());
        param.put("replay_content",replay_emoji);


        ImAbilityApiImpl api = new ImAbilityApiImpl();
        api.revokeMsgReceiveStatus(context, false, param, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> data) {
                revokeMsgLocal(replay_emoji,NimUIKit.getAccount());
                received =true;
                setReceivedButton();

            }

            @Override
            public void doSuccess(String msg) {

                revokeMsgLocal(replay_emoji,NimUIKit.getAccount());
                received =true;
                setReceivedButton();

            }

            // On failure the user is told, as when reporting fails. An entry that onReceived set
            // to off stays in the list with status false.
            @Override
            public void doFailed(String error) {
                ToastComponent.info(context, context.getString(R.string.action_fail));
                received =true;
                setReceivedButton();
            }
        });

    }

    /**
     * Removes every entry keyed "account,content", then saves the message and refreshes. With no
     * local extension it still calls setLocalExtension with null and updates the message.
     */
    public void revokeMsgLocal(String receiveContent,String account){

        Map<String, Object> localExtension = message.getLocalExtension();
        String key = account +","+receiveContent;

        try{

            if(localExtension!=null){

                ArrayList<Map> receivestatus= (ArrayList<Map>) localExtension.get("receivestatus");

                if(receivestatus!=null){

                    // Iterator.remove allows deleting during the loop; removing inside a for-each
                    // over the list would throw ConcurrentModificationException.
                    for(Iterator it = receivestatus.iterator(); it.hasNext();){
                        Map  map = (Map) it.next();
                        if(map.get("account").equals(key)){
                            it.remove();
                        }

                    }


                }

            }

            message.setLocalExtension(localExtension);

            NIMClient.getService(MsgService.class).updateIMMessage(message);

            refresh();


        }catch (Exception e){
            e.printStackTrace();
        }


    }


}
