package net;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileSaveFormat implements Accounts
{
    private static final Logger LOGGER;
    protected File baseDir;

    public FileSaveFormat(File file)
    {
        String label = PlayerData.getLabel();

        if (label != null)
        {
            return;
        }

        if (!file.exists())
        {
            file.mkdirs();
        }

        this.baseDir = file;
    }

    @Override
    public String getDirectory()
    {
        return lookupStrings[12];
    }

    @Override
    public List<PrioritizedEntry> listEntries() throws StorageException
    {
        String label = PlayerData.getLabel();
        List<PrioritizedEntry> list = Lists.<PrioritizedEntry>newArrayList();

        for (int i = 0; i < 5; ++i)
        {
            String s = lookupStrings[11] + (i + 1);
            PlayerData hopperitem = this.findEntry(s);

            if (label != null)
            {
                break;
            }

            if (hopperitem != null)
            {
                list.add(new PrioritizedEntry(s, "", hopperitem.getCreationTime(), hopperitem.getWorldSeed(), hopperitem.getGameMode(), false, hopperitem.isSpectator(), hopperitem.isSneaking()));
            }
        }

        return list;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public PlayerData findEntry(String worldNam)
    {
        String label = PlayerData.getLabel();
        File file1 = new File(this.baseDir, worldNam);
        File file2 = file1;

        if (label == null)
        {
            if (!file1.exists())
            {
                return null;
            }

            file2 = new File(file1, lookupStrings[0]);
        }

        boolean exists = file2.exists();

        if (label == null)
        {
            if (exists)
            {
                try
                {
                    NBTTagCompound nbttagcompound = DataStore.readGzip(new FileInputStream(file2)).getCompound(lookupStrings[13]);
                    return new PlayerData(nbttagcompound);
                }
                catch (Exception exception1)
                {
                    LOGGER.error(lookupStrings[4] + file2, exception1);
                }
            }

            file2 = new File(file1, lookupStrings[7]);
            exists = file2.exists();
        }

        if (exists)
        {
            try
            {
                NBTTagCompound nbttagcompound1 = DataStore.readGzip(new FileInputStream(file2)).getCompound(lookupStrings[13]);
                return new PlayerData(nbttagcompound1);
            }
            catch (Exception exception)
            {
                LOGGER.error(lookupStrings[15] + file2, exception);
                return null;
            }
        }

        return null;
    }

    @Override
    public void rename(String par1Str, String par2Str)
    {
        String label = PlayerData.getLabel();
        File file1 = new File(this.baseDir, par1Str);
        File file2 = file1;

        if (label == null)
        {
            if (!file1.exists())
            {
                return;
            }

            file2 = new File(file1, lookupStrings[17]);
        }

        if (file2.exists())
        {
            try
            {
                NBTTagCompound nbttagcompound = DataStore.readGzip(new FileInputStream(file2));
                nbttagcompound.getCompound(lookupStrings[16]).putString(lookupStrings[1], par2Str);
                DataStore.writeGzip(nbttagcompound, new FileOutputStream(file2));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public boolean isLocked(String par1Str)
    {
        String label = PlayerData.getLabel();
        File file1 = new File(this.baseDir, par1Str);
        boolean exists = file1.exists();

        if (label != null)
        {
            return exists;
        }

        if (exists)
        {
            return false;
        }

        try
        {
            file1.mkdir();
            file1.delete();
            return true;
        }
        catch (Throwable exception)
        {
            LOGGER.warn(lookupStrings[9], exception);
            return false;
        }
    }

    @Override
    public boolean isPresent(String par1Str)
    {
        String label = PlayerData.getLabel();
        File file1 = new File(this.baseDir, par1Str);
        boolean exists = file1.exists();
        int i = exists ? 1 : 0;

        if (label == null)
        {
            if (!exists)
            {
                return true;
            }

            LOGGER.info(lookupStrings[14] + par1Str);
        }

        for (; i <= 5; ++i)
        {
            LOGGER.info(lookupStrings[8] + i + lookupStrings[10]);
            boolean flag = deleteRecursive(file1.listFiles());

            if (label != null)
            {
                return flag;
            }

            if (flag)
            {
                break;
            }

            LOGGER.warn(lookupStrings[5]);

            try
            {
                if (i < 5)
                {
                    try
                    {
                        Thread.sleep(500L);
                    }
                    catch (InterruptedException interruptedexception)
                    {
                        ;
                    }
                }
            }
            catch (WrappedException wrappedexception)
            {
                throw wrappedexception;
            }
        }

        return file1.delete();
    }

    protected static boolean deleteRecursive(File[] par0ArrayOfFile)
    {
        String label = PlayerData.getLabel();

        for (int i = 0; i < par0ArrayOfFile.length; ++i)
        {
            File file1 = par0ArrayOfFile[i];
            LOGGER.debug(lookupStrings[6] + file1);
            boolean directory = file1.isDirectory();

            if (label != null)
            {
                return directory;
            }

            if (directory && !deleteRecursive(file1.listFiles()))
            {
                try
                {
                    LOGGER.warn(lookupStrings[3] + file1);
                }
                catch (WrappedException wrappedexception)
                {
                    throw wrappedexception;
                }

                return false;
            }

            if (!file1.delete())
            {
                LOGGER.warn(lookupStrings[2] + file1);
                return false;
            }
        }

        return true;
    }
    private static final String[] lookupStrings;

    @Override
    public SaveStorage openFile(String spawnerLogic, boolean pathname)
    {
        return new FolderResourcePack2(this.baseDir, spawnerLogic, pathname);
    }

    @Override
    public boolean delete(String blockpos)
    {
        return false;
    }

    @Override
    public boolean exists(String flag)
    {
        return false;
    }

    @Override
    public boolean save(String pathName, ChatListener byteconsumer)
    {
        return false;
    }

    @Override
    public boolean isDirectory2(String particletype)
    {
        return new File(this.baseDir, particletype).isDirectory();
    }

    static
    {
        // Decodes the length-prefixed lookup strings, stored in two parts with different keys.
        String[] astring = new String[18];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\t';
        int pos = -1;
        int key = 123;
        boolean lastPart = false;

        while (true)
        {
            ++pos;
            char[] achar = encoded.substring(pos, pos + chunkLength).toCharArray();

            for (int i1 = 0; i1 < achar.length; ++i1)
            {
                int j;

                switch (i1 % 7)
                {
                    case 0:
                        j = 76;
                        break;

                    case 1:
                        j = 108;
                        break;

                    case 2:
                        j = 24;
                        break;

                    case 3:
                        j = 103;
                        break;

                    case 4:
                        j = 15;
                        break;

                    case 5:
                        j = 124;
                        break;

                    default:
                        j = 122;
                }

                achar[i1] = (char)(achar[i1] ^ (key ^ j));
            }

            astring[index++] = (new String(achar)).intern();

            if ((pos += chunkLength) < encodedLength)
            {
                chunkLength = encoded.charAt(pos);
            }
            else if (!lastPart)
            {
                encoded = "";
                encodedLength = "".length();
                chunkLength = '\u0004';
                pos = -1;
                key = 82;
                lastPart = true;
            }
            else
            {
                break;
            }
        }

        lookupStrings = astring;
        LOGGER = LogManager.getLogger();
    }
}
