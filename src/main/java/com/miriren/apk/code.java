/*
 * Auto-login: login reads email.so and token.so under main.file, posts both values to logon.php,
 * and branches on the reply's code field. When code equals "true", it writes the returned token
 * and email back to those same paths and passes five named values to gj.tz("zhuye", ...).
 * Otherwise it passes logon.class to gj.tz. Both branches show msg and then call gj.gb.
 */
package com.miriren.apk;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class code extends iClass{
    public final code lei = this;
    public final code 类 = this;

    // 用本地保存的邮箱和令牌自动登录
    public void login(){
        gj.xc(new Thread(){
            public void run(){
                String tokenPath = main.file +"token.so";
                String emailPath = main.file +"email.so";
                String email = wj.dqwb(emailPath);
                String token = wj.dqwb(tokenPath);
                 String url = 	main.url + "logon.php";
       String [] data = {"email=" + email,"token="+ token};
       String returns = wl.hq(url,data,"utf-8");
        		gj.jmxc(new Runnable(){
             public void run(){
                 zf.json json = zf.json(returns);
				 JSONObject njson = json.json;
				 
				  Object code = json.hq(njson,"code");
				  
				   // Only a code that zf.dy matches against "true" takes the success branch; any
				   // other value goes to the else branch.
				   if(zf.dy(code,"true")){
					    Object user = json.hq(njson,"user");
						 Object time = json.hq(njson,"time");
						 Object token = json.hq(njson,"token");
						  // The paths are the same ones given to wj.dqwb above, so the next login
						  // call starts from the token and email returned by this reply.
						  wj.xrwb(tokenPath,token);
						 Object email = json.hq(njson,"email");
						  wj.xrwb(emailPath,email);
						  
						  Object notice = json.hq(njson,"notice");
					
                    // path and value are parallel arrays: the name at each index pairs with the
                    // value at that index, for example "token" with the reply's token.
                    String[] path = {"email","token","user","time","notice"};
                    Object[] value = {email,token,user,time,notice};
				 gj.jmxc(new Runnable(){
						 public void run(){
							  Object msg = json.hq(njson,"msg");
						    gj.ts(msg);
						 
					  gj.tz("zhuye",path,value);
						 
						 gj.gb();
						 
						 }
					 });
				   }else{
					   Object msg = json.hq(njson,"msg");
						 
				 gj.ts(msg);
				 gj.tz(logon.class);
				 gj.gb();
				   }

			    }
        });
            }
        });
        
        
    }

    public code(AppInfo info) {
        super(info);
    }
}
