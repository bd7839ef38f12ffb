package com.quarator.Contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 选择联系人（路由 contacts，JumpUtils.CHOOSE_CONTACTS）：列出通讯录里的电话，点选后以 "name"、"phone" 返回
 */
public class ContactsActivity extends BaseActivity {
    private final List<String[]> contacts = new ArrayList<>();
    private ListView lv_contacts;

    @Override
    public int bindLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("选择联系人");
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_contacts = findViewById(R.id.lv_contacts);
        lv_contacts.setEmptyView(findViewById(R.id.tv_contacts_empty));
        lv_contacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("name", contacts.get(position)[0]).putExtra("phone", contacts.get(position)[1]));
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    showContacts();
                } else {
                    ToastUtils.showShort("没有读取通讯录的权限");
                }
            }
        });
    }

    private void showContacts() {
        List<String> rows = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
                rows.add(cursor.getString(0) + "  " + cursor.getString(1));
            }
            cursor.close();
        }
        lv_contacts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
