/*
 * Shows an action menu for chat messages as a popup; a map from action keys to messages decides
 * which rows appear. When the popup builds its content, each recognised key makes its row visible
 * and sends that row's clicks to this object. The click handler turns the clicked row back into
 * the same key, looks up the message, and hands both to the registered IMenuClickListener. The key
 * strings are written twice, once in the switch and once in onClick, so a new action needs a row
 * id, a case and a branch that all use the same string.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Extends the razerdp BasePopupWindow, which calls onCreateContentView to build the view the popup
 * shows.
 */
public class PopupMessage extends BasePopupWindow implements View.OnClickListener {

    private View contentView = null;
    private LinearLayout ll_earphone, ll_del,ll_reply, ll_resend, ll_copy, ll_voice_to_text,
            ll_withrawn_msg,ll_forward_to_person,ll_forward_to_team,ll_multisection,ll_forword2oneslef,
            ll_forword2team,ll_share2person,ll_share2team;
    private Context mContext;
    private List<String> list;
    private TextView tv_play_type;
    private boolean recordOnly;
    private IMenuClickListener menuClickListener;
    /**
     * Set in onCreateContentView from getData(); onClick reads it, so clicks can only be resolved
     * after the content view has been built.
     */
    private HashMap<String, IMMessage> mMap;


    /**
     * The map goes to the BasePopupWindow constructor rather than into a field here;
     * onCreateContentView recovers it through getData() and casts it back to HashMap.
     */
    public PopupMessage(Context context, HashMap<String, IMMessage> map) {
        super(context,map);
        this.mContext = context;
    }


    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Must be set before any visible row is tapped, because onClick calls the listener without
     * checking it for null.
     */
    public void setOnMenuClickListener(IMenuClickListener listener) {
        menuClickListener = listener;
    }


    @Override
    public View onCreateContentView() {

        // Row views are looked up once here; rows whose key is absent from the map keep whatever
        // visibility the layout gives them and get no click listener from this class.
        View v_animate_view = createPopupById(R.layout.popup_animate);
        ll_earphone = (LinearLayout) v_animate_view.findViewById(R.id.ll_earphone);
        ll_del = (LinearLayout) v_animate_view.findViewById(R.id.ll_del);
        ll_resend = (LinearLayout) v_animate_view.findViewById(R.id.ll_resend);
        ll_copy = (LinearLayout) v_animate_view.findViewById(R.id.ll_copy);
        ll_withrawn_msg = (LinearLayout) v_animate_view.findViewById(R.id.ll_withrawn_msg);
        ll_voice_to_text = (LinearLayout) v_animate_view.findViewById(R.id.ll_voice_to_text);
        ll_forward_to_person= (LinearLayout) v_animate_view.findViewById(R.id.ll_forward_to_person);
        ll_forward_to_team= (LinearLayout) v_animate_view.findViewById(R.id.ll_forward_to_team);
        ll_multisection= (LinearLayout) v_animate_view.findViewById(R.id.ll_multisection);
        ll_forword2oneslef= (LinearLayout) v_animate_view.findViewById(R.id.ll_forword2oneslef);
        ll_forword2team= (LinearLayout) v_animate_view.findViewById(R.id.ll_forword2team);
        ll_share2person= (LinearLayout) v_animate_view.findViewById(R.id.ll_share2person);
        ll_share2team= (LinearLayout) v_animate_view.findViewById(R.id.ll_share2team);
        tv_play_type = (TextView) v_animate_view.findViewById(R.id.tv_play_type);
        ll_reply = (LinearLayout) v_animate_view.findViewById(R.id.ll_reply);

        mMap= (HashMap<String, IMMessage>) getData();
        // The HashMap's iteration order does not matter, because each key touches only its own
        // row; keys matched by no case are skipped without effect.
        for (Map.Entry<String,IMMessage> entry : mMap.entrySet()) {
            switch (entry.getKey().toString()) {
                case "earPhone":
                    // The label offers the opposite of the current mode: with earphone mode on it
                    // shows the speaker_playback text, otherwise the receiver_play text.
                    if (UserPreferences.isEarPhoneModeEnable()) {
                        tv_play_type.setText(getContext().getString(R.string.speaker_playback));
                    } else {
                        tv_play_type.setText(getContext().getString(R.string.receiver_play));
                    }
                    ll_earphone.setVisibility(View.VISIBLE);
                    ll_earphone.setOnClickListener(this);
                    break;
                case "delete":
                    ll_del.setVisibility(View.VISIBLE);
                    ll_del.setOnClickListener(this);
                    break;
                case "resend":
                    ll_resend.setVisibility(View.VISIBLE);
                    ll_resend.setOnClickListener(this);
                    break;
                case "copy":
                    ll_copy.setVisibility(View.VISIBLE);
                    ll_copy.setOnClickListener(this);
                    break;
                case "reply":
                    ll_reply.setVisibility(View.VISIBLE);
                    ll_reply.setOnClickListener(this);
                    break;
                case "revoke":
                    ll_withrawn_msg.setVisibility(View.VISIBLE);
                    ll_withrawn_msg.setOnClickListener(this);
                    break;
                case "voiceToText":
                    ll_voice_to_text.setVisibility(View.VISIBLE);
                    ll_voice_to_text.setOnClickListener(this);
                    break;
                case "forwardToPerson":
                    ll_forward_to_person.setVisibility(View.VISIBLE);
                    ll_forward_to_person.setOnClickListener(this);
                    break;
                case "forwardToPTeam":
                    ll_forward_to_team.setVisibility(View.VISIBLE);
                    ll_forward_to_team.setOnClickListener(this);
                    break;
                case "multipleSelection":
                    ll_multisection.setVisibility(View.VISIBLE);
                    ll_multisection.setOnClickListener(this);
                    break;
                case "ll_forword2oneslef":
                    ll_forword2oneslef.setVisibility(View.VISIBLE);
                    ll_forword2oneslef.setOnClickListener(this);
                    break;
                case "ll_forword2team":
                    ll_forword2team.setVisibility(View.VISIBLE);
                    ll_forword2team.setOnClickListener(this);
                    break;
                case "ll_share2person":
                    ll_share2person.setVisibility(View.VISIBLE);
                    ll_share2person.setOnClickListener(this);
                    break;
                case "ll_share2team":
                    ll_share2team.setVisibility(View.VISIBLE);
                    ll_share2team.setOnClickListener(this);
                    break;
            }
        }

        return v_animate_view;
    }


    @Override
    public void onClick(View view) {
        // Each branch compares the clicked id with one row and passes the key that made that row
        // visible, so the message handed on is the one stored under that key in the map.
        if (view.getId() == R.id.ll_earphone) {
            IMMessage message = mMap.get("earPhone");
            menuClickListener.onItemClickLister("earPhone", message);
        } else if (view.getId() == R.id.ll_del) {
            IMMessage message =  mMap.get("delete");
            menuClickListener.onItemClickLister("delete", message);
        } else if (view.getId() == R.id.ll_resend) {
            IMMessage message =  mMap.get("resend");
            menuClickListener.onItemClickLister("resend", message);
        } else if (view.getId() == R.id.ll_copy) {
            IMMessage message =  mMap.get("copy");
            menuClickListener.onItemClickLister("copy", message);
        } else if (view.getId() == R.id.ll_reply) {
            IMMessage message =  mMap.get("reply");
            menuClickListener.onItemClickLister("reply", message);
        }else if (view.getId() == R.id.ll_withrawn_msg) {
            IMMessage message =  mMap.get("revoke");
            menuClickListener.onItemClickLister("revoke", message);
        } else if (view.getId() == R.id.ll_voice_to_text) {
            IMMessage message =  mMap.get("voiceToText");
            // Voice-to-text is forwarded only for audio messages; for any other message type the
            // listener is not called and a toast with voice_to_text_tips1 is shown instead.
            if (message.getMsgType() == MsgTypeEnum.audio) {
                menuClickListener.onItemClickLister("voiceToText", message);
            } else {
                ToastComponent.info(mContext, getContext().getString(R.string.voice_to_text_tips1));
            }
        }else if (view.getId() == R.id.ll_forward_to_person) {
            IMMessage message =  mMap.get("forwardToPerson");
            menuClickListener.onItemClickLister("forwardToPerson", message);
        }else if (view.getId() == R.id.ll_forward_to_team) {
            IMMessage message =  mMap.get("forwardToPTeam");
            menuClickListener.onItemClickLister("forwardToPTeam", message);
        }else if (view.getId() == R.id.ll_multisection) {
            IMMessage message =  mMap.get("multipleSelection");
            menuClickListener.onItemClickLister("multipleSelection", message);
        }else if (view.getId() == R.id.ll_forword2oneslef) {
            // These four rows use their id-like names as keys, so the map must carry the exact
            // strings ll_forword2oneslef, ll_forword2team, ll_share2person and ll_share2team.
            IMMessage message =  mMap.get("ll_forword2oneslef");
            menuClickListener.onItemClickLister("ll_forword2oneslef", message);
        }else if (view.getId() == R.id.ll_forword2team) {
            IMMessage message =  mMap.get("ll_forword2team");
            menuClickListener.onItemClickLister("ll_forword2team", message);
        }else if (view.getId() == R.id.ll_share2person) {
            IMMessage message =  mMap.get("ll_share2person");
            menuClickListener.onItemClickLister("ll_share2person", message);
        }else if (view.getId() == R.id.ll_share2team) {
            IMMessage message =  mMap.get("ll_share2team");
            menuClickListener.onItemClickLister("ll_share2team", message);
        }
    }

}
