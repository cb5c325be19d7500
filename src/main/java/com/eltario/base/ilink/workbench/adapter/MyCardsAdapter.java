/*
 * Backs a draggable list of cards. Each row loads its background image with Glide from the card's
 * image URL and shows the card name. It shows either a delete icon or an add icon, chosen by the
 * card's enabled flag. Taps go to DeteleActionListener or Add2MyCardsListener, and both must be
 * set before the matching icon is tapped. Each bind runs inside one try/catch, so an exception is
 * printed and leaves that row bound only up to the failing step.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;

import java.util.ArrayList;
import java.util.List;

public class MyCardsAdapter extends BaseItemDraggableAdapter<MyCardModel,BaseViewHolder> {

    private Context mContext;
    /**
     * The empty ArrayList is replaced in the constructor by the list passed in.
     */
    private List<MyCardModel> mData = new ArrayList<MyCardModel>();
    DeteleActionListener deteleActionListener;
    Add2MyCardsListener add2MyCardsListener;

    public MyCardsAdapter(Context context, int layoutResId, List<MyCardModel> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardModel item) {
        try{
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .into((ImageView) helper.getView(R.id.mycard_bg_iv));

            // Exactly one action icon is visible per row: enabled cards show delete, disabled
            // cards show add.
            if(item.getIsEnable()){
                helper.getView(R.id.delete_module_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.addtomycards_iv).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.delete_module_iv).setVisibility(View.GONE);
                helper.getView(R.id.addtomycards_iv).setVisibility(View.VISIBLE);
            }
            ((TextView)helper.getView(R.id.cardName_tv)).setText(item.getCardName());

            // Listeners are attached to both icons whatever the flag, but only the visible one can
            // receive a tap.
            helper.getView(R.id.delete_module_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deteleActionListener.deteleAction(item);
                }
            });

            helper.getView(R.id.addtomycards_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read when the tap happens, not when the row is bound.
                    add2MyCardsListener.add(item);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public DeteleActionListener getDeteleActionListener() {
        return deteleActionListener;
    }

    public void setDeteleActionListener(DeteleActionListener deteleActionListener) {
        this.deteleActionListener = deteleActionListener;
    }

    public Add2MyCardsListener getAdd2MyCardsListener() {
        return add2MyCardsListener;
    }

    public void setAdd2MyCardsListener(Add2MyCardsListener add2MyCardsListener) {
        this.add2MyCardsListener = add2MyCardsListener;
    }

    public interface DeteleActionListener{
        void deteleAction(MyCardModel item);
    }
    public interface Add2MyCardsListener{
        void add(MyCardModel item);
    }
}
