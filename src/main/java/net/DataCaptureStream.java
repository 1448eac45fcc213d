package net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Collects written bytes in memory and, on close, hands the channel, kind, backing array and valid
 * byte count to the sink.
 */
class DataCaptureStream extends ByteArrayOutputStream {
    private int channel, kind;
    final DataSink sink;

    public DataCaptureStream(DataSink s, int channel, int kind) {
        super(8096);
        sink = s;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void close() throws IOException {
        sink.accept(channel, kind, buf, count);
    }
}
