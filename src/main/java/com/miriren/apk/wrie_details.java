/*
 * Loads one entry from main.url + "wrie_tali.php", sending email and token from zhuye and the id
 * read with sj.hqtz("id"); wrie_list passes that id when it hands this class to gj.tz. The
 * response is parsed in a Runnable handed to gj.jmxc. On success, name and time go to wb1 and wb2,
 * xxbj2 is set to gone and the content is rendered in the XRichText view v1, with images loaded
 * through UILKit; otherwise msg is shown through gj.ts and gj.gb is called. Tapping a link or
 * image stores its url in tzlj and clicks 点击按钮, whose listener passes the url to Browserr. tx1
 * calls gj.gb and wb3 hands feedback.class to gj.tz.
 */
package com.miriren.apk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrichtext.ImageLoader;
import cn.droidlover.xrichtext.XRichText;

import com.fwb.UILKit;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf.json;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class wrie_details extends iActivity {
  public final wrie_details lei = this;
  public final wrie_details 类 = this;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wrie_details);
    _$_viewAutomaticSettingEvent();
    xt.pm 屏幕 = xt.pm();
    屏幕.ztl("#ffffffff",1);
    st.xxbj(R.id.xxbj4).g(屏幕.ztl);
    // 点击按钮 has to be assigned here, before the request returns, because the link and image
    // callbacks call performClick on its v field.
    点击按钮 = st.wb(R.id.点击按钮);
  gj.xc(new Thread() {
    public void run() {
      String lj = main.url + "wrie_tali.php";
      String id = sj.hqtz("id");
      String[] shj = new String[3];
      shj[0] = "email=" + zhuye.email;
      shj[1] = "token=" + zhuye.token;
      shj[2] = "id=" + id;
      final String response = wl.hq(lj,  shj, "utf-8");
      gj.jmxc(new Runnable() {
        @Override
        public void run() {
          json json = zf.json(response);
          JSONObject dx = json.json;
          final Object code = json.hq(dx, "code");
          // Only a code that zf.dy matches with "true" takes the success branch; any other value
          // goes to the msg branch.
          if (zf.dy(code, "true")) {
            final Object name = json.hq(dx,"name");
            final Object content = json.hq(dx, "content");
            final Object time = json.hq(dx,"time");
            // For the content abc this gives <p>abc</p>, which .text(TEXT) renders at the end of
            // the callback chain.
            TEXT = "<p>"+content+"</p>";
            gj.sc(content);
            gj.jmxc(new Runnable() {
              @Override
              public void run() {
                st.wb(R.id.wb1).zf(name);
                st.wb(R.id.wb2).zf(time);
                st.xxbj(R.id.xxbj2).kjd("gone");
                XRichText rtv = (XRichText) findViewById(R.id.v1);
                rtv.callback(new XRichText.BaseClickCallback() {
                      @Override
                      public boolean onLinkClick(String url) {
                        tzlj = url;
                        // The tapped url travels through tzlj and a click on 点击按钮, so
                        // onLinkViewClick is what opens it.
                        点击按钮.v.performClick();
                        return true;
                      }
                      @Override
                      public void onImageClick(List<String> urlList, int position) {
                        super.onImageClick(urlList, position);
                        // For images, the url at the tapped position in urlList is used the same
                        // way.
                        String imgUrl = urlList.get(position);
                        tzlj = imgUrl;
                        点击按钮.v.performClick();
                      }
                      @Override
                      public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        if (holder.getPosition() % 3 == 0) {
                          holder.setStyle(XRichText.Style.CENTER);
                        } else if (holder.getPosition() % 3 == 1) {
                          holder.setStyle(XRichText.Style.CENTER);
                        } else {
                          holder.setStyle(XRichText.Style.CENTER);
                        }
                        // -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and
                        // WRAP_CONTENT.
                        holder.setWidth(-1);
                        holder.setHeight(-2);
                      }
                    })
                    .imageDownloader(new ImageLoader() {
                      @Override
                      public Bitmap getBitmap(String url) throws IOException {
                        return UILKit.getLoader().loadImageSync(url);
                      }
                    }) //设置图片加载
                    .text(TEXT);

              }
            });
          } else {
            final Object msg = json.hq(dx, "msg");
            gj.jmxc(new Runnable() {
              @Override
              public void run() {

                gj.ts(msg);
                gj.gb();

              }
            });
          }
        }
      });
    }
  });
  }
  /**
   * Empty until a successful response sets it.
   */
  public String TEXT = "";

  /**
   * Url of the last tapped link or image, read by onLinkViewClick.
   */
  public String tzlj = "";

  public wb 点击按钮;

  private View.OnClickListener feedbackClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      wrie_details.this.onFeedbackViewClick(v);
    }
  };

  private void onFeedbackViewClick(View v) {
    gj.tz(feedback.class);
  }

  private View.OnClickListener linkClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      wrie_details.this.onLinkViewClick(v);
    }
  };

  // Opens the chosen link with the square brackets removed
  private void onLinkViewClick(View v) {
    String[] 参数名 = new String[1];
    参数名[0] = "lj";
    String[] 参数值 = new String[1];
    String str = zf.th(tzlj, "[", "");
    参数值[0] = zf.th(str, "]", "");
    // The cleaned url is passed under the parameter name lj.
    gj.tz(Browserr.class, 参数名, 参数值);}

  private View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      wrie_details.this.onBackViewClick(v);
    }
  };

  private void onBackViewClick(View v) {
    gj.gb();
  }

  private void _$_viewAutomaticSettingEvent() {
    // null is passed as the view, so each findViewById(_activity, v, id) call in the override
    // receives null for v.
    _$_viewAutomaticSettingEvent(this, null);
  }

  @Override
  public void _$_viewAutomaticSettingEvent(Activity _activity, View v) {
    ((ImageView)findViewById(_activity, v, R.id.tx1)).setOnClickListener(backClickListener);
    ((TextView)findViewById(_activity, v, R.id.wb3)).setOnClickListener(feedbackClickListener);
    ((TextView)findViewById(_activity, v, R.id.点击按钮)).setOnClickListener(linkClickListener);

    // The three click listeners are set before __layoutIsLoaded runs.
    __layoutIsLoaded(_activity, v);
  }

}
