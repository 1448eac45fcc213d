package net;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest
{
    private String url = null;
    private int timeout = 0;
    private Proxy proxy = Proxy.NO_PROXY;
    private String method = null;
    private String body = null;
    private String contentType = null;
    private Map<String, String> headers = new LinkedHashMap<>();
    private byte[] payload = null;
    private int retries = 0;
    public static final String KEY_B;
    public static final String KEY_A;
    public static final String KEY_E;
    public static final String KEY_C;
    public static final String KEY_D;
    static
    {
        // decodes two packed key tables, each with its own seed
        final String[] keys = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        int seed = 63;
        boolean secondTable = false;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                int key;
                switch (index % 7) {
                    case 0: {
                        key = 68;
                        break;
                    }
                    case 1: {
                        key = 82;
                        break;
                    }
                    case 2: {
                        key = 53;
                        break;
                    }
                    case 3: {
                        key = 54;
                        break;
                    }
                    case 4: {
                        key = 69;
                        break;
                    }
                    case 5: {
                        key = 70;
                        break;
                    }
                    default: {
                        key = 105;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ (seed ^ key));
            }
            keys[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondTable) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            offset = -1;
            seed = 78;
            secondTable = true;
        }
        KEY_A = keys[0];
        KEY_B = keys[1];
        KEY_D = keys[3];
        KEY_E = keys[4];
        KEY_C = keys[2];
    }

    public HttpRequest(final String url, final int timeout, final Proxy proxy, final String method, final String body, final String contentType, final Map<String, String> headers, final byte[] payload) {
        this.url = url;
        this.timeout = timeout;
        this.proxy = proxy;
        this.method = method;
        this.body = body;
        this.contentType = contentType;
        this.headers = headers;
        this.payload = payload;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public int getTimeout() {
        return this.timeout;
    }
    
    public String getMethod() {
        return this.method;
    }
    
    public String getBody() {
        return this.body;
    }
    
    public String getContentType() {
        return this.contentType;
    }
    
    public Map<String, String> getHeaders() {
        return this.headers;
    }
    
    public byte[] getPayload() {
        return this.payload;
    }
    
    public int getRetries() {
        return this.retries;
    }
    
    public void setRetries(final int retries) {
        this.retries = retries;
    }
    
    public Proxy getProxy() {
        return this.proxy;
    }
}
