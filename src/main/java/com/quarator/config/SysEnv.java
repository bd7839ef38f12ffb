/*
 * Static helpers that report device and app facts: screen metrics, camera preview sizes, package
 * version code and name, kernel version, uptime, whether an app is installed, and a persisted
 * session id. It also has a 500 ms double-click guard. Most helpers use the application Context
 * captured when the class loads. SCREEN_WIDTH and SCREEN_HEIGHT are read once at that moment, so
 * later display changes do not update them. Failed lookups return an empty string or false instead
 * of throwing.
 */
package com.quarator.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quarator.base.MyApplication;
import com.quarator.utils.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * 功能：获取系统配置信息
 */
public final class SysEnv
{
	/**
	 * Time of the last click accepted by isFastDoubleClick, shared by every caller; it starts at
	 * 0, so the first call always passes.
	 */
	private static long lastClickTime;

	/**
	 * One shared metrics object that getDisplayMetrics refills and returns on every call, so all
	 * callers hold the same instance.
	 */
	private static final DisplayMetrics mDisplayMetrics = new DisplayMetrics();

	/**
	 * Static fields initialise in textual order, so this and mDisplayMetrics must stay above
	 * SCREEN_WIDTH and SCREEN_HEIGHT, whose initialisers call getDisplayMetrics.
	 */
	private static final Context context = MyApplication.gainContext();

	public static final String DISPLAY_NAME = Build.DISPLAY;
	/**
	 * Fixed at class load; later changes show up only through a fresh getDisplayMetrics call.
	 */
	public static final int SCREEN_WIDTH = getDisplayMetrics().widthPixels;
	public static final int SCREEN_HEIGHT = getDisplayMetrics().heightPixels;

	public static final String ACTIVITY_DTO_KEY = "ACTIVITY_DTO_KEY";

	/**
	 * 初始化显示参数
	 */
	public static DisplayMetrics getDisplayMetrics()
	{

		// 初始化屏幕参数
		WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display mDisplayer = windowMgr.getDefaultDisplay();
		mDisplayer.getMetrics(mDisplayMetrics);

		return mDisplayMetrics;
	}

	/**
	 * 取得所有可用预览尺寸屏幕(不包含拉伸的屏幕);
	 * 
	 * @param camera
	 *            相机对象;
	 */
	public static List<Camera.Size> getSupportedPreviewSizes(Camera camera)
	{
		Camera.Parameters camParams = camera.getParameters();
		List<Camera.Size> mSupportedPreviewSizes = camParams.getSupportedPreviewSizes();
		return mSupportedPreviewSizes;

	}

	/**
	 * 获取应用的版本号
	 */
	public static String getVersionCode()
	{
		PackageManager packageMgr = context.getPackageManager();
		PackageInfo packinfo;
		try
		{
			packinfo = packageMgr.getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
		// versionCode is an int; concatenating it with an empty string makes text, e.g. 42 becomes
		// "42".
		return "" + packinfo.versionCode;
	}

	/**
	 * 获取应用的版本名称
	 */
	public static String getVersion()
	{
		PackageManager packageMgr = context.getPackageManager();
		PackageInfo packinfo;
		try
		{
			packinfo = packageMgr.getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
		return packinfo.versionName;
	}

	/**
	 * 获取内核版本
	 */
	public static String getKernelVersion()
	{
		String kernelVersion = "";
		BufferedReader mBufferedReader = null;
		try
		{
			FileReader mFileReader = new FileReader("/proc/version");
			mBufferedReader = new BufferedReader(mFileReader, 8192);
			// Splits the first line on runs of whitespace and takes the third token. A missing
			// file, a null line or fewer than three tokens throws, which is caught, leaving the
			// empty default.
			kernelVersion = mBufferedReader.readLine().split("\\s+")[2];
		}
		catch (Exception e)
		{
			// 读取失败时返回空字符串
		}
		finally
		{
			if (mBufferedReader != null)
			{
				try
				{
					mBufferedReader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return kernelVersion;
	}

	/**
	 * 获取手机的Mac 地址
	 */
	public static String getMacAddress()
	{
		return "";
	}

	/**
	 * 返回系统开机以来运行的秒数
	 */
	public static long getRunTimes()
	{
		// Milliseconds since boot, counting deep sleep, cut to whole seconds. During the first
		// second this is 0, which is raised to 1 so callers never get zero.
		long ut_second = SystemClock.elapsedRealtime() / 1000;
		if (ut_second == 0)
		{
			ut_second = 1;
		}
		return ut_second;
	}

	/**
	 * 判断是否快速点击
	 */
	public static boolean isFastDoubleClick()
	{
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A call less than 500 ms after the last accepted click counts as fast and leaves
		// lastClickTime unchanged. E.g. with a click accepted at 1000, a call at 1400 returns
		// true, and a call at 1600 returns false and records 1600.
		if (timeD < 500)
		{
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 判断应用是否安装
	 * 
	 * @param context
	 *            上下文对象
	 * @param packageName
	 *            包名
	 */
	public static boolean isAppInstalled(Context context, String packageName)
	{
		boolean installed = false;
		PackageManager pm = context.getPackageManager();
		try
		{
			// A package that is not present throws NameNotFoundException, caught below, so the
			// result stays false.
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			if (info != null)
			{
				installed = true;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return installed;
	}

	public static String getSessionId()
	{
		// Reuses the stored id and makes a random UUID only when none is stored. The value is
		// written back on every call, so later calls return the same id.
		String sessionId = MyApplication.getValueByKey("sessionId", "");
		if (StringUtils.isEmpty(sessionId))
		{
			sessionId = UUID.randomUUID().toString();
		}
		MyApplication.putValueByKey("sessionId", sessionId);
		return sessionId;
	}
}
