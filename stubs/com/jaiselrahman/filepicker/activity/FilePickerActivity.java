// Stand-in for com.jaiselrahman.filepicker.activity.FilePickerActivity (jaiselrahman FilePicker,
// not served): lists the files under external storage that the Configurations of extra "CONFIGS"
// let through, lets the user tick up to its maximum and returns them on Done as the
// ArrayList<MediaFile> of extra "MEDIA_FILES".
package com.jaiselrahman.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.FilePathUtils;

public class FilePickerActivity extends Activity {

    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";

    private Configurations configs;
    private final ArrayList<MediaFile> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) configs = new Configurations.Builder().build();
        setTitle("Select files");

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int max = configs.getMaxSelection();
                if (max > 0 && list.getCheckedItemCount() > max) {
                    list.setItemChecked(position, false);
                    Toast.makeText(FilePickerActivity.this, "You can select up to " + max + " files", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MediaFile> chosen = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) chosen.add(files.get(i));
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, chosen));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);

        if (configs.isCheckPermission()
                && checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            loadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loadFiles();
    }

    private void loadFiles() {
        files.clear();
        collect(Environment.getExternalStorageDirectory());
        adapter.clear();
        for (MediaFile f : files) adapter.add(f.getName());
    }

    /**
     * Walks each non-hidden folder under external storage on the main thread, sorting each
     * folder's entries. The library instead reads its list from MediaStore through a background
     * loader, so files the media scanner has not indexed can be listed here but not there.
     */
    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) collect(f);
            } else if (offered(f)) {
                files.add(new MediaFile(f.getName(), f.getAbsolutePath()));
            }
        }
    }

    private boolean offered(File f) {
        if (FilePathUtils.isExcluded(f.getAbsolutePath(), configs)) return false;
        if (configs.isSkipZeroSizeFiles() && f.length() == 0) return false;
        String name = f.getName().toLowerCase(Locale.ROOT);
        String type = URLConnection.guessContentTypeFromName(name);
        if (type != null && (type.startsWith("image/") && configs.isShowImages()
                || type.startsWith("video/") && configs.isShowVideos()
                || type.startsWith("audio/") && configs.isShowAudios())) {
            return true;
        }
        if (configs.isShowFiles()) {
            for (String suffix : configs.getSuffixes()) {
                if (name.endsWith("." + suffix.toLowerCase(Locale.ROOT))) return true;
            }
        }
        return false;
    }
}
