/*
 * Row class for the list adapters, bound to R.layout.wrie_list. __layoutIsLoaded takes the text
 * under R.id.img as an image address and loads it into tx1 with Glide. A tap on xxbj2 goes to
 * logon when zhuye has no email or token, and otherwise passes the row's ID text as the parameter
 * id to wrie_details.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;

public class wrie_list extends iActivity {
  public final wrie_list lei = this;
  public final wrie_list 类 = this;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wrie_list);
    _$_viewAutomaticSettingEvent();
  }

  @Override
  public void __layoutIsLoaded(Activity _activity, View v) {
    st.wb(v, R.id.img).zf();
    // R.id.img is the id the list screens pair with each entry's img value.
    String img = ((TextView) v.findViewById(R.id.img)).getText().toString();
    ImageView imageView = (ImageView) v.findViewById(R.id.tx1);
    Glide.with(_activity).load(img).into(imageView);
  }

  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      wrie_list.this.onItemViewClick(v);
    }
  };

  // Opens the details page, or the login page when no user is logged in
  private void onItemViewClick(View v) {
    if(zf.dy(zhuye.email,"") || zf.dy(zhuye.token,"") || zf.dy(zhuye.email,null) || zf.dy(zhuye.token,null)){
      gj.tz(logon.class);
      gj.ts("请登录后再进行操作");
      return;
    }
    View item = st.xxbj(v).fkj();
    // The id comes from R.id.ID in the view that st.xxbj(v).fkj() returns for the tapped view, the
    // id the list screens fill with each entry's id.
    String id = st.wb(item, R.id.ID).zf();
    String[] 参数名 = new String[1];
    参数名[0] = "id";
    String[] 参数值 = new String[1];
    参数值[0] = id;
    gj.tz(wrie_details.class, 参数名, 参数值);
  }

  private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
  }

  @Override
  public void _$_viewAutomaticSettingEvent(Activity _activity, View v) {
    ((LinearLayout)findViewById(_activity, v, R.id.xxbj2)).setOnClickListener(itemClickListener);

    __layoutIsLoaded(_activity, v);
  }

}
