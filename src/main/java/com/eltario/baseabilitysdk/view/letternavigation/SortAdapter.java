/*
 * A ListView adapter over SortModel rows that shows each row's name and puts a letter header above
 * the first row of each letter group. The header rule compares getSectionForPosition with
 * getPositionForSection, which scans the list for the first matching letter. Every row's phone and
 * email icons forward taps to a single CallPhoneAndEmail callback. That callback must be set
 * before an icon is tapped.
 */
package com.eltario.baseabilitysdk.view.letternavigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The list is held by reference, not copied. Its order decides which row gets each letter
     * header.
     */
    private List<SortModel> list = null;
    private Context mContext;
    /**
     * Shared by every row and read only when an icon is clicked. It is null until
     * setCallPhoneAndEmail is called.
     */
    CallPhoneAndEmail callPhoneAndEmail;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }


    /**
     * Replaces the whole backing list, then asks the ListView to re-bind its rows.
     */
    public void updateListView(List<SortModel> list) {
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
        final ViewHolder viewHolder;
        final SortModel sortModel = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout params of the item layout are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.phonenum_iv = (ImageView) view.findViewById(R.id.phonenum_iv);
            viewHolder.email_iv = (ImageView) view.findViewById(R.id.email_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        int section = getSectionForPosition(position);

        // Example: with sort letters "A","A","B", positions 0 and 2 show "A" and "B" headers,
        // while position 1 hides its header because the first "A" row is 0.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(sortModel.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // Listeners are attached again on every bind, so recycled views never keep an older row's
        // handler. The callbacks get no position, so the handler cannot tell which row was tapped.
        viewHolder.phonenum_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneAndEmail.callPhone();
            }
        });
        viewHolder.email_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneAndEmail.sendEmail();
            }
        });


        // The name is taken again from this.list, which is the same element as sortModel.
        viewHolder.tvTitle.setText(this.list.get(position).getName());

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView phonenum_iv, email_iv;
    }


    /**
     * Returns the char code of the first sort letter as the section, e.g. "B" gives 66. This value
     * is not upper-cased.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * A linear scan over all rows that upper-cases each first char before comparing it. It returns
     * -1 when no row starts with that section.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section array is supplied; sections are only used through the two position methods
        // above.
        return null;
    }

    /**
     * Implemented by the host to handle taps on a row's phone and email icons.
     */
    public interface CallPhoneAndEmail {
        void callPhone();

        void sendEmail();
    }

    public CallPhoneAndEmail getCallPhoneAndEmail() {
        return callPhoneAndEmail;
    }

    public void setCallPhoneAndEmail(CallPhoneAndEmail callPhoneAndEmail) {
        this.callPhoneAndEmail = callPhoneAndEmail;
    }
}
