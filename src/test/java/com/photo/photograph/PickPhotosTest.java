package com.photo.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.elrazo.supplychain.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {
    private static final String A = "/sdcard/DCIM/a.jpg";
    private static final String B = "/sdcard/DCIM/b.jpg";

    @Before
    public void twoImagesInMediaStore() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (String path : new String[]{A, B}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void pickTwoPhotosAndConfirm() {
        Activity activity = open(1, 9);
        pick(activity, 0);
        pick(activity, 1);
        activity.findViewById(R.id.btn_photo_picker_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> result = shadowOf(activity).getResultIntent().getStringArrayListExtra("picker_result");
        assertEquals(2, result.size());
        assertTrue(result.contains(A) && result.contains(B));
    }

    @Test
    public void pickBeyondMaxNumIsRefused() {
        Activity activity = open(1, 1);
        pick(activity, 0);
        pick(activity, 1);

        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_photo_picker_confirm).performClick();
        assertEquals(1, shadowOf(activity).getResultIntent().getStringArrayListExtra("picker_result").size());
    }

    private Activity open(int selectMode, int maxNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("is_show_camera", false)
                .putExtra("select_mode", selectMode)
                .putExtra("max_num", maxNum);
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    private void pick(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gv_photo_picker);
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** MediaStore's image table, in memory. */
    public static class MediaProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
