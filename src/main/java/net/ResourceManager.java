/*
 * Keeps one ChainedResourceLoader per namespace and routes each lookup to the loader for the
 * requested id's namespace. A provider is added by walking its resource names, so one provider can
 * join several loaders, and each loader holds providers in the order they were added. A reload
 * clears every loader and name, logs the provider names, re-adds the providers in list order and
 * then passes this manager to each registered listener. Listeners outlive reloads, because only
 * the loader map and the name set are cleared.
 */
package net;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceManager
implements ResourceManagerApi {
    private static final Logger logger;
    private static final Joiner joiner;
    /**
     * Keyed by namespace; a loader is created only the first time its namespace appears, so later
     * providers for the same namespace chain onto that loader.
     */
    private final Map<String, ChainedResourceLoader> domainManagers = Maps.newHashMap();
    /**
     * Notified in registration order; a listener registered twice is kept twice and called twice.
     */
    private final List<Configurable> reloadListeners = Lists.newArrayList();
    /**
     * A linked set, so names come back in first-seen order and a name shared by several providers
     * appears once; listDomains returns this set itself.
     */
    private final Set<String> domains = Sets.newLinkedHashSet();
    /**
     * Handed to every ChainedResourceLoader this manager creates.
     */
    private final JsonTypeRegistry metadataSerializer;
    private static final String[] strings;

    static {
        // decodes the class's string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u001b';
        int position = -1;
        while (true) {
            char[] chars = encoded.substring(++position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 42;
                        break;
                    case 1:
                        key = 52;
                        break;
                    case 2:
                        key = 38;
                        break;
                    case 3:
                        key = 16;
                        break;
                    case 4:
                        key = 84;
                        break;
                    case 5:
                        key = 53;
                        break;
                    default:
                        key = 89;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (26 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
        logger = LogManager.getLogger();
        // The joiner separates the provider names in the reload log message.
        joiner = Joiner.on(strings[1]);
    }

    public ResourceManager(JsonTypeRegistry metadataSerializer) {
        this.metadataSerializer = metadataSerializer;
    }

    /**
     * For each name the provider reports, records it as a known domain, finds or creates the
     * loader for it and appends the provider to that loader.
     */
    public void addResourcePack(ResourceProvider resourcePack) {
        String locale = Localization2.getLocale();
        Iterator iterator = resourcePack.getResourceNames().iterator();
        while (iterator.hasNext()) {
            String domain = (String)iterator.next();
            this.domains.add(domain);
            ChainedResourceLoader loader = this.domainManagers.get(domain);
            if (locale == null && loader == null) {
                loader = new ChainedResourceLoader(this.metadataSerializer);
                this.domainManagers.put(domain, loader);
            }
            loader.addLoader(resourcePack);
            if (locale != null) break;
        }
    }

    @Override
    public Set<String> listDomains() {
        return this.domains;
    }

    @Override
    public ResourcePack getResource(NamespacedId namespacedId) throws IOException {
        String locale = Localization2.getLocale();
        ChainedResourceLoader loader = this.domainManagers.get(namespacedId.getNamespace());
        if (locale == null && loader == null) {
            throw new FileNotFoundException(namespacedId.toString());
        }
        return loader.getResource(namespacedId);
    }

    @Override
    public List<ResourcePack> getResources(NamespacedId resourceLocation) throws IOException {
        String locale = Localization2.getLocale();
        ChainedResourceLoader repository = this.domainManagers.get(resourceLocation.getNamespace());
        if (locale == null && repository == null) {
            throw new FileNotFoundException(resourceLocation.toString());
        }
        return repository.getResources(resourceLocation);
    }

    /**
     * Leaves reloadListeners untouched so that registrations outlast a reload.
     */
    private void clearResources() {
        this.domainManagers.clear();
        this.domains.clear();
    }

    @Override
    public void reloadResources(List<ResourceProvider> list) {
        String locale = Localization2.getLocale();
        // Clearing first means namespaces from providers no longer in the list disappear instead
        // of lingering.
        this.clearResources();
        logger.info(strings[0] + joiner.join(Iterables.transform(list, new NameFunction(this))));
        for (ResourceProvider resourcePack : list) {
            this.addResourcePack(resourcePack);
            if (locale != null) return;
        }
        // Listeners run only after the loop has added the providers, so they read the rebuilt
        // state.
        this.notifyReloadListeners();
    }

    @Override
    public void registerReloadListener(Configurable iResourceManagerReloadListener) {
        this.reloadListeners.add(iResourceManagerReloadListener);
        // The immediate call lets a newly registered listener load from the current state without
        // waiting for the next reload.
        iResourceManagerReloadListener.onResourceManagerReload(this);
    }

    private void notifyReloadListeners() {
        String locale = Localization2.getLocale();
        Iterator iterator = this.reloadListeners.iterator();
        while (iterator.hasNext()) {
            ((Configurable)iterator.next()).onResourceManagerReload(this);
            if (locale != null) break;
        }
    }
}
