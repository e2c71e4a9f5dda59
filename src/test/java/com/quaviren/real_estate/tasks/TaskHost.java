package com.quaviren.real_estate.tasks;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.start.TaskWalk;
import com.quaviren.real_estate.start.WalkHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.Backend;

/** What the task tests share: the seeded backend, the way in (welcome, login, main), the calls the app made. */
abstract class TaskHost {
    Backend backend;
    Activity main;

    void start() {
        backend = AppHost.backend();
        calls("");
        main = WalkHelp.login();
        TaskWalk.loaded(fragment("2"));
    }

    Fragment fragment(String tag) {
        return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The app's last call to api. */
    HttpUrl last(String api) {
        List<HttpUrl> l = calls(api);
        return l.get(l.size() - 1);
    }

    /** The calls to api the app made since the last look (all are taken off the backend's record). */
    List<HttpUrl> calls(String api) {
        List<HttpUrl> l = new ArrayList<>();
        try {
            for (MockWebServer s : new MockWebServer[]{backend.server, backend.tls}) // cleartext and HTTPS calls
                for (RecordedRequest r; (r = s.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                    String target = r.getRequestLine().split(" ")[1];
                    HttpUrl u = HttpUrl.parse(target.startsWith("/") ? "https://" + r.getHeader("Host") + target : target);
                    if (u != null && u.encodedPath().endsWith(api)) l.add(u);
                }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return l;
    }

    JsonObject task(String uid) {
        for (com.google.gson.JsonElement e : backend.st.db.getAsJsonArray("tasks"))
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        return null;
    }

    /** The CID texts of the list's rows on screen, top down. */
    static List<String> cids(Fragment f) {
        List<String> l = new ArrayList<>();
        TaskWalk.layout(TaskWalk.rv(f));
        for (int i = 0; i < TaskWalk.rv(f).getChildCount(); i++)
            l.add(((TextView) TaskWalk.rv(f).getChildAt(i).findViewById(R.id.tv_cid)).getText().toString().replace("CID: ", ""));
        return l;
    }

    /** Binds one holder of the list to the row at with, waits for its picture, then binds it to the row at without: the picture it shows then. */
    static android.graphics.drawable.Drawable rebound(androidx.recyclerview.widget.RecyclerView rv, int with, int without) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        android.widget.ImageView iv = h.itemView.findViewById(R.id.iv_image_info);
        rv.getAdapter().bindViewHolder(h, with);
        AppHost.waitFor(() -> iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        rv.getAdapter().bindViewHolder(h, without);
        AppHost.waitFor(() -> true);
        return iv.getDrawable();
    }

    static String count(Fragment f) {
        return ((TextView) f.getView().findViewById(R.id.tv_info_count)).getText().toString();
    }
}
