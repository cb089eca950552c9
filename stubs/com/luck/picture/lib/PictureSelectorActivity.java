// Stand-in for PictureSelector's picking screen: a plain list of the image files in one
// folder (system property haimi.pictures.dir, else the app's external files dir "pictures", else
// cache dir "pictures"), after the files the caller had already chosen (shown ticked). A tap returns
// the file in single mode; in multiple mode files are ticked (up to the maximum) and "完成" returns
// them ("取消" returns nothing). The chosen files go back in the result Intent for
// PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {

    public static final String PROPERTY_DIR = "haimi.pictures.dir";

    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_SELECTION = "selection";

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final List<LocalMedia> items = new ArrayList<>();
    private ListView listView;
    private TextView titleTv;
    private int max;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final boolean single = intent.getBooleanExtra(EXTRA_SINGLE, false);
        max = Math.max(1, intent.getIntExtra(EXTRA_MAX, 9));

        List<String> known = new ArrayList<>();
        List<LocalMedia> selection = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTION);
        if (selection != null && !single) {
            for (LocalMedia media : selection) {
                if (media != null && media.getPath() != null && !media.getPath().isEmpty()) {
                    items.add(media);
                    known.add(media.getPath());
                }
            }
        }
        int preset = items.size();
        File folder = folder(this);
        File[] files = folder.listFiles();
        if (files != null) {
            // Files are listed in path-name order here, unlike PictureSelector, which lists the
            // device's media newest first.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (file.isFile() && IMAGES.contains(ext) && !known.contains(file.getAbsolutePath())) {
                    // Only the path is filled in for each file, unlike PictureSelector, which also
                    // records such details as the mime type and the size of the media it returns.
                    LocalMedia media = new LocalMedia();
                    media.setPath(file.getAbsolutePath());
                    items.add(media);
                }
            }
        }

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelTv = barText("取消", pad);
        titleTv = barText("", pad);
        titleTv.setGravity(Gravity.CENTER);
        TextView doneTv = barText("完成", pad);
        doneTv.setVisibility(single ? View.INVISIBLE : View.VISIBLE);
        bar.addView(cancelTv);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneTv);

        List<String> labels = new ArrayList<>();
        for (LocalMedia media : items) {
            labels.add(new File(media.getPath()).getName());
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, labels));
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        for (int i = 0; i < preset && i < max; i++) {
            listView.setItemChecked(i, true);
        }
        TextView emptyTv = barText("没有可选择的文件：" + folder.getAbsolutePath(), pad);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(emptyTv);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(emptyTv);
        setContentView(root);
        showCount();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    finishWith(new int[] {position});
                    return;
                }
                if (listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "最多可以选择" + max + "张",
                            Toast.LENGTH_SHORT).show();
                }
                showCount();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                List<Integer> chosen = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(i);
                    }
                }
                int[] positions = new int[chosen.size()];
                for (int i = 0; i < positions.length; i++) {
                    positions[i] = chosen.get(i);
                }
                finishWith(positions);
            }
        });
    }

    /** The folder whose files are offered. */
    static File folder(Context context) {
        String dir = System.getProperty(PROPERTY_DIR);
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        File external = context.getExternalFilesDir("pictures");
        return external != null ? external : new File(context.getCacheDir(), "pictures");
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void showCount() {
        titleTv.setText(listView.getChoiceMode() == ListView.CHOICE_MODE_NONE ? "选择图片"
                : "已选择 " + listView.getCheckedItemCount() + "/" + max);
    }

    private void finishWith(int[] positions) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int position : positions) {
            result.add(items.get(position));
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }
}
