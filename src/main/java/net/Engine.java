package net;

import org.lwjgl.opengl.GL11;

public class Engine
{
    private static Minecraft game;
    private static GameSettings renderState;
    private static Profiler guiState;
    public static boolean active;
    public static NanoTimer allocCounter, heapCounter, gcCounter, stackCounter, threadCounter, classCounter, otherCounter;
    private static long[] frameTimes;
    private static long[] heapSamples;
    private static long[] threadSamples;
    private static long[] gcSamples;
    private static long[] stackSamples;
    private static long[] classSamples;
    private static long[] otherSamples;
    private static long[] counterSamples;
    private static boolean[] frameFlags;
    private static int writeIndex;
    private static long lastFrameNanos;
    private static long overheadNanos;
    private static long startMillis;
    private static long baseMemory;
    private static long lastSampleMillis;
    private static long lastMemory;
    private static long sampleIntervalMillis;
    private static long memoryDelta;
    private static int peakBar;
    private static final String[] labels;

    public static boolean sample()
    {
        long now = System.currentTimeMillis();
        int psi = CachedMethod.getMode();
        long heap = Engine.usedMemory();
        int shown = 0;

        if (psi != 0)
        {
            memoryDelta = heap - lastMemory;
        }
        else if (heap < lastMemory)
        {
            // Heap shrank: publish the allocation rate of the finished interval and start a new one
            int bytes = (int) (memoryDelta / 1e6 / (sampleIntervalMillis / 1000.0));
            if (bytes > 0)
            {
                peakBar = bytes;
            }
            Engine.startMillis = now;
            baseMemory = heap;
            Engine.sampleIntervalMillis = 0;
            Engine.memoryDelta = 0;
            shown = 1;
        }
        else
        {
            sampleIntervalMillis = now - startMillis;
            memoryDelta = heap - baseMemory;
        }

        lastSampleMillis = now;
        lastMemory = heap;
        return shown != 0;
    }

    private static long usedMemory()
    {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static void recordFrame()
    {
        int psi = CachedMethod.getMode();
        boolean recording;

        if (psi == 0)
        {
            if (game == null)
            {
                game = Minecraft.getInstance();
                renderState = game.gameSettings;
                guiState = game.profiler;
            }
        }
        else
        {
            guiState = game.profiler;
        }

        recording = renderState.showDebugInfo;
        if (psi == 0)
        {
            if (recording && (renderState.detailed || renderState.verbose))
            {
                active = true;
                long now = System.nanoTime();

                if (lastFrameNanos == -1)
                {
                    lastFrameNanos = now;
                    return;
                }

                int slot = writeIndex & frameTimes.length - 1;
                writeIndex++;
                boolean layer = sample();
                frameTimes[slot] = now - lastFrameNanos - overheadNanos;
                heapSamples[slot] = allocCounter.accumulatedNanos;
                threadSamples[slot] = heapCounter.accumulatedNanos;
                gcSamples[slot] = gcCounter.accumulatedNanos;
                stackSamples[slot] = stackCounter.accumulatedNanos;
                classSamples[slot] = threadCounter.accumulatedNanos;
                otherSamples[slot] = classCounter.accumulatedNanos;
                counterSamples[slot] = otherCounter.accumulatedNanos;
                frameFlags[slot] = layer;
                NanoTimer.clearTimer(allocCounter);
                NanoTimer.clearTimer(heapCounter);
                NanoTimer.clearTimer(threadCounter);
                NanoTimer.clearTimer(stackCounter);
                NanoTimer.clearTimer(gcCounter);
                NanoTimer.clearTimer(classCounter);
                NanoTimer.clearTimer(otherCounter);
                lastFrameNanos = System.nanoTime();
                return;
            }

            recording = false;
        }

        active = recording;
        lastFrameNanos = -1;
    }

    public static void render(ScaleCalculator cal)
    {
        int psi = CachedMethod.getMode();

        if (psi == 0)
        {
            if (renderState == null)
            {
                return;
            }

            if (!renderState.detailed && !renderState.verbose)
            {
                return;
            }
        }
        else if (!renderState.detailed)
        {
            return;
        }

        long renderStart = System.nanoTime();
        GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
        GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
        GlStateManager.pushMatrix();
        GlStateManager.enableColorMaterial();
        GlStateManager.loadIdentity();
        GlStateManager.ortho(0.0, game.displayWidth, game.displayHeight, 0.0, 1000.0,
                             3000.0);
        GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        GlStateManager.translate(0.0F, 0.0F, -2000.0F);
        GL11.glLineWidth(1.0F);
        GlStateManager.disableTexture();
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(1, BufferLayouts.guiLayout);
        float luminosityFade;
        int red;

        render:
        {
            for (int i = 0; i < frameTimes.length; i++)
            {
                // Older entries are drawn darker
                int counterLimit = ((i - writeIndex) & (frameTimes.length - 1)) * 100 / frameTimes.length + 155;
                float layer = game.displayHeight;

                if (psi != 0)
                {
                    luminosityFade = layer;
                    red = frameFlags[i] ? 1 : 0;
                    break render;
                }

                if (frameFlags[i])
                {
                    drawBar(i,
                            frameTimes[i],
                            counterLimit,
                            counterLimit / 2,
                            0,
                            layer,
                            buffer);
                }
                else
                {
                    drawBar(i,
                            frameTimes[i],
                            counterLimit,
                            counterLimit,
                            counterLimit,
                            layer,
                            buffer);
                    layer -= drawBar(i,
                                     counterSamples[i],
                                     counterLimit / 2,
                                     counterLimit / 2,
                                     counterLimit / 2,
                                     layer,
                                     buffer);
                    layer -= drawBar(i,
                                     otherSamples[i],
                                     0,
                                     counterLimit,
                                     0,
                                     layer,
                                     buffer);
                    layer -= drawBar(i,
                                     classSamples[i],
                                     counterLimit,
                                     counterLimit,
                                     0,
                                     layer,
                                     buffer);
                    layer -= drawBar(i,
                                     stackSamples[i],
                                     counterLimit,
                                     0,
                                     0,
                                     layer,
                                     buffer);
                    layer -= drawBar(i,
                                     gcSamples[i],
                                     counterLimit,
                                     0,
                                     counterLimit,
                                     layer,
                                     buffer);
                    layer -= drawBar(i,
                                     threadSamples[i],
                                     0,
                                     0,
                                     counterLimit,
                                     layer,
                                     buffer);
                    layer -= drawBar(i,
                                     heapSamples[i],
                                     0,
                                     counterLimit,
                                     counterLimit,
                                     layer,
                                     buffer);
                }
            }

            drawBarSegment(0,
                           frameTimes.length,
                           33333333L,
                           196,
                           196,
                           196,
                           game.displayHeight,
                           buffer);
            drawBarSegment(0, frameTimes.length, 16666666L, 196, 196, 196, game.displayHeight, buffer);

            pool.flush();
            GlStateManager.enableTexture();
            int bx = game.displayHeight - 80;
            int plotBottom = game.displayHeight - 160;
            game.fontRenderer.drawString(labels[0],
                                         2.0F,
                                         plotBottom + 1,
                                         0xFF777777);
            game.fontRenderer.drawString(labels[4], 1.0F,
                                         plotBottom,
                                         0xFFC4C4C4);
            game.fontRenderer.drawString(labels[3], 2.0F,
                                         bx + 1,
                                         0xFF777777);
            game.fontRenderer.drawString(labels[1], 1.0F,
                                         bx,
                                         0xFFC4C4C4);
            GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
            GlStateManager.popMatrix();
            GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
            GlStateManager.popMatrix();
            GlStateManager.enableTexture();
            luminosityFade = Platform.clamp(1.0F
                                               - (float) ((System.currentTimeMillis() - startMillis)
                                                          / 1000.0), 0.0F, 1.0F);
            red = (int) (170.0F + luminosityFade * 85.0F);
        }

        int color2 = red << 16 | (int) (100.0F + luminosityFade * 55.0F) << 8 | (int) (10.0F + luminosityFade * 10.0F);
        int peakX = 512 / cal.getScale() + 2;
        int peakY = game.displayHeight / cal.getScale() - 8;
        GameClock.drawRect(peakX - 1,
                           peakY - 1,
                           peakX + 50,
                           peakY + 10,
                           0xA0505050);
        game.fontRenderer.drawString(" " + peakBar + labels[2], peakX,
                                     peakY, color2);
        overheadNanos = System.nanoTime() - renderStart;
    }

    private static long drawBar(int x,
            long frameNanos,
            int r,
            int g,
            int b,
            float bottomY,
            VertexBuffer2 buf)
    {
        int psi = CachedMethod.getMode();
        long nanosPerPixel = 200000;
        long height = frameNanos / nanosPerPixel;

        if (psi != 0)
        {
            return height;
        }

        if (height < 3)
        {
            return 0;
        }

        buf.putPosition(x + 0.5F, bottomY - height + 0.5F, 0).putColor4i(r,
                g,
                b,
                255).nextVertex();
        buf.putPosition(x + 0.5F, bottomY + 0.5F, 0).putColor4i(r, g, b, 255)
                .nextVertex();
        return height;
    }

    private static long drawBarSegment(int left,
            int right,
            long frameNanos,
            int r,
            int g,
            int b,
            float bottomY,
            VertexBuffer2 buf)
    {
        int psi = CachedMethod.getModeCode();
        long nanosPerPixel = 200000;
        long height = frameNanos / nanosPerPixel;

        if (psi == 0)
        {
            return height;
        }

        if (height < 3)
        {
            return 0;
        }

        buf.putPosition(left + 0.5F, bottomY - height + 0.5F, 0).putColor4i(r,
                g,
                b,
                255).nextVertex();
        buf.putPosition(right + 0.5F, bottomY - height + 0.5F, 0).putColor4i(r,
                g,
                b,
                255).nextVertex();
        return height;
    }

    public static boolean isActive()
    {
        return active;
    }

    static
    {
        // Decodes the label strings, then initializes the sampling state
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int pos = -1;

        outer:
        while (true)
        {
            int key = 119;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;

            while (true)
            {
                char[] cs = chunk.toCharArray();
                int index = 0;

                while (index < cs.length)
                {
                    int mask;
                    switch (index % 7)
                    {
                        case 0:
                            mask = 26;
                            break;
                        case 1:
                            mask = 1;
                            break;
                        case 2:
                            mask = 121;
                            break;
                        case 3:
                            mask = 79;
                            break;
                        case 4:
                            mask = 33;
                            break;
                        case 5:
                            mask = 65;
                            break;
                        default:
                            mask = 70;
                            break;
                    }

                    cs[index] = (char) (cs[index] ^ (key ^ mask));
                    index++;
                }

                String value = new String(cs).intern();

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(pos);
                            break;
                        }

                        labels = decoded;
                        active = false;
                        allocCounter = new NanoTimer();
                        heapCounter = new NanoTimer();
                        gcCounter = new NanoTimer();
                        stackCounter = new NanoTimer();
                        threadCounter = new NanoTimer();
                        classCounter = new NanoTimer();
                        otherCounter = new NanoTimer();
                        frameTimes = new long[512];
                        heapSamples = new long[512];
                        threadSamples = new long[512];
                        gcSamples = new long[512];
                        stackSamples = new long[512];
                        classSamples = new long[512];
                        otherSamples = new long[512];
                        counterSamples = new long[512];
                        frameFlags = new boolean[512];
                        writeIndex = 0;
                        lastFrameNanos = -1;
                        overheadNanos = 0;
                        startMillis = System.currentTimeMillis();
                        baseMemory = usedMemory();
                        lastSampleMillis = startMillis;
                        lastMemory = baseMemory;
                        sampleIntervalMillis = 1;
                        memoryDelta = 0;
                        peakBar = 0;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0002';
                        pos = -1;
                        break;
                }

                key = 22;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }
}
