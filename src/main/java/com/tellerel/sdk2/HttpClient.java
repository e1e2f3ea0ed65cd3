/*
 * Sends one blocking form POST and returns the reply as text; KyzhLib calls it from RequestTask's
 * worker thread.
 */
package com.tellerel.sdk2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {

    /**
     * Posts the map form-encoded in UTF-8 and returns the reply body. When the system property
     * sdk2.host is set (e.g. http://127.0.0.1:8123), it replaces the URL's scheme and host.
     */
    public static String post(String url, HashMap<String, Object> map) throws Exception {
        String host = System.getProperty("sdk2.host");
        if (host != null) {
            // getFile keeps the path and query, so a base URL with no path posts to the override
            // host's root.
            url = host + new URL(url).getFile();
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as the text null, since String.valueOf turns it into that;
            // URLEncoder turns spaces into plus signs.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // getInputStream throws on an HTTP error status, so such a reply reaches the caller as an
        // exception, not as a body.
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
