/*
 * Row logic for a list of package files. 删除 passes the row's stored path to wj.sc, reads the
 * folder setting from downurl.so, lists the folder with wj.lb and adds one row per file, holding
 * the version text, the full path in slot -1 and the size. __layoutIsLoaded reads slot -1 back to
 * show the package icon and the file's modified time, and 安装 passes that same path to wj.dk.
 */
package com.miriren.apk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class down_list extends iActivity {
    public final down_list lei = this;
    public final down_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_list);
        _$_viewAutomaticSettingEvent();
    }

	
 private void _$_viewAutomaticSettingEvent(){
// Unlike the other screens, the parent passed here is the content view rather than null.
_$_viewAutomaticSettingEvent(this,findViewById(android.R.id.content));

}

	// 列表项加载后显示安装包图标和文件修改时间
	@Override
	public void __layoutIsLoaded(Activity activity,View itemView)
	{
		// Slot -1 of each row's data holds the full APK path, set in 删除.
		String path = 	sj.lb(itemView).lbcfsj(-1)+"";
tx tx = st.tx(itemView,R.id.tx1);
    ImageView img = tx.st;
    wb wb = st.wb(itemView,R.id.wb2);
    TextView wb_info = wb.st;
try{
     PackageManager pm = itemView.getContext().getPackageManager();
    // getPackageArchiveInfo returns null for a file it cannot parse; the resulting exception on
    // the next line is caught below and passed to gj.sc, so neither the icon nor the time is set.
    PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
    ApplicationInfo appInfo = packageInfo.applicationInfo;
    
    
    Drawable icon = appInfo.loadIcon(itemView.getContext().getPackageManager());
    
    img.setImageDrawable(icon);
    File file = new File(path);
  
 // 创建一个简单日期格式化对象，用于将日期转换为指定格式的字符串
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

  // 获取文件的最后修改时间
  Date date = new Date(file.lastModified());

  // 将日期转换为字符串
  String output = sdf.format(date);
    wb_info.setText(output);
    
}catch(Throwable t){
  gj.sc(t);
}
	
	}

	
 private void 删除(View view)
{
Object dirpath = sj.lb(view).lbcfsj(-1);
wj.sc(dirpath);
 v7lb.UserAdapter adapter = st.v7lb(R.id.v7lb1).v7lbspq(down_list.class,R.layout.down_list);
String downloadurl  = wj.dqwb(main.file+"downurl.so");
String downdir = zf.th(downloadurl,"内部存储/","%");
gj.sc(downdir);

String shotpath = wj.hqml(downdir);
String[] dir = wj.lb(shotpath,false);
gj.sc(dir);
String filename = zf.qc(downloadurl,"/",null);
// Rows are added, and sx is called, only when the listing is neither null nor empty.
if(!zf.dy(dir,null) && !zf.dy(dir,"")){

         for (String dir1 : dir) {
		 gj.sc(dir1);
		 String versionname = zf.qc(dir1,filename,".apk");
		gj.sc(versionname);
		 long size = wj.dx(dir1);
		 // size is a long, so both divisions truncate before the double conversion: 5767168 bytes
		 // give 5, and anything under 1048576 bytes gives 0.
		 size = size / 1024 / 1024;
		 double sizeMb = sj.zh(size).zdouble();
		 String size_body = sizeMb+"M";
		 // Slot -1 keeps the full file path, which __layoutIsLoaded and 安装 read back.
		 adapter.j(new int[]{R.id.wb1,-1,R.id.wb3},new String[]{versionname,dir1,size_body});
		               }
		               
		adapter.sx();		 

} 
	}

    private void 安装(View view)
{
        // Reads the full path that 删除 stored in the row's slot -1.
        Object path = 	sj.lb(view).lbcfsj(-1);
        wj.dk(path);
}

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent)
	{
		((ImageView)(findViewById(activity,parent,R.id.tx2))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					删除(p1);
				}
			});
			
		((CardView)(findViewById(activity,parent,R.id.kp1))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					安装(p1);
				}
			});
			
		__layoutIsLoaded(activity,parent);
	}
}
