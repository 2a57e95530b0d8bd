/*
 * Lists the entries that main.url + "wrie.php" returns for type=3, one wrie_list row per entry in
 * R.layout.wrie_list. __layoutIsLoaded and 刷新 call spq.sc(), put ye back to 1 and request page 1,
 * while 加载 adds one to ye and requests that page. Each request is built inside a Thread handed to
 * gj.xc. The response is parsed in a Runnable handed to gj.jmxc, which posts a further Runnable
 * per entry that passes four view ids and that entry's values to spq.j. Pull-down on refreshLayout
 * runs 刷新 and pull-up runs 加载, and ye is the state the two share.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class wrie_4 extends iActivity {
  public final wrie_4 lei = this;
  public final wrie_4 类 = this;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wrie_4);
    // setContentView must run before this call, because it fetches android.R.id.content and hands
    // it to __layoutIsLoaded as the root view.
    _$_viewAutomaticSettingEvent();
  }

  public v7lb lb;

  public SmartRefreshLayout refreshLayout;

  /**
   * Adapter made for the list view R.id.v7lb1; every fetch adds entries to it through spq.j and
   * then spq.sx.
   */
  public v7lb.UserAdapter spq;

  @Override
  public void __layoutIsLoaded(Activity _activity, View v) {
    spq = st.v7lb(v, R.id.v7lb1).v7lbspq(wrie_list.class, R.layout.wrie_list);
    spq.sc();
    // With ye at 1, the first pull-up requests page 2.
    ye = 1;
    gj.xc(new Thread() {
      public void run() {
        String lj = main.url + "wrie.php";
        String[] shj = new String[2];
        shj[0]="type=3";
        shj[1]="page=1";
        // Both parameters are name=value strings, and response keeps whatever wl.hq returns for
        // them.
        final String response = wl.hq(lj, shj, "utf-8");
        gj.jmxc(new Runnable() {
          public void run() {
            json json = zf.json(response);
            JSONArray list = json.dxlb(json.json, "list");
            int size = json.cd(list);
            // Entries are added from the last one to the first one
            for (int i1 = size; i1 > 0; i1--) {
              // With size = 3 this reads indexes 2, 1, then 0. A size of 0 or less adds nothing.
              JSONObject item = json.dx(list, i1 - 1);
            Object name = json.hq(item,"name");
            Object date = json.hq(item, "date");
            Object img = json.hq(item,"img");
            Object id = json.hq(item,"id");
             // Ids and values pair up by index: R.id.标题 with name, R.id.时间 with date, R.id.img
             // with img and R.id.ID with id; wrie_list reads the texts under R.id.img and R.id.ID.
             final int[] listName = {R.id.标题, R.id.时间, R.id.img, R.id.ID};
              final Object[] listItem = {name, date,img,id};
              gj.jmxc(new Runnable() {
                public void run() {
                  spq.j(listName, listItem);
                  spq.sx();
                }
              });
            }
          }
        });
      }
    });
    // Found under the same root view; 刷新 and 加载 end its refresh and load-more states through this
    // field.
    refreshLayout = (SmartRefreshLayout)v.findViewById(R.id.v1);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout2) {
          refreshLayout.finishLoadmore();//完成加载
          wrie_4.this.刷新( lb,refreshLayout,v);
        }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
          wrie_4.this.加载();
        }
      });
  }

  /**
   * Page number last asked for: 1 after the first load or a refresh, and one higher after each 加载,
   * raised before the request is sent.
   */
  public int ye = 1;

  /**
   * Sends the same page-1 request as the first load and also ends the refresh state, after each
   * added entry if there are entries, or straight away if there are none.
   */
  public void 刷新(v7lb lh,SmartRefreshLayout rl,View v){
    spq.sc();

    // Going back to 1 here makes the next pull-up request page 2.
    ye = 1;
    gj.xc(new Thread() {
      public void run() {
        String lj = main.url + "wrie.php";
        String[] shj = new String[2];
        shj[0]="type=3";
        shj[1]="page=1";
        final String response = wl.hq(lj, shj, "utf-8");
        gj.jmxc(new Runnable() {
          public void run() {
            json json = zf.json(response);
            JSONArray list = json.dxlb(json.json, "list");
            int size = json.cd(list);
            // An empty or missing list (size of 0 or less) reaches the else branch, which ends the
            // refresh.
            if (size > 0) {
            for (int i1 = size; i1 > 0; i1--) {
              JSONObject item = json.dx(list, i1 - 1);
              Object name = json.hq(item,"name");
              Object date = json.hq(item, "date");
              Object img = json.hq(item,"img");
              Object id = json.hq(item,"id");
              final int[] listName = {R.id.标题, R.id.时间, R.id.img, R.id.ID};
              final Object[] listItem = {name, date,img,id};
              gj.jmxc(new Runnable() {
                public void run() {
                  spq.j(listName, listItem);
                  spq.sx();
                  wrie_4.this.refreshLayout.finishRefresh();
                }
              });
            }
          }else{
              wrie_4.this.refreshLayout.finishRefresh();
            }
          }
        });
      }
    });
  }

  /**
   * Requests the page after ye and appends what it returns; an empty page ends the load-more state
   * and shows 到底了. Example: after the first load ye is 1, so one pull-up sends page=2 and another
   * sends page=3.
   */
  public void 加载(){
    ye += 1;
    gj.xc(new Thread() {
      public void run() {
        String lj = main.url + "wrie.php";
        String[] shj = new String[2];
        shj[0]="type=3";
        shj[1]="page="+ye;
        final String response = wl.hq(lj, shj, "utf-8");
        gj.jmxc(new Runnable() {
          public void run() {
            json json = zf.json(response);
            JSONArray list = json.dxlb(json.json, "list");
            int size = json.cd(list);
            if (size > 0) {
            for (int i1 = size; i1 > 0; i1--) {
              JSONObject item = json.dx(list, i1 - 1);
              Object name = json.hq(item,"name");
              Object date = json.hq(item, "date");
              Object img = json.hq(item,"img");
              Object id = json.hq(item,"id");

              final int[] listName = {R.id.标题, R.id.时间, R.id.img, R.id.ID};
              final Object[] listItem = {name, date,img,id};
              gj.jmxc(new Runnable() {
                public void run() {
                  spq.j(listName, listItem);
                  spq.sx();
                  wrie_4.this.refreshLayout.finishLoadmore();
                }
              });
            }
          }else{
              wrie_4.this.refreshLayout.finishLoadmore();
              gj.ts("到底了");
            }
          }
        });
      }
    });
  }


  private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
  }

  @Override
  public void _$_viewAutomaticSettingEvent(Activity _activity, View v) {
    __layoutIsLoaded(_activity, v);
  }
}
