/*
 * Lays out a vertical list of FileManageModel items with a FileManageAdapter and dividers between
 * rows. All setup, including the view lookup, happens in initData. initView and initListener do
 * nothing.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.FileManageAdapter;
import com.eltario.base.ilink.activity.user.model.FileManageModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.List;

public class FileManagementActivity extends DPBaseActivity {
    private RecyclerView rv_file;
    private FileManageAdapter fileManageAdapter;
    private List<FileManageModel> fileList;
    private List<FileManageModel> mamFileList;
    private String filePath;
    private LinearLayout ll_operation;
    private TextView rightView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filemanager;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        rv_file = findViewById(R.id.rv_fileList);
        rv_file.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the fileList field as it stands when initData runs.
        fileManageAdapter = new FileManageAdapter(R.layout.item_file, fileList);
        // Draws divider lines between rows, using the default divider for vertical lists.
        rv_file.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_file.setAdapter(fileManageAdapter);
    }


}
