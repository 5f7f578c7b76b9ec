/*
 * Builds an OkHttp logging interceptor that sends each line to Logger2 under the
 * "updater-http-log" tag, splitting lines longer than MAX_LOG_LENGTH into chunks framed by marker
 * lines.
 */
package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogUtil {
    public static final int MAX_LOG_LENGTH = 2500;

    public static HttpLoggingInterceptor createLoggingInterceptor(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            logMessage(message);
        });
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static void logMessage(String message){
        logChunked(message);
    }

    public static void logChunked(String message){
        int messageLength = message.length();
        // A message of exactly 2500 characters is logged whole; only longer ones are split.
        if(messageLength > MAX_LOG_LENGTH){
            String start = ">>>>>>>>>>>>>>>>>>>>";
            Logger2.log("updater-http-log", start);
            int index = 0;
            while(index < messageLength){
                int nextIndex = index + MAX_LOG_LENGTH;
                int endIndex = nextIndex > messageLength ? messageLength : nextIndex;
                String block = message.substring(index, endIndex);
                Logger2.log("updater-http-log", block);
                // E.g. 6000 characters log [0,2500), [2500,5000), then [5000,6000); nextIndex 7500
                // passes the length and ends the loop.
                if(nextIndex > messageLength){
                    break;
                }
                index = nextIndex;
            }
            String end = "<<<<<<<<<<<<<<<<<<<<";
            Logger2.log("updater-http-log", end);
        } else {
            Logger2.log("updater-http-log", message);
        }
    }
}
