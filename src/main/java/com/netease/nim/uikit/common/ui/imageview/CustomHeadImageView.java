/*
 * Avatar image view with two loading paths. One is a Glide bitmap load of an avatar URL,
 * optionally rewritten to a square cropped NOS thumbnail; the other is HeadPortraitUtils, which
 * receives an image URL and a display name. Account-based loading consults the local
 * UsersInfoCache first and falls back to the NIM user-info provider, message-based loading
 * resolves the sender account, and team loading uses the team's icon and name. getAvatarCacheKey
 * exposes the same URL rewrite so other code can compute the URL a thumbnail load requests.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.nos.model.NosThumbParam;
import com.netease.nimlib.sdk.nos.util.NosThumbImageUtil;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class CustomHeadImageView extends CustomImgeView {

    /**
     * Computed once at class load from the NimUIKit context, so that context must be set before
     * this class is first used; getDimension yields pixels and the cast drops the fraction.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    public static final int DEFAULT_AVATAR_NOTIFICATION_ICON_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_notification_size);

    private static final int DEFAULT_AVATAR_RES_ID = R.drawable.nim_avatar_default;
    /**
     * Shared, mutable options object passed to every HeadPortraitUtils call in this class.
     */
    public static RequestOptions WORKSTATE_DEFAULT_OPTION = new RequestOptions().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default);
    private Context mContext;

    public CustomHeadImageView(Context context) {
        super(context);
        mContext = context;
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public CustomHeadImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public CustomHeadImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void loadAvatar(String url, boolean isThumb) {
        doLoadImage(url, DEFAULT_AVATAR_RES_ID, DEFAULT_AVATAR_THUMB_SIZE, isThumb);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        UsersCacheEntity user = UsersInfoCache.getUserCacheEntityByAccid(mContext, account);
        // The cached entity wins only when it has a non-empty user name; otherwise the NIM avatar
        // URL is loaded as a thumbnail, and a missing info object passes a null URL through.
        if (user == null || TextUtils.isEmpty(user.getUser_name())) {
            String avatar = info != null ? info.getAvatar() : null;
            doLoadImage(avatar, DEFAULT_AVATAR_RES_ID, DEFAULT_AVATAR_THUMB_SIZE, true);
        } else {
            HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, user.getUser_img(), user.getUser_name(), this, WORKSTATE_DEFAULT_OPTION);
        }
    }

    public void loadBuddyAvatar2(TeamMember member) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
        String teamMemberDisplayName = TeamHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount());
        String avatar = info != null ? info.getAvatar() : null;
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, avatar, teamMemberDisplayName, this, WORKSTATE_DEFAULT_OPTION);
    }

    public void loadBuddyAvatar(IMMessage message) {
        String account = message.getFromAccount();
        // For robot messages whose attachment says the robot sent it, the avatar is looked up for
        // the robot account instead of the sender.
        if (message.getMsgType() == MsgTypeEnum.robot) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            if (attachment.isRobotSend()) {
                account = attachment.getFromRobotAccount();
            }
        }
        loadBuddyAvatar(account);
    }

    // 加载群头像
    public void loadTeamIconByTeam(Team team, boolean isThumb) {
        // isThumb is not used on this path; HeadPortraitUtils gets the raw icon URL and the team
        // name.
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, team.getIcon(), team.getName(), this, WORKSTATE_DEFAULT_OPTION);
    }

    // 真正地加载头像至控件上
    private void doLoadImage(String url, int defaultResId, int size, boolean isThumb) {
        String thumbUrl = makeAvatarThumbNosUrl(url, size, isThumb);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(defaultResId).error(defaultResId).override(size, size);
        // Glide is bound to the application context, so the request follows the application
        // lifecycle rather than that of the hosting screen; override decodes at size by size
        // pixels.
        Glide.with(getContext().getApplicationContext()).asBitmap().load(thumbUrl).apply(options).into(this);
    }

    public void resetImageView() {
        setImageBitmap(null);
    }

    // 缩略图
    private static String makeAvatarThumbNosUrl(String url, int size, boolean isThumb) {
        // Null or empty URLs come back unchanged. A thumbnail URL is built only when size is
        // positive and isThumb is true, so size 0 or isThumb false returns the original URL.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return (size > 0) && isThumb ? NosThumbImageUtil.makeImageThumbUrl(url, NosThumbParam.ThumbType.Crop, size, size) : url;
    }

    public static String getAvatarCacheKey(String url, boolean isThumb) {
        // Uses the same size as loadAvatar, so for equal url and isThumb it returns exactly the
        // URL that loadAvatar requests.
        return makeAvatarThumbNosUrl(url, DEFAULT_AVATAR_THUMB_SIZE, isThumb);
    }
}
