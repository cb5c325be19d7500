/*
 * Edits which workbench cards are shown and in what order. initData loads all cards; the callback
 * puts enabled cards into mData, numbered 1, 2, 3 in arrival order, and the rest into moreData,
 * and each list backs its own adapter. The top list can be reordered by dragging through
 * ItemTouchHelper, and the drag listener swaps the sort numbers of the two cards involved. The
 * delete and add callbacks move one card between the lists and reset its enable flag and sort
 * number. The done button marks the workbench for refresh and posts card_id and sort_num pairs; on
 * success the screen closes through onBackPressed.
 */
package com.eltario.base.ilink.workbench.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.workbench.RequestCenter;
import com.eltario.base.ilink.workbench.adapter.MyCardsAdapter;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片编辑：拖动效果选择序列
 * 【需求】实现RecyclerView的item拖动交换位置
 * 【步骤】
 * 1.初始化拖动效果：new ItemDragAndSwipeCallback(myCardsAdapter) // myCardsAdapter是要拖动的adapter
 * 2.绑定拖动效果到recyclerView
 * 3.设置拖动监听
 * 4.设置点击监听
 * 5.设置移除监听
 *
 */
public class EditCardActivity extends DPBaseActivity {
    private RecyclerView mycards_rv;
    private RecyclerView morecards_rv;
    private MyCardsAdapter myCardsAdapter;
    private MyCardsAdapter moreCardAdapter;

    private List<MyCardModel> mData = new ArrayList<>();
    private List<MyCardModel> moreData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editcard;
    }

    @Override
    protected void initView() {

        setExtendButtonText(getString(R.string.done));

        mycards_rv = findViewById(R.id.mycards_rv);
        morecards_rv = findViewById(R.id.morecards_rv);

        // step 绑定拖动效果
        mycards_rv.setLayoutManager(new LinearLayoutManager(this));
        myCardsAdapter = new MyCardsAdapter(getActivity(), R.layout.item_recyclerview_mycards, mData);
        // 将myCardsAdapter添加到ItemDragAndSwipeCallback，然后绑定到recyclerView
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(myCardsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mycards_rv);
        myCardsAdapter.enableDragItem(itemTouchHelper);
        // 完整拖动监听
        myCardsAdapter.setOnItemDragListener(listener);
        mycards_rv.setAdapter(myCardsAdapter);

        morecards_rv.setLayoutManager(new LinearLayoutManager(this));
        moreCardAdapter = new MyCardsAdapter(getActivity(), R.layout.item_recyclerview_mycards, moreData);
        morecards_rv.setAdapter(moreCardAdapter);
    }

    // ==========================完整拖动listener===========================//
    OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            // 交换两张卡片的排序值
            int sourcePos = mData.get(from).getSortNum();
            mData.get(from).setSortNum(String.valueOf(mData.get(to).getSortNum()));
            mData.get(to).setSortNum(String.valueOf(sourcePos));
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {}




    };

    @Override
    protected void initListener() {
        setTitleBarText(getString(R.string.card_edit));
        //完成按钮，保存卡片顺序
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh flag is set before the request is sent, whatever its result turns
                // out to be.
                WorkBenchsFragment.isFresh = true;
                RequestCenter.updateMyCardsSort(getActivity(), formatData(mData), updateBaseCallBack);
            }
        });
        myCardsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


        //移除监听
        myCardsAdapter.setDeteleActionListener(new MyCardsAdapter.DeteleActionListener() {
            @Override
            public void deteleAction(MyCardModel mycard) {
                // A removed card is disabled, its sort number is blanked and it is appended to the
                // end of the lower list. The cards that remain keep their numbers.
                mData.remove(mycard);
                mycard.setIsEnable(0);
                mycard.setSortNum("");
                moreData.add(mycard);
                myCardsAdapter.notifyDataSetChanged();
                moreCardAdapter.notifyDataSetChanged();
            }
        });

        moreCardAdapter.setAdd2MyCardsListener(new MyCardsAdapter.Add2MyCardsListener() {
            @Override
            public void add(MyCardModel mycard) {
                moreData.remove(mycard);
                mycard.setIsEnable(1);
                // New cards go to the end with one more than the highest number, e.g. with cards 1..3
                // the new one gets "4". Earlier removals are not renumbered.
                int maxSortNum = 0;
                for (MyCardModel card : mData) {
                    maxSortNum = Math.max(maxSortNum, card.getSortNum());
                }
                mycard.setSortNum(String.valueOf(maxSortNum + 1));
                mData.add(mycard);
                myCardsAdapter.notifyDataSetChanged();
                moreCardAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        RequestCenter.queryUserAllCardsInfo(getActivity(), "1", baseIntnetCallBack);
    }

    BaseIntnetCallBack<MyCardModel> baseIntnetCallBack = new BaseIntnetCallBack<MyCardModel>() {
        @Override
        public void doSuccess(String msg) {

        }

        @Override
        public void doSuccessData(List<MyCardModel> listdata) {
            mData.clear();
            moreData.clear();
            for (MyCardModel mycard : listdata) {
                if (mycard.getIsEnable()) {//true为我的卡片
                    // Numbers come from the list size plus one, in response order. For cards A
                    // enabled, B disabled and C enabled, A gets "1" and C gets "2".
                    mycard.setSortNum(String.valueOf(mData.size() + 1));
                    mData.add(mycard);
                } else {
                    moreData.add(mycard);
                }
            }
            //对mData 进行排序
            Collections.sort(mData, cardModelComparator);
            myCardsAdapter.notifyDataSetChanged();
            moreCardAdapter.notifyDataSetChanged();
        }

        @Override
        public void doFailed(String msg) {

        }
    };

    public Comparator<MyCardModel> cardModelComparator = new Comparator<MyCardModel>() {

        @Override
        public int compare(MyCardModel cardmodel1, MyCardModel cardmodel2) {
            // Compares the int sort numbers in ascending order and returns 0 when they are equal.
            return cardmodel1.getSortNum() > cardmodel2.getSortNum() ? 1 : (cardmodel1.getSortNum() < cardmodel2.getSortNum() ? -1 : 0);
        }

    };
    // 保存卡片顺序的回调
    BaseIntnetCallBack<Void> updateBaseCallBack = new BaseIntnetCallBack<Void>() {

        @Override
        public void doSuccess(String msg) {
            ToastComponent.info(getActivity(), getString(R.string.save_successfully));
            // A successful save leaves the screen through onBackPressed; on failure only a toast
            // is shown and the screen stays open.
            onBackPressed();
        }

        @Override
        public void doFailed(String msg) {
            ToastComponent.info(getActivity(),getString(R.string.toast_save_error));
        }

        @Override
        public void doSuccessData(List<Void> tInfoList) {

        }
    };


    /**
     * sort;实际返回数据结构
     * {"card_id":"1111", "sort_num":"1111"}
     */
    public String formatData(List<MyCardModel> upCardLists) {
        JSONArray mJSONArray = new JSONArray();
        try {
            for (MyCardModel entity : upCardLists) {
                JSONObject mJSONObject = new JSONObject();
                // sort_num is sent as a string made from the int value, and the array follows the
                // current order of mData. If a put throws, the exception is printed and the
                // partial array is returned.
                mJSONObject.put("card_id", entity.getCardId());
                mJSONObject.put("sort_num", String.valueOf(entity.getSortNum()));
                mJSONArray.put(mJSONObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mJSONArray.toString();
    }
}
