/*
 * Settings screen for the download path kept in downurl.so under main.file. onCreate sizes the
 * xxbj3 bar from the ztl value, calls ztl with a dark colour, tints the tx1 image and fills bjk1
 * with the stored path. 保存 writes the typed path back only when zf.cz accepts it against 内部存储, and
 * ts passes main.卡密购买 to gj.tz with Browserr.class under the key lj.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;

public class down_lj extends iActivity {
    public final down_lj lei = this;
    public final down_lj 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_lj);
        _$_viewAutomaticSettingEvent();
int 状态栏高度 = xt.pm().ztl;
        int 高 = sj.zh(状态栏高度).pxzdp();
        st.xxbj(R.id.xxbj3).g(高+"dp");
          xt.pm().ztl("#2a2a32",0);
          
           // The filter colour is opaque white in ARGB form (#ffffffff).
           st.tx(R.id.tx1).st.setColorFilter(Color.parseColor("#ffffffff"));
           
           
           bjk save = st.bjk(R.id.bjk1);
            String downpath_path = main.file + "downurl.so";
        String downpath = wj.dqwb(downpath_path);
        
        // The field starts with whatever 保存 last wrote to downurl.so, so the user edits the
        // current setting.
        save.zf(downpath);
        
        
    }
public  AlertDialog alertDialog;

public static BottomSheetDialog lstc;

public static View lsv;

	
 private void 返回(View p1)
{
              gj.gb();
}

	
 private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this,null);

}

	
 private void ts(View p1)
{
    // The link is passed to Browserr under the key lj.
    String lj =  main.卡密购买;


   String[] key = {"lj"};
      String[] value = {lj};
    
     gj.tz(Browserr.class, key, value);
      
}

	

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent)
	{
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj2))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					返回(p1);
				}
			});
			
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj7))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					ts(p1);
				}
			});
			
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj9))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					保存(p1);
				}
			});
            
		__layoutIsLoaded(activity,parent);
	}

	
 // 保存下载路径，只接受以"内部存储"开头的路径
 private void 保存(View p1)
{
     String inputPath = st.bjk(R.id.bjk1).zf();
      String downpath_path = main.file + "downurl.so";
      // Computed before the prefix check; it is only compared below, against zf.cd of the input
      // minus one.
      int lastSlash = zf.dc(inputPath,"/");
    if(zf.cz(inputPath,"内部存储")){
          // Unless the last slash (lastSlash) is the input's last character, a slash is appended
          // before saving. Otherwise the input is stored as typed.
          if(lastSlash != zf.cd(inputPath)-1){
             // Example: with lastSlash 4 and zf.cd giving 13, 4 differs from 12, so the stored
             // text ends with an added slash.
             wj.xrwb(downpath_path,inputPath+"/");
          }else{
              wj.xrwb(downpath_path,inputPath);
          }
   gj.ts("设置成功");
    }else{
          // Input that fails the check is not written, and downurl.so keeps its earlier value.
          gj.ts("请输入 “内部存储/” + 自定义路径");
    }
      
}
}
