package com.sydedex.autonavi.sm;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts stubs/SmsGateway.java as the README does, on the port that config.properties names, with
 * the accounts alice, bob and carol (password "pw-" and the first letter).
 */
public class GatewayProcess {

	private static Process process;

	public static void start() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "stubs/SmsGateway.java", "18080", "alice:pw-a:13800000001",
				"bob:pw-b:13800000002", "carol:pw-c:13800000003").redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		if (line == null || !line.contains("listening")) {
			stop();
			throw new IllegalStateException("gateway stand-in did not start: " + line);
		}
	}

	public static void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}
}
