package net;

public class TickingScene extends Module3 {

    public TickingScene() {

        super(label, ModuleCategory.REDESKY);

    }

    private double ticks, frames;

    private double savedX, savedY;

    @Override
    public void render(PositionState positionState) {
        super.render(positionState);

    }

    @Override
    public void update(Event event) {
        State[] states = VerusSpeed.getStates();
        if (states != null) return;

        if (event.isVsync()) {

            if (this.context.player.onGround) {

                if (this.context.player.isMoving()) {

                    this.context.player.jump();

                    frames++;

                    ticks = 0;

                    savedX = this.context.player.posX;
                    savedY = this.context.player.posY;

                } else if ((ticks += 1) <= 2) {

                    if (frames % 3 != 0) {

                        MotionUtil.setSpeed(MotionUtil.getSpeed() + 0.1);

                    }

                }

            }

        }

        super.update(event);

    }

    @Override
    public void onEnter() {


    }

    @Override
    public void reset() {

        ticks = frames = 0;

    }

    private static final String label;

    // Decodes the module label with a position-dependent XOR key.
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            char c = chars[index];
            int key;
            switch (index % 7) {
                case 0:
                    key = 53 ^ 100;
                    break;
                case 1:
                    key = 53 ^ 90;
                    break;
                case 2:
                    key = 53 ^ 119;
                    break;
                case 3:
                    key = 53 ^ 21;
                    break;
                case 4:
                    key = 53 ^ 67;
                    break;
                case 5:
                    key = 53 ^ 24;
                    break;
                default:
                    key = 53 ^ 105;
            }
            chars[index] = (char) (c ^ key);
        }
        label = new String(chars).intern();
    }

}
