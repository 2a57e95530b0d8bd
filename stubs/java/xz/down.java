// Stands in for the download helper xz.down: fetches a URL into a file on its own thread and reports
// progress and completion on the main thread.
package xz;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class down {
    public interface ondown {
        void downing(int total, int current);

        void downok(String path);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private ondown listener;

    public void setondown(ondown listener) {
        this.listener = listener;
    }

    public void dowmFile(final String url, final String savePath) {
        new Thread() {
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    final int total = conn.getContentLength();
                    File file = new File(savePath);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    int current = 0;
                    long last = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - last >= 100) {
                                last = now;
                                report(total, current);
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    report(total, current);
                    main.post(new Runnable() {
                        public void run() {
                            if (listener != null) listener.downok(savePath);
                        }
                    });
                } catch (Exception e) {
                    Log.e("down", "download failed: " + url, e);
                }
            }
        }.start();
    }

    private void report(final int total, final int current) {
        main.post(new Runnable() {
            public void run() {
                if (listener != null) listener.downing(total, current);
            }
        });
    }
}
