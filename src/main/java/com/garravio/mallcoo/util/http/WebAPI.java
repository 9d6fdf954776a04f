/*
 * Sends the app's HTTP requests through OkHttpUtils, and two blocking uploads through
 * HttpURLConnection. Every form request first passes through parseRequestParams. That method turns
 * a null map into an empty one and trims it. When system parameters are requested, it also adds
 * them and a "_sg" signature computed over the url and the serialized parameters. It then logs the
 * map, which is sent as a GET query or a POST form. Listener-based calls go through
 * CallBackWrapper after a connectivity check, while ResponseHandler calls go through
 * CallbackWrapper2 with an optional tag. One shared instance sits in a volatile field and is built
 * lazily with the first Context handed to getInstance.
 */
package com.garravio.mallcoo.util.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.garravio.mallcoo.MallcooApplication;
import com.garravio.mallcoo.config.ReleaseConfig;
import com.garravio.mallcoo.config.UserVipCardConfig;
import com.garravio.mallcoo.data.UserData;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.ParamUtils;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAPI {
    /**
     * Volatile so that a thread which reads a non-null value also sees a fully constructed WebAPI
     * under the double-checked locking in getInstance.
     */
    private static volatile WebAPI instance = null;
    /**
     * Used for the connectivity check, warning toasts and UserData access; for the shared instance
     * it is whichever Context first created it.
     */
    private Context context;

    public WebAPI(Context context) {
        this.context = context;
    }

    /**
     * Passes the application context, but that only takes effect if this call is the one that
     * creates the shared instance.
     */
    public static WebAPI getInstance() {
        return getInstance(MallcooApplication.getInstance());
    }

    @Deprecated
    public static WebAPI getInstance(Context context) {
        // The context argument matters only when the instance is first created; later calls return
        // the existing instance whatever context they pass.
        WebAPI tempInstance = instance;
        // Double-check #1
        if (tempInstance == null) {
            // Single-check
            synchronized (RestUtil.class) {
                // Re-read under the lock because another thread may have created the instance
                // between the first check and entering the monitor.
                tempInstance = instance;
                // Double-check #2
                if (tempInstance == null) {
                    instance = tempInstance = new WebAPI(context);
                }
            }
        }

        return tempInstance;
    }

    /**
     * mid is handed to ParamUtils.getSystemParams, and overloads without it pass -1; all
     * requestPost and requestGet overloads share the private request below and differ only in
     * method, mid and whether system parameters are added.
     */
    public void requestPost(int mid, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        request(Request.Method.POST, mid, url, params, listener, errorListener, true);
    }

    public void requestPost(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        request(Request.Method.POST, -1, url, params, listener, errorListener, true);
    }

    /**
     * isParams is passed on as needSystemParams: true adds system parameters and the signature,
     * false only trims the map.
     */
    public void requestPost(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean isParams) {
        request(Request.Method.POST, -1, url, params, listener, errorListener, isParams);
    }

    public void requestGet(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean isParams) {
        request(Request.Method.GET, -1, url, params, listener, errorListener, isParams);
    }

    /**
     * These ResponseHandler overloads pass a null tag; to be able to cancel a call later, use
     * request with a tag.
     */
    public void post(String url, Map<String, String> params, ResponseHandler<?> responseHandler) {
        request(Request.Method.POST, url, params, responseHandler,false,null);
    }

    public void postWithSystemParams(String url, Map<String, String> params, ResponseHandler<?> responseHandler) {
        request(Request.Method.POST, url, params, responseHandler,true,null);
    }

    public void get(String url, Map<String, String> params, ResponseHandler<?> responseHandler) {
        request(Request.Method.GET, url, params, responseHandler,false,null);
    }

    public void getWithSystemParams(String url, Map<String, String> params, ResponseHandler<?> responseHandler) {
        request(Request.Method.GET, url, params, responseHandler,true,null);
    }

    /**
     * Unlike the listener-based request, this path makes no connectivity check and reports results
     * only through CallbackWrapper2; the tag is what cancelAllByTag later matches.
     */
    public void request(int method, String url, Map<String, String> requestParams, ResponseHandler<?> responseHandler, boolean needSystemParams,Object tag) {
        Map<String, String> newParams = parseRequestParams(-1, url, requestParams, needSystemParams);

        // A method other than GET or POST falls through the switch and nothing is sent, though the
        // parameters have already been built and logged.
        switch (method) {
            case Request.Method.GET:
                ((GetBuilder) OkHttpUtils.get().url(url).tag(tag)).params(newParams).build().execute(new CallbackWrapper2(responseHandler));
                break;
            case Request.Method.POST:
                ((PostFormBuilder) OkHttpUtils.post().url(url).tag(tag)).params(newParams).build().execute(new CallbackWrapper2(responseHandler));
                break;
        }
    }

    public void requestPost(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        request(Request.Method.POST, -1, url, null, listener, errorListener, false);
    }

    public void requestGet(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        request(Request.Method.GET, -1, url, params, listener, errorListener, false);
    }

    public void cancelAll(Context context) {
    }

    /**
     * The public request method is the only path in this class that attaches a tag to a call.
     */
    public void cancelAllByTag(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Builds key=value pairs joined by '&' for the debug print, in the map's iteration order, so
     * {a=1, b=2} can print as "a=1&b=2"; an entry with a null key or value is left out and
     * reported in a warning toast with the url and key.
     */
    private void log(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() != null && entry.getValue() != null) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                sb.append(key + "=" + value + "&");
            } else {
                Common.Toast(context, "警告参数为空:" + url + "====", entry.getKey() + "");
            }
        }
        // Drops the trailing '&'; an empty map leaves sb empty, so only the url and '?' are
        // printed.
        if (sb.length() > 0) {
            sb = sb.delete(sb.length() - 1, sb.length());
        }
        Common.println("传入参数:" + url + "?" + sb.toString());
    }

    /**
     * With needSystemParams true, the system parameters are put into the caller's own map (or the
     * new ArrayMap when null), so the caller's map changes as well.
     */
    private Map<String, String> parseRequestParams(int mid, String url, Map<String, String> requestParams, boolean needSystemParams) {
        if (requestParams == null) requestParams = new ArrayMap<>();
        if (needSystemParams) {
            requestParams.putAll(ParamUtils.getSystemParams(mid, requestParams));
            // Trimming comes before serialization, so the signed string is built from the same
            // values that are returned and sent.
            requestParams = ParamUtils.trim(requestParams);
            //经过处理的参数，包含系统参数，使用键值对的形式
            String parseMapString = ParamUtils.parseMap(requestParams);
            String sign = ParamUtils.getSignature(parseMapString, url);
            // _sg is added only after the signature is computed, so the signed string never
            // contains the signature itself.
            requestParams.put("_sg", sign);
        } else {
            requestParams = ParamUtils.trim(requestParams);
        }
        // Logs the final map, including system parameters and _sg when they were added.
        log(url, requestParams);

        return requestParams;
    }

    private void request(int method, int mid, String url, Map<String, String> requestParams, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean needSystemParams) {
        // The connectivity check comes before parameter building, so an offline call neither
        // changes the caller's map nor logs anything.
        if (Common.isConnect(context)) {
            Map<String, String> newParams = parseRequestParams(mid, url, requestParams, needSystemParams);
            switch (method) {
                case Request.Method.GET:
                    ((GetBuilder) OkHttpUtils.get().url(url)).params(newParams).build().execute(new CallBackWrapper(listener, errorListener));
                    break;
                case Request.Method.POST:
                    ((PostFormBuilder) OkHttpUtils.post().url(url)).params(newParams).build().execute(new CallBackWrapper(listener, errorListener));
                    break;
            }
        } else if (errorListener != null) {
            // Nothing is sent while offline, and the caller hears so.
            errorListener.onErrorResponse(new NoConnectionError());
        }
    }

    /**
     * Posts an empty map with system parameters (mid -1) to the cached user-info endpoint;
     * getInstance(context) returns the shared instance, which need not be this object.
     */
    public void getUserInfo() {
        Map<String, String> map = new HashMap<String, String>();
        getInstance(context).requestPost(Constant.USER_INFO_CACHE, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            if(ReleaseConfig.isOpenHXChat(context)){
                            }
                            // Runs before parsing, and again in the error listener, so the VIP
                            // card number is refreshed on success and failure alike; a reply
                            // without "m" makes getInt throw JSONException, which skips only the
                            // user fields.
                            UserVipCardConfig.setVIPCardNumber(context);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean flag = false;
                            if (jsonObject.getInt("m") == 1) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                            if (flag) {
                                // optString returns "" for a missing field, so a reply that lacks
                                // one overwrites the stored value with an empty string.
                                UserData.setUserName(context, jsonObject.optString("n"));
                                UserData.setUserPhone(context, jsonObject.optString("mb"));
                                UserData.setUserSex(context,
                                        jsonObject.optString("g"));
                                // Runs only after the three fields are saved, and writes the UID
                                // and token, which this reply does not change.
                                setUserInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Common.println("error:" + error.getMessage());
                        UserVipCardConfig.setVIPCardNumber(context);
                        if(ReleaseConfig.isOpenHXChat(context)){
                        }
                    }
                });
    }

    private void setUserInfo() {
        // Both values were stored in UserData earlier; neither comes from the user-info reply.
        String uid = UserData.getUserUID(context);
        String token = UserData.getUserToken(context);
        // The app's own storage, which other apps can't read.
        Common.writeUserInfo(context.getFilesDir() + "/beacons", uid, token);
    }

    /**
     * Sends the file's raw bytes as the POST body, not as multipart, and returns "mc/" plus the
     * server's reply; a null path returns null and any exception returns "". It blocks the calling
     * thread, so it must be called off the main thread.
     */
    public String uploadFile(String imgFilePath,String folder) {
        if (imgFilePath == null) {
            return null;
        }
        // Example: "/sdcard/DCIM/My Pic.jpg" gives fileName "My Pic.jpg", which is sent as
        // "MyPic.jpg" after spaces are removed and the value is URL-encoded; a path with no '/'
        // uses the whole string.
        String fileName = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);
        String uploadAPIURL = Constant.MALLCOO_UPLOAD_ROOT_URL + "uploadstream/uploadimages?fileFolder=" + Uri.encode(folder) + "&filename=" + Uri.encode(fileName.replace(" ", ""));
        HttpURLConnection con = null;
        FileInputStream fStream = null;
        try {
            URL url = new URL(uploadAPIURL);// 创建连接
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 设置请求方式为POST
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "binary/octet-stream");

            DataOutputStream ds = new DataOutputStream(con.getOutputStream()); // 创建数据输出流对象
            File uploadFile = new File(imgFilePath);
            Common.println("imgFilePath:" + imgFilePath + ":folder:" + folder + ":uploadAPIURL:" + uploadAPIURL + ":fileName:" + fileName + ":uploadFile:" + uploadFile);
            fStream = new FileInputStream(uploadFile); // 向服务器传输文件
            // Reads up to 1024 bytes at a time; the last read may return fewer, which is why only
            // length bytes are written each pass.
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int length = -1;
            // 从文件读取数据到缓冲区
            while ((length = fStream.read(buffer)) != -1) {
                // 将数据写入DataOutputStream中
                ds.write(buffer, 0, length);
            }
            // Closed here and again in finally; a second close on a FileInputStream has no effect.
            fStream.close();
            ds.flush();
            // 从输入流中读取响应信息
            InputStream is = con.getInputStream();

            // Each byte becomes one char, so the reply comes out correctly only if it is plain
            // ASCII.
            StringBuffer sb = new StringBuffer();
            int ch;
            while ((ch = is.read()) != -1) {
                sb.append((char) ch);
            }
            ds.close();
            // The "mc/" prefix is added to whatever the server returned, so an empty body gives
            // "mc/".
            return "mc/" + sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fStream != null) {
                try {
                    fStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Closing the connection also closes its streams, on success and on failure.
            if (con != null) con.disconnect();
        }
    }

    /**
     * Same upload as uploadFile, but the body is the bitmap compressed in memory to JPEG at
     * quality 0 to 100, as Bitmap.compress takes it; imgFilePath only supplies the file name and
     * must not be null, since the substring runs outside the try.
     */
    public String uploadBitmap(String imgFilePath,String folder,Bitmap bitmap,int quality){
        String fileName = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);
        String uploadAPIURL = Constant.MALLCOO_UPLOAD_ROOT_URL + "uploadstream/uploadimages?fileFolder="+Uri.encode(folder)+"&filename="+Uri.encode(fileName.replace(" ", ""));
        HttpURLConnection con = null;
        try{
            URL url = new URL(uploadAPIURL);// 创建连接
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 设置请求方式为POST
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "binary/octet-stream");

            DataOutputStream ds = new DataOutputStream(con.getOutputStream()); // 创建数据输出流对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole compressed image is held in memory before it is written, unlike the
            // chunked copy in uploadFile.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bytes=baos.toByteArray();
            ds.write(bytes);

            ds.flush();
            // 从输入流中读取响应信息
            InputStream is = con.getInputStream();
            StringBuffer sb = new StringBuffer();
            int ch;
            while ((ch = is.read()) != -1) {
                sb.append((char) ch);
            }
            ds.close();
            return "mc/" + sb.toString();
        }catch(Exception e){
            Log.e("123",e.toString());
            // Failure is reported as "", as in uploadFile.
            return "";
        }finally{
            if (con != null) con.disconnect();
        }
    }
}
