package com.lorrerel.profinanceapi.cluster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;

/**
 * Determines the public IP address by querying external services.
 */
public class PublicIpFinder implements Runnable {

    /**
     * Kept in the order given in the spec, and tried in that order.
     */
    private List<String> urls = new ArrayList<>();

    private Pattern ipPattern = Pattern.compile("(^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$)");

    /**
     * @param urlSpec semicolon separated urls for the services, which can determine the ip.
     * If empty, no IP address will be found.
     */
    public PublicIpFinder(String urlSpec){
        if(!StringUtils.isNullOrEmpty(urlSpec)){
            String[] urlArray=urlSpec.split(";");
            // A spec of only separators, such as ";", splits into zero parts, and split also drops
            // trailing empty parts, so "a;b;" yields two URLs.
            if(urlArray.length>0){
                Collections.addAll(urls, urlArray);
            }
        }
    }

    /**
     * The IP is stored before connectEntryPoint runs, so that connection attempt can see the new
     * value.
     */
    private void publishIp(String ip){
        ApiManager.INSTANCE.getCacheManager().setPublicIp(ip);
        PFixConnector connector = ApiManager.INSTANCE.getCacheManager().getServerConnection();
        if (connector != null) {
            connector.connectEntryPoint();
        }

    }
    private String fetchIp(String url) throws Exception {
        BufferedReader in = null;
        HttpClient client = null;
        try {
            final BasicHttpParams httpParams=new BasicHttpParams();
            // Both connecting and waiting for data are limited to 2000 ms each, so one unreachable
            // service delays run by about that much before the next URL is tried.
            HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
            HttpConnectionParams.setSoTimeout(httpParams, 2000);
            client = new DefaultHttpClient(httpParams);


            HttpGet request = new HttpGet();
            request.setURI(new URI(url));

            // The body is read whatever the HTTP status is; an error page simply fails to match
            // the pattern.
            HttpResponse response = client.execute(request);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuilder sb = new StringBuilder("");
            String line;
            // Lines are rejoined with a separator after each one. $ still matches before the final
            // terminator, but a body with two or more lines never matches.
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line).append(NL);
            }
            // Closing here and again in finally is harmless, because closing a BufferedReader that
            // is already closed does nothing.
            in.close();

           return extractIp(sb.toString());

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // closing failed, only log it
                    ApiManager.INSTANCE.getPositionManager().logError(this.getClass().getName(),e);
                }
            }
            if (client != null) {
                // Shuts down the client's connections on both the success path and the failure
                // path.
                client.getConnectionManager().shutdown();
            }
        }
    }

    public String extractIp(String string){
        Matcher m = ipPattern.matcher(string);
        if(m.find()){
            // Group 1 spans the whole address, so the returned string is exactly the matched text.
            return m.group(1);
        }
        return null;
    }

    @Override
    public void run() {
        String extractedIp=null;
        // An exception from fetchIp leaves extractedIp null, so the loop moves on; the first
        // non-null result stops it.
        for(String u :urls){
            try{
                extractedIp=fetchIp(u);
            }catch(Exception ignore){}
            if(extractedIp!=null){
                break;
            }
        }
        if(extractedIp==null){
         extractedIp="0.0.0.0";
        }
        publishIp(extractedIp);
    }
}
