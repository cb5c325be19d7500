/*
 * Lists the user's organization hierarchy through an adapter that is given this activity and the
 * "type" and "TYPE_GROUP" extras. Results from child screens that answer request code 666 are
 * copied into this screen's result. A back press reports CONTACT_RESULT_CODE.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.adapter.MultDeptSelectAdapter;

/**
 * 多组织选人：列出我所在的各组织，点组织选整个公司、点部门名选本部门；
 * 子页面的结果原样带回选人首页
 */
public class MultDeptSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mult_dept_select);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MultDeptSelectAdapter(R.layout.item_org_info, UserData.getInstance().getOrg_hierarchy_data(this),
                this, getIntent().getStringExtra("type"), getIntent().getStringExtra("TYPE_GROUP")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 is relayed; other results are ignored here.
        if (requestCode == 666) {
            setResult(resultCode, data);
            // CONTACT_RESULT_CODE keeps this screen open so the user can go on choosing; any other
            // code closes it and passes the child's result back.
            if (resultCode != ContactSelectedActivity.CONTACT_RESULT_CODE) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the caller gets CONTACT_RESULT_CODE
        // instead of the default cancelled result.
        setResult(ContactSelectedActivity.CONTACT_RESULT_CODE);
        super.onBackPressed();
    }
}
