/*
 * Downloads a URL into a local file on whatever thread runs it, reporting to an optional listener.
 * run opens a connection through the given proxy and copies each header entry into the request. It
 * then skips the transfer when an existing file already has the server's reported length;
 * otherwise it deletes or prepares the file and streams the body in 4096-byte chunks, reporting
 * progress. A byte limit or a thread interrupt stops the transfer. All listener and log text comes
 * from the msg table, built once when the class loads.
 */
package net;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 文件下载器
 */
final class FileDownloader implements Runnable {
    /**
     * May be null; every callback below is guarded by a null check.
     */
    final ChatListener listener;
    final String url;
    final Proxy proxy;
    /**
     * Raw map whose keys and values are cast to String, so other types throw ClassCastException
     * inside the try and end as a failed download.
     */
    final Map headers;
    final File file;
    /**
     * Zero or negative disables both size checks.
     */
    final int maxBytes;

    FileDownloader(ChatListener listener, String url, Proxy proxy, Map headers, File file, int maxBytes) {
        this.listener = listener;
        this.url = url;
        this.proxy = proxy;
        this.headers = headers;
        this.file = file;
        this.maxBytes = maxBytes;
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        if (listener != null) {
            listener.onWarning(msg[11]);
            listener.onError(msg[10]);
        }
        try {
            byte[] buf = new byte[4096];
            conn = (HttpURLConnection) (new URL(url)).openConnection(proxy);
            float readN = 0f;
            // Header progress: with 4 entries the listener sees 25, 50, 75 and 100; an empty map
            // never enters the loop, so no division by zero happens.
            float fullN = headers.entrySet().size();
            Iterator iterator = headers.entrySet().iterator();

            Map.Entry entry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                if (listener != null) {
                    listener.onProgress((int) ((readN += 1) / fullN * 100));
                }
            }

            in = conn.getInputStream();
            // getContentLength gives -1 when the server sends no length. The float copy feeds the
            // size message (bytes divided by one million) and the progress ratio; the int copy is
            // compared exactly with the file length.
            float contentLength = conn.getContentLength();
            int expectedLength = conn.getContentLength();
            if (listener != null) {
                listener.onError(String.format(msg[8],
                    new Object[]{Float.valueOf(contentLength / 1000.0F / 1000.0F)}));
            }

            if (this.file.exists()) {
                long existingLength = this.file.length();
                // An equal length counts as already downloaded, so the body is never read; finally
                // still closes the opened input stream.
                if (existingLength == (long) expectedLength) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }

                HttpHelper.getLogger().warn(msg[7] + this.file + msg[2] +
                    expectedLength + msg[6] + existingLength + msg[1]);
                // A length mismatch is logged with both sizes and the old file is removed before
                // rewriting.
                FileUtils.deleteQuietly(this.file);
            } else {
                File parentFile = this.file.getParentFile();
                if (parentFile != null) {
                    // The mkdirs result is ignored; a failure surfaces when FileOutputStream opens
                    // the file and lands in the catch.
                    parentFile.mkdirs();
                }
            }
            out = new DataOutputStream(new FileOutputStream(this.file));
            // A declared size over the limit is rejected before any read; the file was already
            // opened above, so it is left empty.
            if (this.maxBytes > 0 && contentLength > (float) this.maxBytes) {
                if (listener != null) {
                    listener.onFinish();
                }
                throw new IOException(msg[3] + readN + msg[5] + this.maxBytes + "");
            }
            int done = 0;

            // read returns -1 at end of stream; a zero-byte read simply loops again.
            while ((done = in.read(buf)) >= 0) {
                readN += (float) done;
                if (listener != null) {
                    // For example, 2048 of 8192 bytes reports 25.
                    listener.onProgress((int) (readN / contentLength * 100.0F));
                }
                // The check runs before write, so the chunk that crosses the limit is never
                // written to the file.
                if (this.maxBytes > 0 && readN > (float) this.maxBytes) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    throw new IOException(msg[0] + readN +
                        msg[4] + this.maxBytes + "");
                }
                // Thread.interrupted also clears the interrupt flag; the partially written file is
                // kept.
                if (Thread.interrupted()) {
                    HttpHelper.getLogger().error(msg[9]);
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }
                out.write(buf, 0, done);
            }

            if (listener != null) {
                listener.onFinish();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (conn != null) {
                InputStream errorStream = conn.getErrorStream();
                // no error body exists when the request failed before a response arrived
                if (errorStream != null) {
                    try {
                        HttpHelper.getLogger().error(IOUtils.toString(errorStream));
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
            if (listener != null) {
                listener.onFinish();
            }
        } finally {
            // closeQuietly accepts null, so streams that were never opened are skipped.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Indexed 0 to 11 by run for listener and log text.
     */
    private static final String[] msg;

    static {
        // Builds the table from two packed strings, one pass each with its own key. The first
        // chunk length is preset, and each later length is read from the character just before its
        // chunk.
        String[] ma = new String[12];
        int mi = 0;
        // each packed string is a run of chunks, every chunk after the first prefixed by its length
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '1';
        int pos = -1;
        int key = 72;
        boolean secondPass = false;
        while (true) {
            pos++;
            // pos first steps past the length character, then takes chunkLength characters,
            // transforms them with this pass's key and interns the result.
            ma[mi++] = new String(local(packed.substring(pos, pos + chunkLength).toCharArray(), key)).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0011';
            pos = -1;
            key = 2;
            secondPass = true;
        }
        msg = ma;
    }

    /**
     * XORs each character in place with key XOR a mask that repeats every 7 positions; because XOR
     * undoes itself, a second call with the same key restores the input, and the same array is
     * returned.
     */
    private static char[] local(char[] chars, int key) {
        for (int i1 = 0; i1 < chars.length; i1++) {
            int mask;
            switch (i1 % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 37;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[i1] = (char) (chars[i1] ^ (key ^ mask));
        }
        return chars;
    }
}
