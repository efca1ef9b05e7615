/*
 * Downloads a URL into a local file on a background thread and reports back through a Handler.
 * download() checks the file name and hands the work to a thread pool. downloadFile() streams the
 * HTTP body into the file and packs progress or failure into a DownloadInfo that also carries the
 * listener. The handler unpacks each message and calls onProgress or onError. Success is signalled
 * only by a progress of 100, and every MSG_COMPLETE message reports a failure.
 */
package com.caltezo.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    /**
     * One shared instance, created by the first getInstance call with that call's context. Later
     * calls return it, whatever context they pass.
     */
    private static DownloadManager instance;

    private Context context;
    private ExecutorService executor;

    public DownloadManager(Context context) {
        this.context = context;
        createExecutor();
    }

    public static DownloadManager getInstance(Context context) {
        synchronized (context) {
            if (instance == null) {
                instance = new DownloadManager(context);
            }
        }
        return instance;
    }

    private void createExecutor() {
        // A cached pool starts a thread whenever none is idle and reuses idle ones, so concurrent
        // downloads don't wait for each other.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Both callbacks run on the handler's thread, not the download thread. onError covers a
     * missing network, any status other than 200, and any thrown exception or error.
     */
    public interface DownloadListener {

        void onProgress(int progress, String path, String fileName, String url);

        void onError(String error, String fileName, String url);
    }

    public
    /**
     * 提供下载的功能
     *
     * @param downloadUrl 下载地址
     * @param directory   下载文件所在的文件目录路径
     * @param fileName    文件名
     */
    void download(final String downloadUrl, final String directory, final String fileName,
                  final String url, DownloadListener listener) {
        // A null or empty file name stops here silently: no thread is started and the listener is
        // never called.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doDownload(downloadUrl, directory, fileName, url, listener);
            }
        });
    }

    /**
     * Subclasses can override this hook to wrap or replace each download. It runs on a pool
     * thread.
     */
    protected void doDownload(String downloadUrl, String directory, String fileName,
                              String url, DownloadListener listener) {
        downloadFile(downloadUrl, directory, fileName, url, listener);
    }

    //下载文件
    private void downloadFile(String downloadUrl, String directory, String fileName,
                              String url, DownloadListener listener) {
        // 实例化消息
        DownloadInfo download = new DownloadInfo();
        // The handler is shared by all downloads, so the listener travels inside the message
        // object to find its way back.
        download.listener = listener;
        // 实例化Url，路径就是外部传入的文件问题
        if (!NetworkUtils.isConnected(context)) {
            // With no connection, a failure message is posted and no request is made.
            Message msg = handler.obtainMessage();
            msg.what = MSG_COMPLETE;
            fillInfo(download, fileName, "", url);
            msg.obj = download;
            handler.sendMessage(msg);
            return;
        }
        HttpURLConnection conection = null;
        InputStream InputStream = null;
        RandomAccessFile oSavedFile = null;
        try {
            URL DownloadUrl = new URL(downloadUrl);
            // 打开Url这个链接
            conection = (HttpURLConnection) DownloadUrl.openConnection();
            // 设置请求超时时间为10秒
            conection.setConnectTimeout(10000);
            // 设置IO阻塞的超时事件为200秒
            conection.setReadTimeout(200000);
            // 设置请求方法
            conection.setRequestMethod("GET");
            // 设置httpheader
            conection.setRequestProperty("", "");
            // 响应码为200表示连接成功
            if (conection.getResponseCode() == 200) {
                // 获取要下载文件的长度
                long size = conection.getContentLength();
                // 获取输入流
                InputStream = conection.getInputStream();
                // 将要下载文件写入到文件中
                oSavedFile = new RandomAccessFile(directory + "" + fileName,
                        "");
                // 实例化一个长度为1024个字节的数组
                byte[] bytes = new byte[1024];
                // 当前下载的总长度
                long total = 0;
                // 临时变量
                int count = 0;
                // Holds the last reported percent; a message is posted only when the integer
                // percent grows. Example: with size 1,000,000 and 1024-byte reads, the first read
                // gives 102400 / 1,000,000 = 0. Nothing is sent until the tenth read reaches 10240
                // bytes, which is 1 percent.
                int progress = 0;
                // 从连接的输入流中读取数据写入到缓冲字节数组中
                // 循环方式下载文件
                Message msg;
                // read may fill fewer than 1024 bytes, so only count bytes are written. When the
                // server sends no length, size is -1 and total * 100 / size is negative, so
                // nothing is posted inside the loop.
                while ((count = InputStream.read(bytes)) != -1) {
                    // 将缓存的字节数组写入到要下载的文件中
                    oSavedFile.write(bytes, 0, count);
                    // 设置大小
                    total += count;
                    // 避免太过频繁使用
                    if (progress < total * 100 / size) {
                        msg = handler.obtainMessage();
                        msg.what = MSG_PROGRESS;
                        progress = (int) (total * 100 / size);
                        download.setProgress(progress);
                        download.setUrl(url);
                        download.setFileName(fileName);
                        download.setFilePath(directory + "" + fileName);
                        msg.obj = download;
                        handler.sendMessage(msg);
                    }
                }
                // 长度为 -1 表示服务端没有给出长度：读到流的末尾即下载完成
                if (total == size || size == -1) {
                    msg = handler.obtainMessage();
                    msg.what = MSG_PROGRESS;
                    download.setProgress(100);
                    download.setUrl(url);
                    download.setFileName(fileName);
                    download.setFilePath(directory + "" + fileName);
                    msg.obj = download;
                    handler.sendMessage(msg);
                }
                Log.d("", "");
            } else {
                // 通知处理失败
                Message msg = handler.obtainMessage();
                // Any status other than 200 counts as a failure, and the status code as text
                // becomes the error message, for example 404.
                msg.what = MSG_COMPLETE;
                fillInfo(download, fileName, "" + conection.getResponseCode(), url);
                msg.obj = download;
                handler.sendMessage(msg);
                System.out.println("" + conection.getResponseCode());
                Log.d("", "");
            }
        } catch (Error oError) {
            System.gc();
            System.runFinalization();
            Message msg = handler.obtainMessage();
            msg.what = MSG_COMPLETE;
            fillInfo(download, fileName, oError.getMessage(), url);
            msg.obj = download;
            handler.sendMessage(msg);
            System.out.println("" + oError.toString());
            oError.printStackTrace();
        } catch (Exception oError) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_COMPLETE;
            fillInfo(download, fileName, oError.getMessage(), url);
            msg.obj = download;
            handler.sendMessage(msg);
            oError.printStackTrace();
            System.out.println("" + oError.toString());
        } finally {
            // 无论成败，关闭文件、输入流和连接
            try {
                if (oSavedFile != null) {
                    oSavedFile.close();
                }
                if (InputStream != null) {
                    InputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // disconnect sits outside the inner try, so it still runs when closing the file or
            // stream throws.
            if (conection != null) {
                conection.disconnect();
            }
        }
    }

    /**
     * Packs a failure for the handler: the given text goes into errorMessage, while progress and
     * file path stay unset.
     */
    private void fillInfo(DownloadInfo download, String fileName,
                          String responseCode, String url) {
        download.setErrorMessage(responseCode);
        download.setFileName(fileName);
        download.setUrl(url);
    }

    /**
     * The handler is created while the manager is constructed, so it binds to that thread's Looper
     * and every callback runs there. The no-argument Handler constructor throws if that thread has
     * no Looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadListener listener = msg.obj instanceof DownloadInfo ? ((DownloadInfo) msg.obj).listener : null;
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    if (msg.obj instanceof DownloadInfo) {
                        DownloadInfo download = (DownloadInfo) msg.obj;
                        listener.onProgress(download.getProgress(), download.getFilePath(),
                                download.getFileName(), download.getUrl());
                    }
                    break;
                case MSG_COMPLETE:
                    if (msg.obj instanceof DownloadInfo) {
                        DownloadInfo info = (DownloadInfo) msg.obj;
                        listener.onError(info.getErrorMessage(), info.getFileName(), info.getUrl());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_ERROR = 3;
}
