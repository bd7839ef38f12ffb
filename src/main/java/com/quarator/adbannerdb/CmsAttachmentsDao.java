/*
 * Wraps an ORMLite Dao for CmsAttachments, taken from the BannerDatabaseHelper singleton, with
 * insert, delete, update and two queries. Each method catches SQLException and only prints it, so
 * callers never see a database failure: writes quietly do nothing and both queries return null.
 */
package com.quarator.adbannerdb;

import android.content.Context;

import com.quarator.bean.AdBean;
import com.quarator.bean.CmsAttachments;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CmsAttachmentsDao {
	private Context context;
	/**
	 * Stays null if the constructor's getDao call fails.
	 */
	private Dao<CmsAttachments, Object> dao;

	public CmsAttachmentsDao(Context context) {
		this.context = context;
		try {
			dao = BannerDatabaseHelper.getInstance(context).getDao(
					CmsAttachments.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void insert(CmsAttachments users) {
		try {
			dao.create(users);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(CmsAttachments users) {
		try {
			dao.delete(users);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(CmsAttachments users) {
		try {
			dao.update(users);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public CmsAttachments queryById(String id) {
		CmsAttachments users = null;
		try {
			// ORMLite returns null when no row has this id, and null also comes back after a
			// caught failure.
			users = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return users;
	}

	public List<CmsAttachments> queryByUserId(AdBean ad_id) {
		List<CmsAttachments> ul = null;
		try {
			// Selects every row whose ad_id column equals the given AdBean argument.
			ul = dao.queryBuilder().where().eq("ad_id", ad_id).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ul;
	}

}
