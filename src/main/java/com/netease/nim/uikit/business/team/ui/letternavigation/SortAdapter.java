/*
 * ListView adapter for team members that shows letter section headers, role labels, a status label
 * and optional selection checkboxes. Each row looks up the member's cached user record for its
 * head image and status. A header letter appears only on the first row of its section, which
 * relies on the list being sorted so that equal letters sit together. showType 1 enables checkbox
 * selection and 0 hides the checkboxes. Clicks toggle selection in mode 1 and are forwarded to the
 * listener set by setOnClickLisenter.
 */
package com.netease.nim.uikit.business.team.ui.letternavigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<TeamMemberAdapter.TeamMemberItem> list = null;
    private Context mContext;
    private int showType;
    /**
     * When false, the owner's checkbox is hidden in selection mode so the owner cannot be picked.
     */
    private boolean holdOwer = false;

    public interface OnClickLisenter {
        void onClick(TeamMemberAdapter.TeamMemberItem item);
    }

    OnClickLisenter onClickLisenter;

    public SortAdapter(Context mContext, List<TeamMemberAdapter.TeamMemberItem> list, int showType, boolean holdOwer) {
        this.mContext = mContext;
        this.list = list;
        this.showType = showType;
        this.holdOwer = holdOwer;
    }


    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<TeamMemberAdapter.TeamMemberItem> list) {
        // The given list replaces the current reference rather than being copied. Later changes to
        // it show up after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        try {

            final TeamMemberAdapter.TeamMemberItem mContent = list.get(position);
            // Rendering below dereferences this cache entry. Any exception in getView is caught,
            // and the view is returned as far as it was filled.
            UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(mContext, mContent.getAccount());
            ViewHolder viewHolder;
            // New rows inflate and cache their child views in a ViewHolder tag. Recycled rows
            // reuse the tag, so each field set below must also be reset for rows that need the
            // opposite state.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_teammember, null);
                viewHolder.tvName = (TextView) view.findViewById(R.id.name_tv);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
                viewHolder.select_checkbox = view.findViewById(R.id.select_checkbox);
                viewHolder.headImageView = (CustomImgeView) view.findViewById(R.id.iv_type_logo);
                viewHolder.ll_lable = view.findViewById(R.id.ll_lable);
                viewHolder.tv_title_lable = view.findViewById(R.id.tv_title_lable);
                viewHolder.role_tv = view.findViewById(R.id.role_tv);
                viewHolder.iv_title_lable = view.findViewById(R.id.iv_title_lable);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The section is the raw first character, while getPositionForSection uppercases. A
            // lowercase "b" gives 98, never matches uppercase "B" (66), and so gets no header.
            int section = getSectionForPosition(position);

            // For sort letters [A, A, B], positions 0 and 2 are first in their sections and show a
            // header, while position 1 hides it.
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            if (showType == 1) {
                // Fully selected members are shown checked with the lock icon and cannot be
                // toggled.
                if (mContent.isCompeletetySelected()) {
                    viewHolder.select_checkbox.setVisibility(View.VISIBLE);
                    viewHolder.select_checkbox.setChecked(mContent.isCompeletetySelected());
                    viewHolder.select_checkbox.setBackground(mContext.getDrawable(R.drawable.icon_list_checkbox_lock));
                } else {
                    viewHolder.select_checkbox.setVisibility(View.VISIBLE);
                    viewHolder.select_checkbox.setChecked(mContent.isSelected());
                    if (!TextUtils.isEmpty(mContent.getDesc())) {
                        // The owner's checkbox is hidden unless holdOwer allows selecting the
                        // owner.
                        if (!holdOwer && mContent.getDesc().equals("owner")) {
                            viewHolder.select_checkbox.setVisibility(View.GONE);
                        }
                    }
                    viewHolder.select_checkbox.setBackground(mContext.getDrawable(R.drawable.select_selector));
                }

            }
            if (showType == 0) {
                viewHolder.select_checkbox.setVisibility(View.GONE);
            }
            viewHolder.tvName.setText(this.list.get(position).getName());
            HeadPortraitUtils.setTextHeadPortrait(mContext, usersCacheEntity.getUser_img(), mContent.getName(), viewHolder.headImageView);
            // Reset first because a recycled row may still show a previous member's status.
            viewHolder.ll_lable.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(usersCacheEntity.getStatus_desc())) {
                viewHolder.ll_lable.setVisibility(View.VISIBLE);
                // A status image containing "http" is loaded as a URL. Otherwise it is treated as
                // an emoji key and resolved to a drawable.
                if (usersCacheEntity.getStatus_img().contains("http")) {
                    Glide.with(mContext).load(usersCacheEntity.getStatus_img())

                            .into(viewHolder.iv_title_lable);
                }else{
                    Glide.with(mContext).load(EmojiManager.getDrawable(mContext, usersCacheEntity.getStatus_img()))
                            .into(viewHolder.iv_title_lable);
                }

                viewHolder.tv_title_lable.setText(usersCacheEntity.getStatus_desc());
            }

            // Cleared so a recycled row does not keep an earlier role label.
            viewHolder.role_tv.setText("");

            if (!TextUtils.isEmpty(mContent.getDesc())) {
                if (mContent.getDesc().equals("owner")) {
                    viewHolder.role_tv.setText("群主");
                    // The owner row also hides its letter header, even when it is first in its
                    // section.
                    viewHolder.tvLetter.setVisibility(View.GONE);
                }
                if (mContent.getDesc().equals("admin")) {
                    viewHolder.role_tv.setText("管理员");
                }
                if (mContent.getDesc().equals("robot")) {
                    viewHolder.role_tv.setText("机器人");
                }
            }

            // A new listener is bound on every getView so it captures this position's item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fully selected members ignore clicks entirely.
                    if (!mContent.isCompeletetySelected()) {
                        // A fast repeat click on the same view id is dropped.
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {

                        } else {
                            if (showType == 1) {
                                // The checkbox is flipped directly on the clicked row, and the
                                // item's selected flag is flipped to match, without calling
                                // notifyDataSetChanged.
                                CheckBox select_checkbox = v.findViewById(R.id.select_checkbox);
                                select_checkbox.setChecked(!mContent.isSelected());
                                mContent.setSelected(!mContent.isSelected());
                                Log.i("select_checkbox", mContent.getName() + "check:" + mContent.isSelected());

                            }
                            // Called in both show types. The listener must be set before rows are
                            // clicked.
                            onClickLisenter.onClick(mContent);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    static final class ViewHolder {
        CustomImgeView headImageView;
        TextView tvLetter;
        TextView tvName,tv_title_lable,role_tv;
        LinearLayout ll_lable;
        CheckBox select_checkbox;
        ImageView iv_title_lable;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, e.g. 'A' gives 65.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no row starts with the requested section.
        return -1;
    }


    @Override
    public Object[] getSections() {
        // No section objects are provided, so the SectionIndexer supplies positions but no section
        // labels.
        return null;
    }

    public SortAdapter.OnClickLisenter getOnClickLisenter() {
        return onClickLisenter;
    }

    public void setOnClickLisenter(SortAdapter.OnClickLisenter onClickLisenter) {
        this.onClickLisenter = onClickLisenter;
    }

}
