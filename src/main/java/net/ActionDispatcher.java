package net;

public class ActionDispatcher implements Configurable
{
    private static final String[] STRINGS;

    private RenderRegistry owner;
    private final GameSettings settings;

    private final LightMath sink = new LightMath();
    private final ItemRenderHelper cursorHelper = new ItemRenderHelper();
    private final StateHelper stateHelper = new StateHelper();

    private static final String LOG_TAG;

    public ActionDispatcher(RenderRegistry owner, GameSettings settings)
    {
        this.owner = owner;
        this.settings = settings;
    }

    public RenderRegistry getOwner()
    {
        return owner;
    }

    public void dispatchActions(PropertyHolder base, BlockPos pos, AnimatedSprite sprite, WorldAccessor access)
    {
        Block block = base.getBlockType();

        if (block.getRenderType() != 3)
        {
            return;
        }

        base = block.getActualState(base, access, pos);
        EntityQuery model = owner.lookup(base);

        if (!ReflectionUtil.LAZY_CHECK.isInstance(model))
        {
            model = new ItemPipelineBuilder(model, sprite).build();
            sink.renderModel(access, model, base, pos, Tessellator.getShared().getBuffer());
            return;
        }

        PropertyHolder extendedState = (PropertyHolder) ReflectionUtil.invokeObject(block, ReflectionUtil.ACTUAL_STATE, base, access, pos);

        for (BlockRenderLayer layer : BlockRenderLayer.values())
        {
            if (ReflectionUtil.invokeBoolean(block, ReflectionUtil.CAN_LAYER, layer))
            {
                ReflectionUtil.setStaticField(ReflectionUtil.LAYER_FIELD, layer);
                EntityQuery layerModel = (EntityQuery) ReflectionUtil.invokeObject(model, ReflectionUtil.WITH_STATE, extendedState);
                layerModel = new ItemPipelineBuilder(layerModel, sprite).build();
                sink.renderModel(access, layerModel, base, pos, Tessellator.getShared().getBuffer());
            }
        }
    }

    public boolean handleAction(PropertyHolder state, BlockPos pos, WorldAccessor access, VertexBuffer2 buffer)
    {
        try
        {
            EntityQuery model;
            boolean success;
            Block newBlock = state.getBlockType();
            int blockType = newBlock.getRenderType();

            if (blockType == -1)
            {
                return false;
            }

            switch (blockType)
            {
                case 1:
                    success = Platform.isShaders();

                    if (success)
                    {
                        VertexBufferWriter.pushSize(state, pos, access, buffer);
                    }

                    success = stateHelper.handleState(access, state, pos, buffer);

                    if (Platform.isShaders())
                    {
                        VertexBufferWriter.popBuffer(buffer);
                    }

                    return success;

                case 2:
                    return false;

                case 3:
                    model = resolveItem(state, access, pos);
                    success = Platform.isShaders();

                    if (success)
                    {
                        VertexBufferWriter.pushSize(state, pos, access, buffer);
                    }

                    success = sink.renderModel(access, model, state, pos, buffer);

                    if (Platform.isShaders())
                    {
                        VertexBufferWriter.popBuffer(buffer);
                    }

                    return success;

                default:
                    return false;
            }
        }
        catch (Throwable throwable)
        {
            CrashReport2 crashreport = CrashReport2.forThrowable(throwable, STRINGS[1]);
            CrashReport.addChunkDetails(crashreport.addCategory(STRINGS[2]), pos, state.getBlockType(), state.getBlockType().getMetaFromState(state));
            throw new DetailedException(crashreport);
        }
    }

    public LightMath getSink()
    {
        return sink;
    }

    private EntityQuery resolveStack(PropertyHolder base, BlockPos pos)
    {
        EntityQuery model = owner.lookup(base);

        if (pos != null && settings.allowBlockAlternatives && model instanceof BakedModelSelector)
        {
            model = ((BakedModelSelector)model).select(MathHelper.hash(pos));
        }

        return model;
    }

    public EntityQuery resolveItem(PropertyHolder state, WorldAccessor access, BlockPos pos)
    {
        EntityQuery model;
        Block newBlock = state.getBlockType();

        if (access.getWorldData() != OptionKind.quinary)
        {
            try
            {
                state = newBlock.getActualState(state, access, pos);
            }
            catch (Exception exception)
            {
                // keep the given state if the actual one cannot be resolved
            }
        }

        model = owner.lookup(state);

        if (pos != null && settings.allowBlockAlternatives && model instanceof BakedModelSelector)
        {
            model = ((BakedModelSelector)model).select(MathHelper.hash(pos));
        }

        if (ReflectionUtil.LAZY_CHECK.isInstance(model))
        {
            state = (PropertyHolder) ReflectionUtil.invokeObject(newBlock, ReflectionUtil.ACTUAL_STATE, state, access, pos);
            model = (EntityQuery) ReflectionUtil.invokeObject(model, ReflectionUtil.WITH_STATE, state);
        }

        return model;
    }

    public void applyScale(PropertyHolder state, float facing)
    {
        int type = state.getBlockType().getRenderType();
        EntityQuery model;

        if (type == -1) { return; }

        switch (type)
        {
            case 2:
                cursorHelper.renderItemModel(state.getBlockType(), facing);
                return;

            case 3:
                model = resolveStack(state, null);
                sink.renderModelBrightness(model, state, facing, true);
                return;

            default:
                return;
        }
    }

    public boolean isActiveState(Block modelBlock, int dither)
    {
        return modelBlock != null && modelBlock.getRenderType() != 3 ? modelBlock.getRenderType() == 2 : false;
    }

    @Override
    public void onResourceManagerReload(ResourceSource2 manager)
    {
        stateHelper.reset();
    }

    // decodes the string table
    static
    {
        String[] strings = new String[3];
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u000b';
        int position = -1;

        while (true)
        {
            ++position;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; ++j)
            {
                int key;

                switch (j % 7)
                {
                    case 0:
                        key = 83;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 2:
                        key = 69;
                        break;
                    case 3:
                        key = 29;
                        break;
                    case 4:
                        key = 19;
                        break;
                    case 5:
                        key = 100;
                        break;
                    default:
                        key = 48;
                        break;
                }

                chars[j] = (char) (chars[j] ^ (40 ^ key));
            }

            strings[index++] = new String(chars).intern();

            if ((position += chunkLength) < length)
            {
                chunkLength = encoded.charAt(position);
                continue;
            }

            break;
        }

        STRINGS = strings;
        LOG_TAG = ActionDispatcher.STRINGS[0];
    }
}
