/*
 * File picker over external storage, built on the DPBaseActivity template. initView binds the
 * adapter to the names list, initData shows the storage root, and a click either opens a folder
 * through showDir or returns the file's absolute path. files and names are parallel lists that
 * showDir refills together, so a click position indexes both. current tracks the folder shown, so
 * back goes up one level until it reaches root and then falls to the base back handling.
 */
package com.eltario.android.im.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从存储卡选一个文件：点目录进入，点文件把路径作为 EXTRA_DATA_PATH 交回
 */
public class FileBrowserActivity extends DPBaseActivity {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    private ListView lv_file;
    /**
     * Parallel to names: index i in both lists is the same row. The adapter holds the names list
     * itself, so both lists are cleared and refilled in place and never replaced.
     */
    private final List<File> files = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File root;
    /**
     * Folder now shown; File.equals compares it with root by path.
     */
    private File current;

    public static void startActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, FileBrowserActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        setTitleBarText(getString(R.string.input_panel_file));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_browser;
    }

    @Override
    protected void initView() {
        lv_file = findViewById(R.id.lv_file);
        // Wrapping the names list directly means showDir only has to call notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lv_file.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        lv_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    showDir(file);
                } else {
                    Intent data = new Intent();
                    // The absolute path is returned even though root already comes from
                    // getExternalStorageDirectory.
                    data.putExtra(EXTRA_DATA_PATH, file.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        root = Environment.getExternalStorageDirectory();
        // Needs adapter from initView, because showDir notifies it.
        showDir(root);
    }

    /** 目录在前、文件在后，各按名称排序；不显示隐藏文件 */
    private void showDir(File dir) {
        current = dir;
        files.clear();
        names.clear();
        // null for a folder that can't be listed; the list then shows empty while current still
        // moves into that folder.
        File[] list = dir.listFiles();
        if (list != null) {
            // One sort by path keeps name order inside each pass, and the two passes put every
            // folder before every file. Entries that are neither a file nor a folder, and hidden
            // ones, are left out.
            Arrays.sort(list);
            for (File file : list) {
                if (file.isDirectory() && !file.isHidden()) {
                    files.add(file);
                    names.add(file.getName() + "/");
                }
            }
            for (File file : list) {
                if (file.isFile() && !file.isHidden()) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** 不在存储卡根目录时返回上一级 */
    @Override
    protected void onBackBasePressed(boolean isFinish) {
        // From root/DCIM/Camera, back goes to root/DCIM, then to root, and only then to the base
        // handler.
        if (current != null && !current.equals(root)) {
            showDir(current.getParentFile());
        } else {
            super.onBackBasePressed(isFinish);
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same up-one-level path, with isFinish true.
        onBackBasePressed(true);
    }
}
