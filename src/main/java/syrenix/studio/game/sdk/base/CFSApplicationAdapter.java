/*
 * Forwards Application lifecycle events by reflection to an optional handler class found by name
 * at run time, so the app runs without change when that class is absent. The class is looked up
 * once, each resolved Method is cached in a static map, and every failure is swallowed and yields
 * null. onCreate forwards only in the app's main process, whose name it finds by matching the
 * current pid against the running processes, and then initialises JobServiceHelper.
 */
package syrenix.studio.game.sdk.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.xd.job.sp.JobServiceHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CFSApplicationAdapter {
	
	public static final String HandlerClassName = "syrenix.studio.game.sdk.CFApplicationHandler";
	public static final String Method_GetNextAcivityClassName = "getNextActivityClassName";
	public static final String Method_onCreate = "onCreate";
	public static final String Method_onTerminate = "onTerminate";
	public static final String Method_onConfigurationChanged = "onConfigurationChanged";
	public static final String Method_onLowMemory = "onLowMemory";
	
	static boolean loadClassed = false;
	static Class handleClass;
	static Map<String, Method> methods = new HashMap<String, Method>();
	
	public static Object invokeMethod(String methodName, Object param) {
		if(!loadClassed)
		{
			// The flag is set before the lookup, so a missing handler class is tried only once and
			// every later call returns null straight away.
			loadClassed = true;
			try {
				handleClass = Class.forName(HandlerClassName);
			} catch (ClassNotFoundException e) {
			}
		}
		if(handleClass!=null)
		{
			try {
			Method m = null;
			// Resolved methods are cached by name. A method is matched by its name and by the
			// number of arguments passed (one with a param, else none); a miss is not cached.
			if(methods.containsKey(methodName))
			{
				m = methods.get(methodName);
			}
			else
			{
				// The loop does not stop at a match, so if several declared methods match, the
				// last one returned is used.
				for (Method declared : handleClass.getDeclaredMethods())
				{
					if (declared.getName().equals(methodName) && declared.getParameterTypes().length == (param != null ? 1 : 0))
					{
						m = declared;
					}
				}
				if(m!=null)
				{
					methods.put(methodName, m);
				}
			}
			if(m!=null)
			{
				m.setAccessible(true);
				if(param!=null)
				{
					// The Class object is passed as the receiver, which Method.invoke ignores for
					// static methods.
					return m.invoke(handleClass, param);
				}
				else
				{
					return m.invoke(handleClass);
				}
			}
			return null;
			}
			catch(Exception e)
			{				
			}
		}
		return null;
	}
	
	
	public static void onCreate(Application context) {

		String currentProcessName = getAppName(context, android.os.Process.myPid());
		// Null means the pid was not matched or its name failed the package lookup; e.g. a
		// secondary process named like pkg:remote fails that lookup, so it returns here without
		// forwarding anything.
		if (currentProcessName == null || currentProcessName.length() == 0) {
			return;
		}

		String appProcessName = getPackageName(context);
		if ((appProcessName != null) && (appProcessName.length() > 0)) {
			if (!currentProcessName.equalsIgnoreCase(appProcessName))	// 如果非主进程
			{
				return;
			}
		}

		Log.i("CFSApplicationAdapter", "onCreate " + currentProcessName);

		// The handler's onCreate runs before JobServiceHelper.Init, and any failure from Init is
		// ignored.
		invokeMethod(Method_onCreate, context);
		try {
			JobServiceHelper.Init(context);
		} catch (Exception ex) {

		}
	}

	private static String getPackageName(Application context) {
		return context.getPackageName();
	}

	private static String getAppName(Application context, int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
			try {
				if (info.pid == pID) {
					processName = info.processName;
					// throws when the process name is not an installed package
					ai = pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA);
					pm.getApplicationLabel(ai);
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	public static String getNextActivityClassName()
	{
		// Null when the handler or the method is missing; a result that is not a String would
		// throw ClassCastException at the cast.
		Object obj = invokeMethod(Method_GetNextAcivityClassName, null);
		if(obj!=null)
		{
			return (String)obj;
		}
		return null;
	}
	
	public static void onTerminate()
	{
		invokeMethod(Method_onTerminate, null);
	}
	
	public static void onConfigurationChanged(Configuration newConfig)
	{
		invokeMethod(Method_onConfigurationChanged, newConfig);
	}

	public static void onLowMemory()
	{
		invokeMethod(Method_onLowMemory, null);
	}
	
}
