package com.eltario.base.ilink.activity.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.MyApplication;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.message.model.MultipleItem;
import com.eltario.baseabilitysdk.event.message.TodoModel;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.utl.Util;

import java.util.List;

public class NewTodoMessageMulipleItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    private RequestOptions requestOptions;

    public NewTodoMessageMulipleItemAdapter(List<MultipleItem> data) {
        super(data);
        // These registrations map the MultipleItem type constants to layouts. An item whose type
        // is neither TEXT nor IMG has no layout registered here.
        addItemType(MultipleItem.TEXT, R.layout.item_message_text);
        addItemType(MultipleItem.IMG, R.layout.item_message_imgandtext);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        TodoModel model = item.getContent();
        TimeUtils.string2Millis(model.getCreate_time());
        TimeUtils.string2Millis(model.getCreate_time());
        // The time label shows the create_time string exactly as received; it is not converted to
        // a relative time.
        String friendlyTimeSpanByNow = model.getCreate_time();

        // The corner radius is 5dp, converted to pixels for the current screen through
        // Util.dpTopx.
        RoundedCorners roundedCorners= new RoundedCorners(Util.dpTopx(MyApplication.getContext(),5));
        requestOptions = new RequestOptions();
        // Rebuilt on every bind. Only IMG rows use it, for the template image.
        requestOptions = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.pic_msgbackdrop).error(R.mipmap.pic_msgbackdrop);
        // The case is chosen by the holder's view type, which comes from the item type registered
        // in the constructor. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case MultipleItem.TEXT:
                // The icon load has no request options, so no rounding, placeholder or error image
                // is applied to it.
                Glide.with(MyApplication.getContext()).load(model.getApp_icon()).into((ImageView) helper.getView(R.id.iv_type1_logo_appicon));
                //有些待办消息的Content没有值，此时显示title
                if (model.getContent() != null && !model.getContent().isEmpty()) {
                    helper.setText(R.id.Type1_Title, model.getContent()).setText(R.id.tv_title1_appname, model.getApp_name()).setText(R.id.Type1_type, model.getApp_name() + "待办通知").setText(R.id.Type1_Time_todoapp, friendlyTimeSpanByNow);
                } else {
                    helper.setText(R.id.Type1_Title, model.getTitle()).setText(R.id.tv_title1_appname, model.getApp_name()).setText(R.id.Type1_type, model.getApp_name() + "待办通知").setText(R.id.Type1_Time_todoapp, friendlyTimeSpanByNow);
                }
                break;
            case MultipleItem.IMG:
                Glide.with(MyApplication.getContext()).load(model.getApp_icon()).into((ImageView) helper.getView(R.id.iv_type2_logo_appicon));
                // template_img_id is passed straight to Glide as the load source, with the
                // rounded, uncached options built above.
                Glide.with(MyApplication.getContext()).load(model.getTemplate_img_id()).apply(requestOptions).into((ImageView) helper.getView(R.id.type2_image_todoapp));
                //有些待办消息的Content没有值，此时显示title
                if (model.getContent() != null && !model.getContent().isEmpty()) {
                    helper.setText(R.id.type2_coment_todoapp, model.getContent()).setText(R.id.tv_title2_appname, model.getApp_name()).setText(R.id.Type2_Time_todoapp, friendlyTimeSpanByNow).setText(R.id.Type2_type, model.getApp_name() + "待办通知");
                } else {
                    helper.setText(R.id.type2_coment_todoapp, model.getTitle()).setText(R.id.tv_title2_appname, model.getApp_name()).setText(R.id.Type2_Time_todoapp, friendlyTimeSpanByNow).setText(R.id.Type2_type, model.getApp_name() + "待办通知");
                }
                break;
        }
    }
}
