/*
 * Binds a list of SlideTabModel items to rows of the given layout, putting each item's tab name
 * into tv_tab_name; the image and extension fields are not shown.
 */
package com.eltario.base.ilink.activity.home.slide;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;

import java.util.List;

public class SlideTabAdapter extends BaseQuickAdapter<SlideTabModel, BaseViewHolder> {


	public SlideTabAdapter(int layoutResId, @Nullable List<SlideTabModel> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SlideTabModel item) {
		((TextView)helper.getView(R.id.tv_tab_name)).setText(item.getTabName());
	}

}
