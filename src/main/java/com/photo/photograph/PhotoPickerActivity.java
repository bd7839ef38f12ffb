package com.photo.photograph;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elrazo.supplychain.R;
import com.photo.photograph.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks pictures from the device's MediaStore in a grid (route pic_choose). In single mode a tap
 * returns that picture; in multiple mode taps toggle up to max_num pictures and the confirm button
 * returns them. With is_show_camera the first cell takes a new photo and returns it. The result is
 * RESULT_OK with the paths as ArrayList extra "picker_result".
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_NUM = "max_num";
    public static final String KEY_RESULT = "picker_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int DEFAULT_MAX_NUM = 9;
    private static final int REQUEST_CAMERA = 100;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private boolean showCamera;
    private int mode;
    private int maxNum;
    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private Button btnConfirm;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, DEFAULT_MAX_NUM);
        String cameraPath = savedInstanceState != null ? savedInstanceState.getString(STATE_CAMERA_FILE) : null;
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
        loadPhotos();

        GridView gridView = (GridView) findViewById(R.id.gv_photo_picker);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onPick(position));
        btnConfirm = (Button) findViewById(R.id.btn_photo_picker_confirm);
        btnConfirm.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(v -> returnResult(selected));
        updateConfirm();
    }

    /** The device's pictures, newest first. */
    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void onPick(int position) {
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        String path = photoAt(position);
        if (mode == MODE_SINGLE) {
            returnResult(new ArrayList<>(Collections.singletonList(path)));
            return;
        }
        if (!selected.remove(path)) {
            if (selected.size() >= maxNum) {
                Toast.makeText(this, getString(R.string.photo_picker_max, maxNum), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        btnConfirm.setText(getString(R.string.photo_picker_confirm, selected.size(), maxNum));
        btnConfirm.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.photo_picker_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = OtherUtils.createFile(this);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            returnResult(new ArrayList<>(Collections.singletonList(cameraFile.getAbsolutePath())));
        }
    }

    /** The picture of a grid cell (the camera cell, if shown, comes first). */
    private String photoAt(int position) {
        return photos.get(showCamera ? position - 1 : position);
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo_picker);
            CheckBox cbPhoto = (CheckBox) view.findViewById(R.id.cb_photo_picker);
            boolean camera = showCamera && position == 0;
            view.findViewById(R.id.tv_photo_picker_camera).setVisibility(camera ? View.VISIBLE : View.GONE);
            ivPhoto.setVisibility(camera ? View.GONE : View.VISIBLE);
            cbPhoto.setVisibility(!camera && mode == MODE_MULTI ? View.VISIBLE : View.GONE);
            if (!camera) {
                String path = photoAt(position);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(ivPhoto);
                cbPhoto.setChecked(selected.contains(path));
            }
            return view;
        }
    }
}
