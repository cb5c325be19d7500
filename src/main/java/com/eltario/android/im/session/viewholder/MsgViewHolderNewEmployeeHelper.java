/*
 * Renders a chat row for a custom attachment carrying a staff number, several account names and
 * passwords, each shown after a localized label, and launches an app when the row is tapped. The
 * base holder calls inflateContentView first to cache the seven text views. It then calls
 * bindContentView, which fills those cached views from the message's attachment. onItemClick reads
 * the attachment kept by the last successful bind, so it does nothing until a matching message has
 * been bound.
 */
package com.eltario.android.im.session.viewholder;

import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.NewEmployeeHelperAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderNewEmployeeHelper extends MsgViewHolderBase {

    private TextView staff_number;
    private TextView area_account;
    private TextView svn_account;
    private TextView pqc_password;
    private TextView svn_password;
    private TextView email_account;
    private TextView email_password;
    /**
     * Assigned only when a bound message carries this attachment type. A bind of any other message
     * returns early and leaves the value an earlier bind gave it.
     */
    NewEmployeeHelperAttachment newEmployeeHelperAttachment;

    public MsgViewHolderNewEmployeeHelper(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_newemployeehelper;
    }

    @Override
    public void inflateContentView() {

        staff_number = findViewById(R.id.staff_number);
        area_account = findViewById(R.id.area_account);
        svn_account = findViewById(R.id.svn_account);
        pqc_password = findViewById(R.id.pqc_password);
        svn_password = findViewById(R.id.svn_password);
        email_account = findViewById(R.id.email_account);
        email_password = findViewById(R.id.email_password);
    }

    @Override
    public void bindContentView() {

        try {
            // Any other attachment type, or none, leaves every text view with its previous text.
            if (message.getAttachment() == null || !(message.getAttachment() instanceof NewEmployeeHelperAttachment)) {
                return;
            }
            newEmployeeHelperAttachment = (NewEmployeeHelperAttachment) message.getAttachment();
            // Each row is a string resource prefix followed by the attachment value. A null value
            // is appended by Java concatenation as the text "null".
            staff_number.setText(context.getString(R.string.staff_number_pre) + newEmployeeHelperAttachment.getStaff_number());
            area_account.setText(context.getString(R.string.area_account_pre) + newEmployeeHelperAttachment.getArea_account());
            svn_account.setText(context.getString(R.string.svn_account_pre) + newEmployeeHelperAttachment.getSvn_account());
            pqc_password.setText(context.getString(R.string.pqc_password_pre) + newEmployeeHelperAttachment.getPqc_password());
            svn_password.setText(context.getString(R.string.svn_password_pre) + newEmployeeHelperAttachment.getSvn_password());
            email_account.setText(context.getString(R.string.email_account_pre) + newEmployeeHelperAttachment.getEmail_account());
            email_password.setText(context.getString(R.string.email_password_pre) + newEmployeeHelperAttachment.getEmail_password());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick() {
        // The click passes the resolver's app code, true and an empty string to the base method
        // recommendedForYou; with no bound attachment or no resolver the tap is ignored.
        if (newEmployeeHelperAttachment == null || newEmployeeHelperAttachment.getCustomMessageResolver() == null)
            return;
        recommendedForYou(newEmployeeHelperAttachment.getCustomMessageResolver().getApp_code(), true, "");
    }

}
