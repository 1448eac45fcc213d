package net;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HttpHelper {


    public static final ListeningExecutorService executor;
    private static final AtomicInteger threadCounter;
    private static final Logger logger;
    private static final String[] S;

    // Decodes the string table in two parts, each with its own seed
    static {
        String[] strings = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u0005';
        int offset = -1;
        int seed = 68;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();

            for (int j = 0; j < chars.length; j++) {
                char key_char;
                if ((j % 7) == 0) key_char = 46;
                else if ((j % 7) == 1) key_char = 68;
                else if ((j % 7) == 2) key_char = 113;
                else if ((j % 7) == 3) key_char = 101;
                else if ((j % 7) == 4) key_char = 126;
                else if ((j % 7) == 5) key_char = 2;
                else key_char = 7;

                chars[j] = (char) ((int) chars[j] ^ (seed ^ key_char));
            }

            strings[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\u0012';
            offset = -1;
            seed = 97;
            secondPart = true;
        }

        S = strings;
        executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).setNameFormat(S[2]).build()));
        threadCounter = new AtomicInteger(0);
        logger = LogManager.getLogger();
    }

    public static String buildQuery(Map<String, Object> arguments) {
        StringBuilder characters = new StringBuilder();
        for (Map.Entry pair : arguments.entrySet()) {
            if (characters.length() != 0) {
                characters.append('&');
            }
            try {
                characters.append(URLEncoder.encode((String) pair.getKey(), S[6]));
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
            try {
                if (pair.getValue() != null) {
                    characters.append('=');
                    characters.append(URLEncoder.encode(pair.getValue().toString(), S[0]));
                }
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
        }
        return characters.toString();
    }

    public static String postForm(URL url, Map<String, Object> arguments, boolean skipLoggingExceptions) {
        String query = buildQuery(arguments);
        return sendPost(url, query, skipLoggingExceptions);
    }

    private static String sendPost(URL url, String query, boolean skipLoggingExceptions) {
        try {
            Proxy proxy = (MinecraftServer.getServer() == null ? null : MinecraftServer.getServer().getProxy());
            if (proxy == null) {
                proxy = Proxy.NO_PROXY;
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
            connection.setRequestMethod(S[3]);
            connection.setRequestProperty(S[10], S[5]);
            connection.setRequestProperty(S[1],
                    "" + query.getBytes().length);
            connection.setRequestProperty(S[7],
                    S[8]);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            //Send request
            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            //Get Response
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            rd.close();
            return response.toString();
        } catch (Exception e) {
            if (!skipLoggingExceptions) logger.error(S[9] + url, e);
            return "";
        }
    }

    public static ListenableFuture<Object> submitDownload(File output, String url, Map<String, String> headers, int max_download, ChatListener message, Proxy proxy) {
        return executor.submit(new FileDownloader(message, url, proxy, headers, output, max_download), null);
    }

    public static int findFreePort() throws IOException {
        ServerSocket temp = null;
        try {
            temp = new ServerSocket(0);
            return temp.getLocalPort();
        } finally {
            if (temp != null) {
                try {
                    temp.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String fetchText(URL url) throws IOException {
        HttpURLConnection urlConnection =
                (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod(S[4]);
        BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        String line;
        StringBuilder result = new StringBuilder();
        while ((line = rd.readLine()) != null) {
            result.append(line);
            result.append('\r');
        }
        rd.close();
        return result.toString();
    }

    static Logger getLogger() {
        return logger;
    }
}
