package net;

public class TickCounter {

    float tickLength;
    private double lastTimeSeconds;
    public int ticks;
    public float partialTicks;
    public float timeScale = 1.0f;
    public float fractionalTicks;
    private long lastMillis;
    private long lastNanoMillis;
    private long elapsedMillis;
    private double smoothingSpeed = 1.0d;

    public TickCounter(float tickLength) {
        this.tickLength = tickLength;
        this.lastMillis = Minecraft.getSystemTime();
        this.lastNanoMillis = System.nanoTime() / 1000000L;
    }

    public void update() {
        int n = BlockPos2.getFlag();
        long now = Minecraft.getSystemTime();
        long dt = now - lastMillis;
        long millis = System.nanoTime() / 1000000L;
        double timeSeconds = millis / 1000.0d;
        if (n != 0) {
            if (dt < 1000L) {
                lastNanoMillis = millis;
                this.lastTimeSeconds = timeSeconds;
            }
        } else if (dt > 1000L || dt < 0L) {
            this.lastTimeSeconds = timeSeconds;
        } else {
            elapsedMillis += dt;
            if (elapsedMillis > 1000L) {
                double rate = elapsedMillis;
                double elapsedTicks = (rate / (millis - lastNanoMillis));
                double multiplier = 0.2f;
                smoothingSpeed += ((elapsedTicks - smoothingSpeed) * multiplier);
                elapsedMillis = 0L;
                lastNanoMillis = millis;
            }
            if (elapsedMillis < 0L) {
                lastNanoMillis = millis;
            }
        }
        lastMillis = now;
        double deltaTimeSeconds = (timeSeconds - lastTimeSeconds) * smoothingSpeed;
        lastTimeSeconds = timeSeconds;
        deltaTimeSeconds = MathHelper.clamp(deltaTimeSeconds, 0.0d, 1.0d);
        this.fractionalTicks = (float) ((double) this.fractionalTicks + (deltaTimeSeconds * (double) this.timeScale * (double) this.tickLength));
        this.ticks = (int) this.fractionalTicks;
        this.fractionalTicks -= (float) this.ticks;
        if (n == 0 && this.ticks > 10) {
            this.ticks = 10;
        }
        this.partialTicks = this.fractionalTicks;
    }
}
