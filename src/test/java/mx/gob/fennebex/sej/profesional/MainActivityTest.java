/*
 * Robolectric tests for the tabbed screen, with a local HTTP server answering the data requests.
 * Each test checks what a tab shows, that a tap opens WebView with the expected address, or that a
 * User button does nothing while offline. AsyncTasks run inline, so each fetch completes during
 * the test's own looper idle.
 */
package mx.gob.fennebex.sej.profesional;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import mx.gob.fennebex.sej.profesional.fragments.Basica;
import mx.gob.fennebex.sej.profesional.fragments.Media;
import mx.gob.fennebex.sej.profesional.fragments.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    HttpServer server;
    String reply; // served instead of the stubs/ file when set
    MainActivity activity;

    @Before
    public void serveStubs() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The server runs on localhost port 8000, which the addresses the tests expect also point
        // to; the port must be free during each test.
        server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        server.createContext("/", exchange -> {
            // Every request path maps to the same path under the stubs directory, and the answer
            // is always status 200 with that file's bytes, or with reply's bytes when reply is
            // set.
            File file = new File("stubs" + exchange.getRequestURI().getPath());
            byte[] body = reply != null ? reply.getBytes("UTF-8") : Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    View start(Class<? extends Fragment> type) {
        activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager position comes from the fragment class: User gives 2, Media gives 1 and any
        // other class 0. Idling then lets the page attach and its fetched data arrive.
        pager.setCurrentItem(type == User.class ? 2 : type == Media.class ? 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of the first held fragment of the requested type, or null when none is
        // attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        return null;
    }

    String title(GridView grid, int position) {
        // Passing null as the recycled view makes the adapter inflate a fresh view for the
        // position.
        View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startShowsThreeTabsWithTheirViews() {
        View basica = start(Basica.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Usuario", tabs.getTabAt(2).getText());
        assertNotNull(basica.findViewById(R.id.target_chat));
        assertNotNull(start(Media.class).findViewById(R.id.grid));
        assertNotNull(start(User.class).findViewById(R.id.target_edu_red));
    }

    @Test
    public void basicaShowsOnlyVisibleEntries() {
        GridView grid = start(Basica.class).findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Convocatoria docente", title(grid, 0));
        assertEquals("Resultados", title(grid, 1));
    }

    @Test
    public void visibleEntryMissingAKeyKeepsTheEarlierOnes() {
        String good = "{'visible':true,'title':'A','subtitle':'','image':'http://localhost:8000/blue.png','link':''}";
        // The reply holds three visible entries, and the second lacks subtitle, image and link.
        // Replacing A with C only renames the third entry's title. The test expects the list to
        // stop at the bad entry and keep just A.
        reply = "[" + good + ",{'visible':true,'title':'B'}," + good.replace('A', 'C') + "]";
        GridView grid = start(Basica.class).findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("A", title(grid, 0));
    }

    @Test
    public void noServerLeavesTheGridWithoutAdapter() {
        // With the server stopped, the fetch fails and DataGetter hands null to its delegate; the
        // grid must then be left without any adapter.
        server.stop(0);
        GridView grid = start(Basica.class).findViewById(R.id.grid);
        assertNull(grid.getAdapter());
    }

    @Test
    public void mediaShowsItsOwnFile() {
        GridView grid = start(Media.class).findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Ingreso a media superior", title(grid, 0));
    }

    @Test
    public void tapOnItemOpensItsLink() {
        GridView grid = start(Basica.class).findViewById(R.id.grid);
        // Clicking the view built for position 1 fires the adapter's listener, which must start
        // WebView with that entry's link.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost:8000/#resultados", intent.getStringExtra("URL"));
    }

    @Test
    public void userButtonsOpenTheirAddressesOnlyOnline() {
        View user = start(User.class);
        int[] buttons = {R.id.target_pda, R.id.target_media, R.id.target_edu_red};
        String[] urls = {"http://portal-one.example/", "http://portal-two.example/", "http://social-net.example/"};
        for (int i = 0; i < 3; i++) {
            user.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebView.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("URL"));
        }
        // With no active network, NetworkUtils.isConnectingToInternet returns false, and the test
        // expects a button tap to start no activity.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        user.findViewById(R.id.target_pda).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webViewLoadsTheGivenAddress() {
        // The URL extra is supplied directly, so WebView is tested without going through any tab.
        Intent intent = new Intent().putExtra("URL", "http://portal-one.example/");
        WebView activity = Robolectric.buildActivity(WebView.class, intent).setup().get();
        android.webkit.WebView web = activity.findViewById(R.id.web);
        assertEquals("http://portal-one.example/", shadowOf(web).getLastLoadedUrl());
    }
}
