/*
 * Starts the app under Robolectric to check the wiring of CommonApplication. It covers the static
 * context, the injected app component, the fragment lifecycle callbacks from the global
 * configuration and host redirection in the OkHttp client. The second test runs a local HTTP
 * server and points the RetrofitUrlManager system property at it, so a request to the service host
 * must arrive there with its path and query intact.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jess.arms.utils.ArmsUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

@RunWith(RobolectricTestRunner.class)
public class CommonApplicationTest {

    @Test
    public void appStartsAndRegistersTheScanModuleLifecycles() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CommonApplication);
        assertSame(app, CommonApplication.getAppContext());
        // All three ways of reaching the application must give the same instance.
        assertSame(app, ArmsUtils.obtainAppComponentFromContext(app).application());

        // GlobalConfiguration's fragment callbacks reach every FragmentActivity's fragments.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow creates the fragment synchronously, so the callback's log line exists before
        // the check.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "probe").commitNow();
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(item -> item.msg.equals(fragment + "wifi - onFragmentCreated")));
    }

    @Test
    public void serviceHostGoesToTheServerNamedBySetting() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler echoes the path and query it received, so the response shows what
            // reached it after redirection.
            byte[] body = ("got " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(RetrofitUrlManager.SERVER_PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
        try (Response response = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).okHttpClient()
                .newCall(new Request.Builder().url("https://service.example/ocr/task?id=7").build()).execute()) {
            assertEquals("got /ocr/task?id=7", response.body().string());
        } finally {
            // Cleared in finally so that later tests are not redirected to a stopped server.
            System.clearProperty(RetrofitUrlManager.SERVER_PROPERTY);
            server.stop(0);
        }
    }
}
