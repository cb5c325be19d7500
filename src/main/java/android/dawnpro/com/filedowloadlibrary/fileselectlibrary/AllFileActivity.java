/*
 * Browses external storage one folder at a time as a plain list. onCreate shows the storage root,
 * and showFolder refills the files array and the adapter. onListItemClick either opens a folder or
 * returns the clicked file. The files array and the list rows share the same order, so a click
 * position maps straight back to its File.
 */
package android.dawnpro.com.filedowloadlibrary.fileselectlibrary;

import android.app.ListActivity;
import android.content.Intent;
import android.dawnpro.com.filedowloadlibrary.fileselectlibrary.bean.FileItem;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 文件选择页面: lists the folders and files of external storage; a folder opens, a file is
 * chosen and returned (RESULT_OK) as a one-item FileItem list under "file".
 */
public class AllFileActivity extends ListActivity {
    /**
     * Entries of the folder now shown, in display order; it is replaced on each showFolder call,
     * and a row position indexes into it.
     */
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFolder(Environment.getExternalStorageDirectory());
    }

    private void showFolder(File folder) {
        files = folder.listFiles();
        // listFiles gives null when the folder can't be listed, and an empty array then shows an
        // empty list so the length reads below still work.
        if (files == null) {
            files = new File[0];
        }
        // File.compareTo compares pathnames, so entries come in path order, with folders and files
        // mixed.
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // A trailing slash is the only mark that a row is a folder.
            names[i] = files[i].isDirectory() ? files[i].getName() + "/" : files[i].getName();
        }
        setTitle(folder.getPath());
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = files[position];
        if (file.isDirectory()) {
            showFolder(file);
            return;
        }
        ArrayList<FileItem> chosen = new ArrayList<>();
        chosen.add(new FileItem(file));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("file", chosen));
        finish();
    }
}
