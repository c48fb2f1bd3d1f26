/*
 * Wraps a commons-logging Log. Each message gets a prefix naming the plugin, an optional instance
 * tag, and the calling class, method and line read from the current stack, and is also printed to
 * standard output while the static SYSOUT_LOG flag is true. startPerf and stopPerf bracket a timed
 * section on one instance, so they must be called in that order.
 */
package com.cisco.aci.vcplugin.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VcpLogger {
	private final static Log _log;
	private static boolean SYSOUT_LOG = true;
	private long _startTime;
	private String prefix = "";
	static {
		_log = LogFactory.getLog(VcpLogger.class);
	}

	public VcpLogger() {
	}

	public VcpLogger(String prefix) {
		this.prefix = prefix;
	}

	public void startPerf() {
		_startTime = System.nanoTime();
	}

	public void stopPerf() {
		long endTime = System.nanoTime();
		// Converts nanoseconds to whole milliseconds, truncating: 2,600,000 ns logs as 2ms.
		long duration = (endTime - _startTime) / 1000000;
		// Frame 2, counting the getStackTrace frame as 0, is the method that called stopPerf; it
		// is named in the text because the prefix that info builds points at stopPerf itself.
		StackTraceElement stack = Thread.currentThread().getStackTrace()[2];
		info("execution took " + duration + "ms" + " for " + stack.getMethodName());
		_startTime = 0;
	}

	public void info(String message) {
		String fullMessage = getPrefixes() + message;
		_log.info(fullMessage);
		if (SYSOUT_LOG)
			System.out.println(fullMessage);
	}

	public void warn(String message) {
		String fullMessage = getPrefixes() + message;
		_log.warn(fullMessage);
		if (SYSOUT_LOG)
			System.out.println(fullMessage);

	}

	public void error(Exception e) {
		e.printStackTrace();
		error(e.getMessage());		
	}
	
	
	public void error(String message) {
		String fullMessage = getPrefixes() + message;
		_log.error(fullMessage);
		if (SYSOUT_LOG)
			System.out.println(fullMessage);
	}

	public String getPrefixes() {
		StackTraceElement stack = Thread.currentThread().getStackTrace()[3];
		String className = stack.getClassName();
		String[] segs = className.split("\\.");
		String pref = prefix;
		if (!"".equals(pref))
			pref += "  ";
		return "vcplugin||" + pref + "||"+ segs[segs.length - 1]+ "||" + stack.getMethodName() + "():"+ stack.getLineNumber()+"||";

	}

}
