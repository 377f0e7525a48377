/*
 * Runs an HTTP GET off the UI thread and reports back through methods on a target object, chosen
 * by name and found by reflection. The constructors look up a no-argument pre-execute method, an
 * optional no-argument background method, and a post-execute method taking one String on the class
 * of base. A name that is not found is logged and left null, and a null hook is skipped. Calling
 * executor with a URL runs the pre hook, then the download and background hook on a worker thread,
 * then the post hook with the downloaded body.
 */
package com.brisavan.application;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AsyncData<T> extends AsyncTask<String, Integer, String>{
    
    Method preExecute;
    Method postExecute;
    Method backgroundTask;

    int count;

    T base;

    public AsyncData(T base, String preExecute, String postExecute){
        this.base = base;
        
        try {
            // getMethod sees only public methods, inherited ones included, so each hook must be
            // public on the target's class.
            this.preExecute = base.getClass().getMethod(preExecute);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        
        try {
            this.postExecute = base.getClass().getMethod(postExecute, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    
    public AsyncData(T base, String preExecute, String backgroundTask, String postExecute){
        this.base = base;
        
        try {
            this.preExecute = base.getClass().getMethod(preExecute);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        
        try {
            this.backgroundTask = base.getClass().getMethod(backgroundTask);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        
        try {
            this.postExecute = base.getClass().getMethod(postExecute, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

	@SuppressLint("NewApi")
	public void executor(String url){
        // From API 11, plain execute runs tasks one at a time, so the thread pool is used to let
        // several downloads proceed together.
        if (Build.VERSION.SDK_INT >= 11)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
        else execute(url);
    }
	
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(preExecute != null)
        try {
            preExecute.invoke(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... params) {
    	// Stays empty when the URL is empty or any step throws, so the post hook receives ""
    	// rather than null in those cases.
    	String downloaded_data = "";
    	Log.d("ASYNCDATA-URL", params[0]);
        // An empty URL, compared ignoring case, skips the network call. The background hook below
        // still runs in that case, but not when the request throws, because the outer catch jumps
        // past it.
        try{
        	/*Connect to given URL and Getting the Response store to httpResponse
        	Get the content of the response and save it in downloaded_data
        	*/
        	
        	if(params[0].equalsIgnoreCase(""));
        	else{
        	HttpClient httpClient = new DefaultHttpClient();
        	// Swaps in a client that shares the original connection manager and parameters, with
        	// https registered on port 443.
        	httpClient=sslClient(httpClient);
        	HttpGet httpGet = new HttpGet(params[0]);
        	
	
        	HttpResponse httpResponse = httpClient.execute(httpGet);
        	// Reads the whole response entity into one String, which becomes the task result.
        	downloaded_data = EntityUtils.toString(httpResponse.getEntity());
        	}
        	
            if(backgroundTask != null){
                try{
                    backgroundTask.invoke(base);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return downloaded_data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if(postExecute != null){
            try {
                // Runs on the UI thread after doInBackground; the result is the single String
                // argument matched by getMethod(postExecute, String.class).
                postExecute.invoke(base, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    // Registers an https scheme backed by a TLS context on the client's connection manager
 	private HttpClient sslClient(HttpClient client) {
 		DefaultHttpClient secureClient = null; 
 		try {
 			SSLContext ctx = SSLContext.getInstance("TLS");
 			// Null key and trust managers and a null random source make the context use the
 			// platform defaults.
 			ctx.init(null, null, null);
 			SSLSocketFactory ssf = new MySSLSocketFactory(ctx);
 			// Strict verification requires the certificate's name to match the requested host.
 			ssf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
 			ClientConnectionManager ccm = client.getConnectionManager();
 			SchemeRegistry sr = ccm.getSchemeRegistry();
 			sr.register(new Scheme("https", ssf, 443));
 			// The new client reuses the connection manager whose scheme registry now includes
 			// https.
 			secureClient = new DefaultHttpClient(ccm, client.getParams());
 		} catch (Exception ex) {
 			
 		}
 		return secureClient;
 	}
}
