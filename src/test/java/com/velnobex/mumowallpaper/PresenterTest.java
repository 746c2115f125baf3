/*
 * Runs CategoryPresenter.getCategories against a recording CategoryView and checks the callback
 * order when the API answers with an HTTP error and when nothing listens on its port. load clears
 * the shared calls list, starts the request and waits for three callbacks, so each case is
 * expected to produce exactly three.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnobex.mumowallpaper.Model.Result;
import com.velnobex.mumowallpaper.category_view.CategoryPresenter;
import com.velnobex.mumowallpaper.category_view.CategoryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest extends AppTestSupport {

    private final List<String> calls = new ArrayList<>();

    private List<String> load() throws Exception {
        calls.clear();
        new CategoryPresenter(new CategoryView() {
            public void showLoading() { calls.add("show"); }
            public void showerror(String message) { calls.add("error " + message); }
            public void hideLoading() { calls.add("hide"); }
            public void setCategoriesList(List<Result> list) { calls.add("list"); }
        }).getCategories();
        waitFor(() -> calls.size() == 3);
        return calls;
    }

    @Test
    public void httpErrorAndNetworkFailureReachShowerrorAfterHideLoading() throws Exception {
        pointApiAt(serverUrl() + "missing/");
        assertEquals(Arrays.asList("show", "hide", "error Not Found"), load());

        // Binding port 0 picks a free port; closing it at once leaves a port with no listener, and
        // the failure message is expected to name that port.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        pointApiAt("http://localhost:" + socket.getLocalPort() + "/");
        List<String> failed = load();
        assertEquals(Arrays.asList("show", "hide"), failed.subList(0, 2));
        assertTrue(failed.get(2), failed.get(2).contains(String.valueOf(socket.getLocalPort())));
    }
}
