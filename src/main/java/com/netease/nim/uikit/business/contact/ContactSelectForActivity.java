/*
 * Loads a friend list through the IM ability from the SDK gateway, shows each friend as a
 * checkable row, and returns the IM account IDs of the checked friends to the calling screen.
 * initView builds the adapter around the activity's own mList. The fetch in initData refills that
 * same list in place, so the adapter sees the new friends without being replaced. Checked state
 * lives in the adapter as a map from position to boolean. The submit button reads that map and
 * finishes with RESULT_OK and a string list under "RESULT_DATA".
 */
package com.netease.nim.uikit.business.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectForActivity  extends DPBaseActivity {
    /**
     * The adapter's constructor takes this exact list object, so changes made here in doSuccess
     * are what the adapter displays.
     */
    private ArrayList<FriendEntity> mList = new ArrayList<>();

    private RecyclerView rv_contact;
    private TextView sumit;
    SelectAdapter mAdapter;
    LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so both flags are already in place while the base class's
        // onCreate runs.
        super.ALLOW_GOBACK = true;
        super.ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contactselect;
    }

    @Override
    protected void initView() {
        rv_contact = findViewById(R.id.contact_recyclerview);
        sumit = findViewById(R.id.sumit);
        rv_contact.setLayoutManager(new LinearLayoutManager(this));
        // Divider inset by 55 dp converted to pixels: at density 2.0 that is 110 px.
        // setItemDecoration below adds a second, standard divider on top of this one.
        rv_contact.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true,dip2px(this,55),0));
        mAdapter = new SelectAdapter(mList);
        rv_contact.setAdapter(mAdapter);
        setItemDecoration();
    }

    @Override
    protected void initListener() {
        setTitleBarText("选择好友");
        sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row is checked this sends an empty list, and the screen still finishes
                // with RESULT_OK.
                onSelected(mAdapter.getSelectedItem());
            }
        });
    }

    @Override
    protected void initData() {
        getFriendsList();
    }

    public void getFriendsList(){
        // The cast throws ClassCastException if the gateway returns anything other than an
        // IMAbility for the IM key.
        IMAbility iPresenter = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        iPresenter.getFriendsList(this, "/ilink-im/showfriend", "APP_ID_PLACEHOLDER", true, new GetFriendsListCallBack() {
            @Override
            public void doSuccess( List<FriendEntity> data) {
                // The list is cleared and refilled rather than reassigned, so the adapter's
                // reference stays valid. Checked positions are keyed by index and are not reset
                // here.
                mList.clear();
                mList.addAll( data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailed(String msg) {
                // On failure only a toast is shown, and the list keeps whatever it held before.
                Toast.makeText(ContactSelectForActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_contact.addItemDecoration(dividerItemDecoration);
    }

    // 数据回调
    public void onSelected(ArrayList<String> selected) {
        // The caller reads the selected account IDs from the "RESULT_DATA" key of this intent.
        Intent data = new Intent();
        data.putStringArrayListExtra("RESULT_DATA",selected);
        setResult(RESULT_OK,data);
        finish();
    }

    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels with the screen density. Adding 0.5 before the int cast rounds
        // positive values to the nearest pixel: 55 dp at density 2.75 gives 151.25 + 0.5 = 151.75,
        // which becomes 151.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class SelectAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

        private ArrayList<FriendEntity> mList = new ArrayList<>();
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();//保存那些位置是选中的
        private boolean mIsSelectable = false;

        //构造方法
        public SelectAdapter( ArrayList<FriendEntity> data){
            // A null list is rejected here so that getItemCount and binding never start from a
            // missing list.
            if (data == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }
            mList = data;
        }

        /**
         * Swaps in a new list and drops every checked position. It does not notify the
         * RecyclerView itself.
         */
        public void updateDataSet(ArrayList<FriendEntity> data){
            this.mList = data;
            mSelectedPositions = new SparseBooleanArray();
        }


        /**
         * 获取所有选中的Item项
         *
         * @return List
         */
        public ArrayList<String> getSelectedItem() {
            // Walks every position in list order and collects getIm_accid of each checked row, so
            // the result order follows the list and not the order of clicks.
            ArrayList<String> selectitem = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i)){
                    selectitem.add(mList.get(i).getIm_accid());
                }
            }
            return selectitem;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recyclerview_friends, parent, false);
              return new ListItemViewHolder(itemView);
        }

        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            // SparseBooleanArray.get returns false for any position never put, so every row starts
            // unchecked.
            return mSelectedPositions.get(position);
        }

        private boolean isSelectable() {
            return mIsSelectable;
        }

        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
            viewHolder.mainTitle.setText(mList.get(position).getUser_name());
            // With a non-empty image URL the portrait goes through HeadPortraitUtils together with
            // the user name. A null or empty URL loads the bundled default portrait with Glide.
            if(mList.get(position).getImgsrc()!=null&&!mList.get(position).getImgsrc().equals("")){
                HeadPortraitUtils.setTextHeadPortraitAndDefault(ContactSelectForActivity.this, mList.get(position).getImgsrc(), mList.get(position).getUser_name(), viewHolder.persion_icon_iv, IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
            }else{
                Glide.with(ContactSelectForActivity.this)
                        .load(getResources().getDrawable(R.drawable.img_default_user_portrait)).into(viewHolder.persion_icon_iv);

            }
            // Holders are recycled, so the checkbox is reset from the map on every bind instead of
            // keeping the state of the row it showed before.
            viewHolder.checkBox.setChecked(isItemChecked(position));
            viewHolder.jitem_persion_ob_tv.setText(mList.get(position).getJob());

            // A checkbox tap flips its own visual state and this listener only flips the map, so
            // no rebind is requested. The position is the one captured at bind time.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                    setItemChecked(position, true);
                    }
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            setItemChecked(position, true);
                        }

                    notifyItemChanged(position);
                }
            });

        }


        @Override
        public int getItemCount() {
            // Returns 0 for a null list, which updateDataSet can still set even though the
            // constructor rejects null.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding does not repeat the findViewById
         * calls.
         */
        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            TextView mainTitle;
            CheckBox checkBox;
            TextView jitem_persion_ob_tv;
            CircleImageView persion_icon_iv;
            ListItemViewHolder(View itemView) {
                super(itemView);
                mainTitle = (TextView) itemView.findViewById(R.id.text);
                checkBox = (CheckBox) itemView.findViewById(R.id.select_checkbox);
                jitem_persion_ob_tv = (TextView) itemView.findViewById(R.id.jitem_persion_ob_tv);
                persion_icon_iv = (CircleImageView) itemView.findViewById(R.id.persion_icon_iv);
            }
        }
    }
}
