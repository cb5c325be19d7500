/*
 * Shows a dark bubble popup anchored to the message view that was pressed, with one button for
 * each menu key found in the given map. Buttons follow the order of MsgBubbleHelper's action list,
 * and map keys that are not in that list get no button. The popup's size comes from the number of
 * map entries. Tapping a button dismisses the popup and passes the key, with the message stored
 * under it, to the listener set through setOnMenuClickListener.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.baseabilitysdk.view.view.XFlowLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 消息气泡菜单
 **/
public class MsgBubbleDialog extends BubbleDialog {

    private Context mContext;
    private IMenuClickListener menuClickListener;
    private XFlowLayout flowLayout;
    /**
     * Replaced by the constructor's map; addView reads it to find the message to hand back for
     * each key.
     */
    private HashMap<String, IMMessage> mMap = new HashMap<>();

    /**
     * The map must not be null, since its size is read while the popup is sized. Each key is a
     * PopupItem value and each value is the message that key acts on.
     */
    public MsgBubbleDialog(Context context, View view, HashMap<String, IMMessage> map) {
        super(context);
        this.mContext = context;
        this.mMap = map;

        setTransParentBackground();             //设置空白处透明背景
        softShowUp();       //底部预留空间
        autoPosition(Auto.AROUND);      //箭头自动定位，位置参考触发点位置
        setClickedView(view);       //设定触发点


        //背景布局设计，可以设置一些颜色尺寸属性
        BubbleLayout bl = new BubbleLayout(context);
        //设置气泡颜色
        bl.setBubbleColor(Color.parseColor("#E64C4C4C"));
        setBubbleLayout(bl);

        int margin_Item_2 = Util.dpToPx(view.getContext(), 16);
        //动态计算布局占用空间
        int line = (map.size() / 6) + 1;
        // The row count is map.size()/6 + 1. Three entries give one row and 100dp. Seven entries
        // give two rows: 200dp minus 2 × 16dp = 168dp. Twelve entries give three rows. The count
        // includes map keys that get no button.
        int height = Util.dpToPx(view.getContext(), 100) * line;
        //屏幕宽度
        int screenWidth = Util.getScreenWH(mContext)[0];

        //如果有多行消息，则减去多余的行间距
        if (line >= 2)
            height -= margin_Item_2 * line;

        //参数设定,宽度为match_parent
        int bubbleCornerWidth = Util.dpToPx(view.getContext(), 24);
        int maxBubbleWidth = Util.dpToPx(view.getContext(), 60);
        // Fewer than five entries fit the bubble to its buttons; for three entries the width is 3
        // × 60dp + 24dp = 204dp, with 0 as the last argument. Otherwise the width is -1
        // (MATCH_PARENT), and the last argument is half the space left beside five columns: on a
        // 1080px screen at density 3, (1080 - 972) / 2 = 54px.
        if (map.size() < 5)
            setLayout(maxBubbleWidth * map.size() + bubbleCornerWidth, height, 0);
        else
            setLayout(-1, height, (screenWidth - (maxBubbleWidth * 5 + bubbleCornerWidth)) / 2);
        //设置触摸外部是否关闭气泡
        setThroughEvent(false, true);

        //使用xml布局
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with no parent; flowLayout is kept so that addView can append buttons to it.
        final View contentView = factory.inflate(R.layout.dialog_message_bubble, null);
        flowLayout = (XFlowLayout) contentView.findViewById(R.id.flowlayout);
        setBubbleContentView(contentView);

        // This one params object is shared by every button: each is 60dp wide, as tall as its
        // content, and has no margins.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(Util.dpToPx(mContext, 60), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Util.dpToPx(mContext, 0);
        params.rightMargin = Util.dpToPx(mContext, 0);
        params.topMargin = Util.dpToPx(mContext, 0);
        params.bottomMargin = Util.dpToPx(mContext, 0);

        // Walking the helper's list instead of the map fixes the button order no matter how the
        // map iterates.
        List<String> actions = MsgBubbleHelper.getInstance().getActionList();
        for (String action : actions) {
            if (map.containsKey(action)) {
                addView(params, action);
            }
        }

    }

    /**
     * The message is fetched once, when the button is built, so each button stays tied to the
     * message stored under its key.
     */
    private void addView(ViewGroup.MarginLayoutParams params, final String text) {
        final IMMessage message = mMap.get(text);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_operate_button, null);
        // setOnMenuClickListener must be called before any button can be tapped, because this
        // handler calls the listener directly.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                menuClickListener.onItemClickLister(text, message);
            }
        });

        // String case labels work because the PopupItem values are compile-time constants. The
        // earPhone, voiceToText, resend, ll_share2person and ll_share2team cases set only the text
        // and keep the icon from item_operate_button.
        switch (text) {
            case PopupItem.earPhone:
                // The label offers the other mode: while earphone mode is on it reads speaker
                // playback, otherwise receiver playback. It is read when the popup is built, so it
                // does not change while the popup is open.
                if (UserPreferences.isEarPhoneModeEnable()) {
                    ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.speaker_playback));
                } else {
                    ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.receiver_play));
                }
                break;
            case PopupItem.voiceToText:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.voice_to_text));
                break;
            case PopupItem.copy:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.copy));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_copy));
                break;
            case PopupItem.revoke:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.revoke));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_revocation));
                break;
            case PopupItem.delete:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.delete));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_delete));
                break;
            case PopupItem.forward:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.forward));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_share));
                break;
            case PopupItem.reply:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.reply));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_reply));
                break;
            case PopupItem.multipleSelection:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.mult_select));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_choice));
                break;
            case PopupItem.forwardToPerson:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.forward_to_person));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_share));
                break;
            case PopupItem.forwardToPTeam:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.forward_to_team));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_share));
                break;
            case PopupItem.resend:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.resend));
                break;
            case PopupItem.ll_forword2oneslef:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.forword2oneslef));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_share));
                break;
            case PopupItem.ll_forword2team:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.forword2team));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_share));
                break;
            case PopupItem.ll_share2person:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.share2person));
                break;
            case PopupItem.ll_share2team:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.share2team));
                break;
            case PopupItem.turnSchedule:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.schedule));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_schedule));
                break;
            case PopupItem.turnTeamAnnount:
                ((TextView) contentView.findViewById(R.id.tv_action)).setText(getContext().getString(R.string.anount));
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_chat_operation_share));
                break;
            default:
                break;
        }
        // Buttons are appended, so their order in the flow layout matches the order of the calls.
        flowLayout.addView(contentView, params);
    }

    /**
     * Replaces any earlier listener; it takes effect for taps made after this call.
     */
    public void setOnMenuClickListener(IMenuClickListener listener) {
        this.menuClickListener = listener;
    }
}
