/*
 * A dialog listing strings in a RecyclerView: tapping a row highlights it and records its index,
 * and OK reports that index through DataCallBack before dismissing. onCreate sets the layout, then
 * calls initView, refreshView and initEvent in that order, because the event wiring uses the views
 * and the adapter that initView creates. The inner adapter maps each bound position to its view
 * holder, so refreshItem can recolour the visible rows without rebinding. checkedPosition in the
 * dialog and selectedPosition in the adapter both follow the last click.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用方法
 * SingleListCheckDialog singleListCheckDialog = new SingleListCheckDialog(mActivity,"请选择地区",listRegionType);
 * singleListCheckDialog.setDataCallBack(new SingleListCheckDialog.DataCallBack() {
 *         @Override
 *         public void CheckedItemIndex(int index) {
 *
 *         }
 * });
 * singleListCheckDialog.show();
 */
public class SingleListCheckDialog extends Dialog {

    private TextView tv_title;
    private RecyclerView recyclerView;
    private SingleListCheckAdapter singleListCheckAdapter;
    private Context mContext;
    private List<String> data = new ArrayList<>();
    DataCallBack dataCallBack;
    /**
     * Starts at 0, so pressing OK without tapping a row reports the first item's index even though
     * no row is highlighted.
     */
    private int checkedPosition = 0;
    private ImageView iv_cancel;
    private TextView tv_ok;
    private String title;

    public SingleListCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor stores the context, title and data; initView's layout manager and the
     * adapter's colour lookups read mContext.
     */
    public SingleListCheckDialog(Context context, String title, List<String> data) {
        super(context);
        mContext = context;
        this.title = title;
        this.data = data;
    }

    public SingleListCheckDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_singlelistcheck);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    public void initView(){
        tv_title = findViewById(R.id.tv_title);
        tv_ok = findViewById(R.id.tv_ok);
        iv_cancel = findViewById(R.id.iv_cancel);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        singleListCheckAdapter = new SingleListCheckAdapter(R.layout.item_recyclerview_singlelistcheckdialog,data);
        recyclerView.setAdapter(singleListCheckAdapter);
    }

    public void refreshView(){
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
    }

    public void initEvent(){
        singleListCheckAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // Highlighting and storing the same position keeps the row shown as selected in
                // step with the index later passed to CheckedItemIndex.
                singleListCheckAdapter.refreshItem(position);
                checkedPosition = position;
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dataCallBack is used without a check, so setDataCallBack has to be called before
                // the user can press OK.
                dataCallBack.CheckedItemIndex(checkedPosition);
                dismiss();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * 此handler与Adapter有耦合（adapter中的index必须与data的list下角标位置是保持一致的）
     */
    public class SingleListCheckAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        private List<String> listData = new ArrayList<>();
        /**
         * Each holder appears under at most one key, because convert removes it from its old key
         * before adding the new one.
         */
        private Map<Integer, BaseViewHolder> map = new HashMap<>();
        private OnClickItemListener onClickItemListener;
        /**
         * -1 means nothing is selected, so convert skips recolouring until the first click.
         */
        private int selectedPosition = -1;

        public SingleListCheckAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.listData = data;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {
            TextView textView = helper.getView(R.id.tv_content);
            textView.setText(item);
            // Keyed by the holder's position (the adapter has no headers); a recycled holder is dropped from its old key.
            map.values().remove(helper);
            map.put(helper.getLayoutPosition(), helper);
            // Recolouring on each bind stops a recycled holder from keeping its previous row's
            // background. For example, if row 2 is selected and its holder is rebound to row 12,
            // the map now holds that holder under 12 and refreshItem paints it black.
            if (selectedPosition >= 0)
                refreshItem(selectedPosition);
            //item点击事件，刷新item
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after the holder is rebound.
                    onClickItemListener.onClickItem(helper.getAdapterPosition());
                }
            });
        }

        /**
         * Only rows already bound are recolored. convert recolors a rebound holder once a row is
         * selected.
         */
        public void refreshItem(int position){
            selectedPosition = position;
            for (Map.Entry<Integer, BaseViewHolder> entry:map.entrySet()){
                BaseViewHolder helper = entry.getValue();
                // The Integer key is unboxed here, so positions are compared by value, not by
                // reference.
                if (entry.getKey() == position){
                    LinearLayout layout = helper.getView(R.id.ll_item);
                    layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_4d));
                }
                else {
                    LinearLayout layout = helper.getView(R.id.ll_item);
                    layout.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                }
            }

        }

        public OnClickItemListener getOnClickItemListener() {
            return onClickItemListener;
        }

        public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
            this.onClickItemListener = onClickItemListener;
        }
    }

    /**
     * 接口回调，当前选择的下角标
     */
    public interface DataCallBack{
        /**
         * The index is a position in the list given to the constructor, since the adapter's
         * indices match that list.
         */
        void CheckedItemIndex(int index);
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }

    public DataCallBack getDataCallBack() {
        return dataCallBack;
    }

    public void setDataCallBack(DataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }
}
