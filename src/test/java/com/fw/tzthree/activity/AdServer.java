/*
 * JUnit class rule that starts the Python ad server from stubs/ on a free port, serves ads.json
 * rewritten to that port, and points CommonBusiness at it through the server system property.
 * Server output after the first line is queued in lines so tests can check reported actions.
 * waitFor pumps the main looper so that results posted by background threads reach the code under
 * test.
 */
package com.fw.tzthree.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import android.os.Looper;

import com.fw.tzthree.core.CommonBusiness;

/**
 * Runs the stand-in ad server of stubs/ with its sample ads on a free port and points the SDK at it.
 */
class AdServer extends ExternalResource {
	static final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
	static Process process;
	static String url;

	@Override
	protected void before() throws Exception {
		int port;
		// Binding to port 0 lets the OS choose a free port, which is released again so the server
		// can take it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		File ads = File.createTempFile("ads", ".json");
		// Sample ad URLs written for port 8080 are moved to the chosen port so that they reach
		// this server.
		Files.writeString(ads.toPath(), Files.readString(Paths.get("stubs/ads.json")).replace(":8080", ":" + port));
		process = new ProcessBuilder("python3", "stubs/ad_server.py", "" + port, ads.getPath()).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// Waits for the server's first output line and skips it before the tests start.
		out.readLine();
		// A background thread drains the remaining output into lines so tests can poll it.
		new Thread(() -> out.lines().forEach(lines::add)).start();
		url = "http://127.0.0.1:" + port;
		System.setProperty(CommonBusiness.serverProperty, url);
	}

	@Override
	protected void after() {
		process.destroy();
	}

	/** Runs the main looper until done holds, for up to five seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round checks the condition, then sleeps 20 ms and runs any pending main-thread
		// work; the condition is checked once more for the assertion.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
