/*
 * Fetches one account resource over HTTPS with Basic authentication and returns the response body
 * as text. The constructor builds the target URI from a fixed base plus the given suffix.
 * getInternetData then sends a single GET, stores the status code in status and reads the body
 * line by line.
 */
package com.brisavan.application;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;

public class getData {
    /**
     * Stays null if the constructor could not parse the URI.
     */
    URI website;
    public int status;

    public getData(String RemainingUrl) {
        try {
            this.website = new URI("https://www.company.example/mobapi/api/profile/account/" + RemainingUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public String getInternetData() throws Exception {
        BufferedReader in = null;
        String data = null;
        try {
            // permitAll lifts the thread policy checks, so the blocking request below can run on
            // whichever thread calls this method.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet request = new HttpGet();
            request.setURI(this.website);
            // Builds the Basic Authorization header up front, so the credentials go with the first
            // request instead of waiting for a challenge.
            Header authHeader = BasicScheme.authenticate(new UsernamePasswordCredentials("API_USERNAME", "API_PASSWORD"), "UTF-8", false);
            request.addHeader(authHeader);
            HttpResponse response = httpclient.execute(request);
            // Set before the body is read, so status still holds the code if reading later throws.
            this.status = response.getStatusLine().getStatusCode();
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String nl = System.getProperty("line.separator");
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips terminators, so each line gets the platform separator back. A
                // body of "a" and "b" on two lines yields "a"+nl+"b"+nl, and an empty body yields
                // "".
                sb.append(line + nl);
            }
            in.close();
            data = sb.toString();
        } catch (Throwable error) {
            // An open reader is closed, and the failure goes on to the caller
            if (in != null) {
                try {
                    in.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            throw error;
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
