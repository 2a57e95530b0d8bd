// Stand-in for the app builder's runtime: RecyclerView wrapper and its list adapter.
package i.runlibrary.app.v;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import i.app.iActivity;
import i.runlibrary.app.sj;

public class v7lb extends vw<RecyclerView> {
    final Activity host;

    public v7lb(View v, Activity host) {
        super(v);
        this.host = host;
    }

    public UserAdapter v7lbspq(Class<?> row, int layout) {
        return v7lbspq(row, layout, null);
    }

    /**
     * A new adapter on this list (a vertical LinearLayoutManager unless one is set); where the list
     * already shows one of the same rows, that one, emptied, so that whoever holds it fills what shows.
     */
    public UserAdapter v7lbspq(Class<?> row, int layout, OnUserAdapterView cb) {
        if (st.getAdapter() instanceof UserAdapter) {
            UserAdapter old = (UserAdapter) st.getAdapter();
            if (old.row == row && old.layout == layout) {
                old.sc();
                return old;
            }
        }
        UserAdapter a = new UserAdapter(host, row, layout, cb);
        if (st.getLayoutManager() == null) st.setLayoutManager(new LinearLayoutManager(st.getContext()));
        st.setAdapter(a);
        return a;
    }

    public interface OnUserAdapterView {
        void getView(UserAdapter adapter, int position, View rowView);
    }

    public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Activity host;
        final Class<?> row;
        final int layout;
        final OnUserAdapterView cb;
        final List<Object[]> rows = new ArrayList<>();

        UserAdapter(Activity host, Class<?> row, int layout, OnUserAdapterView cb) {
            this.host = host;
            this.row = row;
            this.layout = layout;
            this.cb = cb;
        }

        /** Runs r now on the main thread, else posts it there. */
        static void ui(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else new android.os.Handler(Looper.getMainLooper()).post(r);
        }

        /** Appends a row: ids > 0 are views of the row, ids < 0 hidden values. */
        public void j(final int[] ids, final Object[] vals) {
            ui(new Runnable() {
                public void run() {
                    rows.add(new Object[]{ids, vals});
                }
            });
        }

        public void sx() {
            ui(new Runnable() {
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        public void sc() {
            ui(new Runnable() {
                public void run() {
                    rows.clear();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            View r = h.itemView;
            int[] ids = (int[]) rows.get(position)[0];
            Object[] vals = (Object[]) rows.get(position)[1];
            Map<Integer, Object> m = new HashMap<>();
            for (int i = 0; i < ids.length && i < vals.length; i++) {
                m.put(ids[i], vals[i]);
                View v = ids[i] > 0 ? r.findViewById(ids[i]) : null;
                if (v instanceof TextView) ((TextView) v).setText(String.valueOf(vals[i]));
                else if (v instanceof ImageView)
                    Glide.with(v.getContext().getApplicationContext()).load(String.valueOf(vals[i])).into((ImageView) v);
            }
            r.setTag(new sj.lb(m));
            iActivity.newHelper(row, host)._$_viewAutomaticSettingEvent(host, r);
            if (cb != null) cb.getView(this, position, r);
        }
    }
}
