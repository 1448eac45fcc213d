/*
 * Runs as a worker that repeatedly takes a chunk from the shared RenderContext and rebuilds it.
 * The rebuild runs in three phases. First, under the chunk's lock, the chunk's status moves from
 * PENDING to COMPILING. Next, geometry is compiled or re-sorted from the player's eye position.
 * Then, under the lock again, the status moves from COMPILING to UPLOADING and per-layer tasks are
 * created through the context. Those tasks are joined into one future with a canceller and an
 * upload callback attached. Which branches run depends on ElementRenderer's flags and on whether a
 * preset buffer set was supplied.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkRenderTask implements Runnable
{
    private static final Logger LOGGER;
    private final RenderContext renderContext;
    /**
     * Null when the one-argument constructor is used; then getPreset always falls back to the
     * context's default and uploadChunk never skips the upload.
     */
    private final RenderBufferSet preset;
    /**
     * Filled by the static block; entries 0 and 1 are used by run and entries 2 to 5 by the
     * warnings in rebuildChunk.
     */
    private static final String[] messages;

    static
    {
        // Two blocks of length-prefixed chunks, each block XOR-decoded with its own key
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 15;
        // Starting at -1 lets the pre-increment land on the first chunk's first character; after
        // each chunk the index sits on a length character, which the next pre-increment skips.
        int index = -1;
        int key = 8;
        boolean lastBlock = false;

        while (true)
        {
            ++index;
            decoded[count++] = decode(data.substring(index, index + chunkLength), key);

            if ((index += chunkLength) < dataLength)
            {
                // The numeric value of this character becomes the next chunk's length.
                chunkLength = data.charAt(index);
                continue;
            }

            // When the first block's data runs out, the second block is loaded; when the second
            // runs out, the loop ends.
            if (lastBlock)
            {
                break;
            }

            // Data, length, start index and key are all reset, so the second block's chunks decode
            // with their own key while count keeps filling decoded after the first block's
            // entries.
            lastBlock = true;
            data = "";
            dataLength = data.length();
            chunkLength = 22;
            index = -1;
            key = 45;
        }

        messages = decoded;
        LOGGER = LogManager.getLogger();
    }

    @Override
    public void run()
    {
        // The continue keeps taking tasks, so the return below is reached only after one of the
        // catch blocks has run.
        while (true)
        {
            try
            {
                this.rebuildChunk(this.renderContext.takeTask());
                continue;
            }
            catch (InterruptedException e)
            {
                // An interrupt while waiting for or working on a task ends the worker with only a
                // debug message.
                LOGGER.debug(messages[1]);
            }
            catch (Throwable throwable1)
            {
                // Any other throwable becomes a crash report that is displayed, and the worker
                // then stops.
                CrashReport2 crashreport = CrashReport2.forThrowable(throwable1, messages[0]);
                Minecraft.getInstance().displayCrashReport(Minecraft.getInstance().createCrashReport(crashreport));
            }

            return;
        }
    }

    protected void rebuildChunk(RenderChunk chunk) throws InterruptedException
    {
        // Read once, so every branch in this call sees the same value even if the flag changes
        // meanwhile.
        boolean flag = ElementRenderer.isCheckFlagClear();
        // Checking and changing the status under the chunk's lock makes them one step for any
        // other code using the same lock.
        chunk.getLock().lock();

        try
        {
            if (flag)
            {
                // Only a PENDING chunk is claimed; any other status drops the task, with a warning
                // unless the chunk reports ready.
                if (chunk.getStatus() != ChunkStatus.PENDING)
                {
                    if (!chunk.isReady())
                    {
                        LOGGER.warn(messages[2] + chunk.getStatus() + messages[5]);
                    }

                    return;
                }

                chunk.setStatus(ChunkStatus.COMPILING);
            }
        }
        finally
        {
            chunk.getLock().unlock();
        }

        Entity2 entity = Minecraft.getInstance().player;

        if (flag)
        {
            if (entity == null)
            {
                // With no player, the rebuild is cancelled before any buffers are assigned.
                chunk.cancelRebuild();
                return;
            }

            chunk.setBuffers(this.getPreset());
        }

        // The view point is the entity's position with eye height added to y; for example, posY
        // 64.0 and eye height 1.62 give 65.62.
        float f = (float)entity.posX;
        float f1 = (float)entity.posY + entity.getEyeHeight();
        float f2 = (float)entity.posZ;
        ChunkTaskType chunktasktype = chunk.getTaskType();

        // With the flag set, a rebuild compiles the whole chunk and a resort calls
        // renderTranslucent; with it clear, only REBUILD_CHUNK does work here, and it goes through
        // renderTranslucent.
        if (flag)
        {
            if (chunktasktype == ChunkTaskType.REBUILD_CHUNK)
            {
                chunk.getRenderer().compileChunk(f, f1, f2, chunk);
            }
            else if (chunktasktype == ChunkTaskType.RESORT_TRANSPARENCY)
            {
                chunk.getRenderer().renderTranslucent(f, f1, f2, chunk);
            }
        }
        else if (chunktasktype == ChunkTaskType.REBUILD_CHUNK)
        {
            chunk.getRenderer().renderTranslucent(f, f1, f2, chunk);
        }

        chunk.getLock().lock();

        try
        {
            if (flag)
            {
                // If the status left COMPILING during compilation, no layer tasks are made; the
                // buffers go straight to uploadChunk and the method returns.
                if (chunk.getStatus() != ChunkStatus.COMPILING)
                {
                    if (!chunk.isReady())
                    {
                        LOGGER.warn(messages[4] + chunk.getStatus() + messages[3]);
                    }

                    this.uploadChunk(chunk);
                    return;
                }

                chunk.setStatus(ChunkStatus.UPLOADING);
            }
        }
        finally
        {
            chunk.getLock().unlock();
        }

        ProgressTracker progresstracker = chunk.getTracker();
        List < ListenableFuture<Object >> list = Lists.<ListenableFuture<Object>>newArrayList();

        if (flag)
        {
            if (chunktasktype == ChunkTaskType.REBUILD_CHUNK)
            {
                BlockRenderLayer[] layers = BlockRenderLayer.values();
                int layerCount = layers.length;

                // Only layers the tracker marks as seen get a task, so a chunk with none leaves
                // the list empty.
                for (int index = 0; index < layerCount; ++index)
                {
                    BlockRenderLayer blockrenderlayer = layers[index];

                    if (progresstracker.isSeen(blockrenderlayer))
                    {
                        list.add(this.renderContext.createLayerTask(blockrenderlayer, chunk.getBuffers().getBuffer(blockrenderlayer), chunk.getRenderer(), progresstracker));
                    }
                }
            }
            else if (chunktasktype == ChunkTaskType.RESORT_TRANSPARENCY)
            {
                list.add(this.renderContext.createLayerTask(BlockRenderLayer.TRANSLUCENT, chunk.getBuffers().getBuffer(BlockRenderLayer.TRANSLUCENT), chunk.getRenderer(), progresstracker));
            }
        }
        else if (chunktasktype == ChunkTaskType.REBUILD_CHUNK)
        {
            list.add(this.renderContext.createLayerTask(BlockRenderLayer.TRANSLUCENT, chunk.getBuffers().getBuffer(BlockRenderLayer.TRANSLUCENT), chunk.getRenderer(), progresstracker));
        }

        // Guava's allAsList completes at once for an empty list, so the callback still runs; if
        // any layer task fails or is cancelled, the combined future fails or is cancelled too.
        ListenableFuture<List<Object>> listenablefuture = Futures.allAsList(list);
        // The canceller is stored before the callback is added, because for an already finished
        // future addCallback can run the callback straight away.
        chunk.setUploadFuture(new FutureCanceller(this, listenablefuture));
        Futures.addCallback(listenablefuture, new UploadCallback(this, chunk, progresstracker));
    }

    /**
     * Returns the preset only when the clear-flag check passes and a preset exists; otherwise it
     * asks the context for its default set, which may throw InterruptedException.
     */
    private RenderBufferSet getPreset() throws InterruptedException
    {
        if (ElementRenderer.isCheckFlagClear())
        {
            if (this.preset != null)
            {
                return this.preset;
            }
        }

        return this.renderContext.getDefaultPreset();
    }

    /**
     * The upload is skipped only when isCheckFlag is false and a preset exists; in every other
     * case the chunk's buffers are passed to the context.
     */
    private void uploadChunk(RenderChunk chunk)
    {
        if (!ElementRenderer.isCheckFlag())
        {
            if (this.preset != null)
            {
                return;
            }
        }

        this.renderContext.uploadBuffers(chunk.getBuffers());
    }

    public ChunkRenderTask(RenderContext renderContext)
    {
        this(renderContext, (RenderBufferSet)null);
    }

    public ChunkRenderTask(RenderContext renderContext, RenderBufferSet preset)
    {
        this.renderContext = renderContext;
        this.preset = preset;
    }

    /**
     * Static bridge that lets other classes in the package invoke the private upload for a given
     * task and chunk.
     */
    static void forwardUpload(ChunkRenderTask containerIn, RenderChunk chunkIn)
    {
        containerIn.uploadChunk(chunkIn);
    }

    static Logger getLogger()
    {
        return LOGGER;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T
    {
        throw (T) exception;
    }

    private static Exception wrapInterrupt(Exception cause)
    {
        return cause;
    }

    /**
     * Each character is XORed with the key and with a mask chosen by its position modulo 7, so the
     * mask pattern repeats every seven characters; XOR with the same values again restores the
     * input, and interning makes equal results share one instance.
     */
    private static String decode(String s, int key)
    {
        String result = "";
        char[] chars = s.toCharArray();
        int length = chars.length;

        for (int j = 0; j < length; ++j)
        {
            char ch = chars[j];
            char mask;

            switch (j % 7)
            {
                case 0:
                    mask = 'G';
                    break;

                case 1:
                    mask = 46;
                    break;

                case 2:
                    mask = 46;
                    break;

                case 3:
                    mask = 'x';
                    break;

                case 4:
                    mask = 5;
                    break;

                case 5:
                    mask = 'x';
                    break;

                default:
                    mask = '+';
            }

            result = result + (char)(ch ^ key ^ mask);
        }

        return result.intern();
    }
}
